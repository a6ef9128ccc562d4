/*
 * Records one log entry for a notice and a job, with model and business names stored beside their
 * IDs, typed by CommonDef.NoticeLogType.
 */
package com.model.main.entities;

import java.io.Serializable;

import me.syrabex.data.BaseResponse;

public class NoticeLog extends BaseResponse implements Serializable{
    private static final long serialVersionUID = 1L;
    public Long ID;
    public Long NoticeRef;
    public Long JobRef;

    public Long Time;
    public String Des;

    public Long ModelRef;
    public String ModelName;
    public Long BusinessRef;
    public String BusinessName;

    public CommonDef.NoticeLogType Type;
}
