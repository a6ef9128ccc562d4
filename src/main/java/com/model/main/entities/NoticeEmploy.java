/*
 * Holds one employment record that names a job, notice, model and business by Long IDs, with a
 * CommonDef.EmployState plus request, employ and pay times and a pay amount.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class NoticeEmploy extends BaseResponse {
    public Long ID;
    public String MOID;
    public Long JobRef;

    public Long NoticeRef;
    public Long AlarmTime;
    public Long ModelID;
    public Long BusinessID;

    public CommonDef.EmployState EmployState;
    public Long RequestTime;

    public Long EmployTime;
    public Long RecommendUserID;
    public String Memo;
    public String BMemo;
    public String CancelReason;

    public Long PayMoney;
    public Long PayTime;
}
