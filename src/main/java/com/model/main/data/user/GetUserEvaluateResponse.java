/*
 * Reply with a list of NoticeEvaluate entries and a message; status defaults to 200.
 */
package com.model.main.data.user;

import com.model.main.entities.NoticeEvaluate;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetUserEvaluateResponse extends BaseResponse {
    public int status = 200;
    public List<NoticeEvaluate> body;
    public String msg;
}
