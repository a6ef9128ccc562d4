/*
 * Reply carrying a single notice entity in body; status defaults to 200.
 */
package com.model.main.data.guest;

import com.model.main.entities.Notice;

import me.syrabex.data.BaseResponse;

public class GetNoticeDetailResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public Notice body;
}
