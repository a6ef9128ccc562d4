/*
 * Carries a session token with Long Date and State values, both nullable.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class UpdateCalendarRequest extends BaseResponse {
    public String token;
    public Long Date;
    public Long State;

}
