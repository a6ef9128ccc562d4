/*
 * Reply with work entries in body, a calendar object of any shape, and a nullable count total;
 * status defaults to 200.
 */
package com.model.main.data.model;

import com.model.main.entities.output.VModelWork;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetMyNoticeListResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    /**
     * 作品列表
     */
    public List<VModelWork> body;
    /**
     * 档期对象
     */
    public Object calendar;
    /**
     * 通告总量
     */
    public Long count;
}
