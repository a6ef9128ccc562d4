/*
 * Pairs a session token with a target user ID; both start null.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class AddContactRequest extends BaseResponse {
    public Long UserID;
    public String token;
}
