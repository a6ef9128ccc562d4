/*
 * Reply holding a page of notices in body and a separate count total, which is a Long and may be
 * null; status defaults to 200.
 */
package com.model.main.data.guest;

import com.model.main.entities.Notice;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetBusinessNoticeListResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    /**
     * 返回列表
     */
    public List<Notice> body;
    /**
     * 通告总数
     */
    public Long count;
}
