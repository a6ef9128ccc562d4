/*
 * Response whose body is a NoticeEmploy rather than a Notice; status defaults to 200.
 */
package com.model.main.data.business;

import com.model.main.entities.NoticeEmploy;
import me.syrabex.data.BaseResponse;

public class RequestJobResponse extends BaseResponse {
    public NoticeEmploy body;
    public String msg;
    public int status = 200;
}
