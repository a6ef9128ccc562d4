/*
 * Carries only a session token string, which starts null when unset.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class ChangeRoleRequest extends BaseResponse {
    public String token;
}
