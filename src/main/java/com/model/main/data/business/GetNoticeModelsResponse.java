/*
 * Response returning a Notice body, a message and a status that defaults to 200.
 */
package com.model.main.data.business;

import com.model.main.entities.Notice;
import me.syrabex.data.BaseResponse;

public class GetNoticeModelsResponse extends BaseResponse {
    public Notice body;
    public String msg;
    public int status = 200;
}
