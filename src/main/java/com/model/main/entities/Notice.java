/*
 * Carries one notice as a single wide object. It holds its own scalar fields, job-level fields
 * whose names match NoticeJob's, and lists of jobs, complaints, logs, evaluations, photo nodes and
 * time nodes. The class and both of its nested node classes implement Serializable with a fixed
 * serialVersionUID. Java serialization of a Notice therefore also writes every non-null field
 * object. NoticeJob, NoticeComplain, NoticeLog and NoticeEvaluate declare Serializable too.
 */
package com.model.main.entities;

import com.model.main.entities.output.VUser_Business;
import com.model.main.entities.output.VUser_Model;

import java.io.Serializable;
import java.util.List;

import me.syrabex.data.BaseResponse;

public class Notice extends BaseResponse implements Serializable {
    /**
     * This value stays at 1L; changing it makes streams written under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    public Long NoticeID;
    public Long NoticeRef;
    public Long UserRef;

    public CommonDef.NoticeState State;
    public Long CreateTime;
    public Long AlarmTime;
    public Long PayMoney;
    public Long TotalDeposit;
    public Integer FundsRatio;
    public Integer TopWeight;
    public Integer IsOffical;
    public Long Anchor;

    public String Type;
    public String Title;
    public String Content;
    public Integer InviteTotalNum;
    public String Sex;
    public String Memo;
    public String Country;
    public String Province;
    public String City;
    public String Town;
    public Long StartTime;
    public Long EndTime;
    /**
     * This class keeps no link between the Star1 to Star5 counts and NStar below; each is set on
     * its own.
     */
    public Integer Star1;
    public Integer Star2;
    public Integer Star3;
    public Integer Star4;
    public Integer Star5;

    public Float NStar; //平均

    /**
     * PhotosJson is a raw string kept next to Photos and PhotoNodes; nothing here parses it into
     * those lists, so they can hold different data.
     */
    public String PhotosJson;
    public List<String> Photos;

    public List<PhotoNode> PhotoNodes;
    public List<NoticeJob> Jobs;
    public List<NoticeComplain> Complains;
    public List<NoticeComplain> ComplainsByOthers;
    public List<NoticeLog> Logs;
    public List<TimeNode> TimeNodes;
    public VUser_Business user;
    public List<NoticeEvaluate> noticeEvaluateList;
    public NoticeEvaluate noticeEvaluate;
    public List<VUser_Model> models;
    public List<NoticeEvaluate> modelEvaluateList;
    public NoticeEvaluate modelEvaluate;

    public Integer InviteNum;
    public Integer RequestNum;
    public Integer SelectNum;
    public Integer EmployNum;
    public  Integer UnpayNum;
    public CommonDef.EmployState EmployState;

    public Long JobID;
    public Long JobMoney;
    public Integer JobNumber;
    public String JobNote;
    public Long ModelID;

    public String ModelCountry;  // 模特 国籍

    public String PromisePay;
    public Integer PromisePayDays;
    public String NMemo;
    public Long NAlarmTime;
    public Integer PayNum;
    public String UnitDes;
    public Integer NeedInterval;

    public String TimeJson;
    //出勤费
    public Integer TrafficMoney;
    public Integer OfflineRatio;
    public String Currency;
    public Long UnitPrice;
    public Integer UnitNum;
    public String SubType;
    public String TypeImg;
    /**
     * 地址信息
     */
    public Double Longitude;
    public Double Latitude;
    public String Address;

    public String WorkPlace;
    public Integer NeedNum;
    /**
     * This class is static and nested, so its instances need no enclosing Notice, unlike
     * CitysConfig's inner item class.
     */
    public static class TimeNode extends BaseResponse implements Serializable {
        private static final long serialVersionUID = 1L;
        public Long StartTime;
        public Long EndTime;
    }
    public static class PhotoNode extends BaseResponse implements Serializable{
        private static final long serialVersionUID = 1L;
        public String Url;
        public String SmallUrl;
    }
}
