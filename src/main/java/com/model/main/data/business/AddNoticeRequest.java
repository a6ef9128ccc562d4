/*
 * Request payload for creating a notice: a token, then the notice fields sent as public members.
 */
package com.model.main.data.business;

import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import me.syrabex.data.BaseResponse;

import java.util.List;

public class AddNoticeRequest extends BaseResponse{
    public String token;

    /**
     * Boxed Long, so it can be left null when no existing notice is meant.
     */
    public Long NoticeID;
    public Integer FundsRatio;
    public Integer IsOffical;
    public Long StartTime;
    public Long EndTime;
    public String WorkPlace;
    public String Type;
    public String SubType;
    public String Country;
    public String Province;
    public String City;
    public String Town;
    /**
     * Longitude and Latitude are boxed Doubles and may be sent as null.
     */
    public Double Longitude;
    public Double Latitude;
    public String Title;
    public String Content;
    public Integer TrafficMoney;
    public String Address;
    public String PromisePay;
    public Integer PromisePayDays;
    public Integer NeedInterval;
    /**
     * Schedule entries use the TimeNode type nested in Notice.
     */
    public List<Notice.TimeNode> TimeNodes;
    /**
     * Job entries use the NoticeJob entity type.
     */
    public List<NoticeJob> Jobs;
    public List<String> Photos;
}
