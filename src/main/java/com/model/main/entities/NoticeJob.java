/*
 * Describes one job within a notice: money, count and unit fields, an EmployState with its time
 * fields, body measurement fields and a list of VUser_Model entries. It implements Serializable,
 * so Java serialization does not reject the NoticeJob objects inside a Notice's Jobs list.
 */
package com.model.main.entities;

import com.model.main.entities.output.VUser_Model;

import java.io.Serializable;
import java.util.List;

import me.syrabex.data.BaseResponse;

public class NoticeJob extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long JobID;
    public Long NoticeRef;
    public String Sex;
    public String Currency;
    public Integer UnitNum;
    public String UnitDes;

    public String ModelCountry;
    public Long JobMoney;
    public String JobNote;
    public Integer JobNumber;

    public CommonDef.EmployState EmployState;
    public Long RequestTime;
    public Long AlarmTime;
    public Long EmployTime;
    public String CancelReason;
    public Long PayTime;
    public Long PayMoney;
    public Long UnitPrice;

    public Integer JobMoneyType;

    public String Memo;

    public List<VUser_Model> models;

    /**
     * Height is stored as a min/max pair, while the other measurements are single values.
     */
    public Integer Height_min;
    public Integer Height_max;
    public Integer Weight;
    public Integer Bust;
    public Integer Waist;
    public Integer Hip;
    public Integer ShoeSize;
    public String Cup;
    public Integer Arm;
    public Integer Leg;
    public Integer Shoulder;
}
