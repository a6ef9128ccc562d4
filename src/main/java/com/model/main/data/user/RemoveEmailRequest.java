/*
 * Same shape as ReadEmailRequest: an ID, a sender ID and a session token.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class RemoveEmailRequest extends BaseResponse {
    public Long ID;
    public Long SenderID;
    public String token;
}
