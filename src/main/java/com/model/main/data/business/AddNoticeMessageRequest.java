/*
 * Request payload carrying a session token and a message text.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class AddNoticeMessageRequest extends BaseResponse {
    public String token;

    public String Msg;
}
