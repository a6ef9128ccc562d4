/*
 * Request payload listing user profile fields, from identity and account data to body
 * measurements, education, work, honors and prices, plus the caller's token. Every field is a
 * reference type, so any field left unset stays null rather than zero or false, and numbers use
 * Long or Integer instead of primitives.
 */
package com.model.main.data.model;

import com.model.main.entities.UserPrice;
import com.model.main.entities.UserProperty;

import java.util.List;

import me.syrabex.data.BaseResponse;

/**
 * 更新用户信息 请求对象
 */
public class UpdateUserInfoRequest extends BaseResponse {

    /**
     * 令牌
     */
    public String token;//令牌

    /**
     * Long rather than long, so a request without a user ID carries null here.
     */
    public Long UserID;
    public String RealName;
    public String IdentityType;
    public String IdentityPaperID;
    public String IdentityUrl;
    public String PayPassword;
    public String Passsword;
    public String HeadImg;
    public String HeadImgSquare;
    public String HeadImgSrc;
    public String HeadBackImg;
    public String NickName;
    public String Sex;
    public Long Birthday;
    public String Role;
    public String Tel;
    public String Email;
    public Long CreateTime;
    public Long IntroducerID;
    public Long ForbidStartTime;
    public Long ForbidEndTime;
    /**
     * Age is sent as its own Integer, apart from the Long Birthday field.
     */
    public Integer Age;

    public String Constellation;
    public String Country;
    public String Province;
    public String City;
    public String Town;

    public String Signature;
    public String Introduction;

    public Integer Height;
    public Integer Weight;
    public Integer Bust;
    public Integer Waist;
    public Integer Hip;

    /**
     * 肩宽
     */
    public Integer Shoulder;

    /**
     * 臂围
     */
    public Integer Arm;

    /**
     * 罩杯
     */
    public String Cup;

    /**
     * 腿长
     */
    public Integer Leg;

    /**
     * 鞋码
     */
    public Integer ShoeSize;

    /**
     * Integer value kept separate from the String Cup field above.
     */
    public Integer CupSize;
    public String UserLabel;

    /**
     * 学历
     */
    public String Degree;

    /**
     * 毕业院校
     */
    public String School;

    /**
     * 工作经历
     */
    public List<UserProperty> Experience;

    /**
     * 标签Json
     */
    public List<UserProperty> Talents;


    /**
     * 荣誉Json,证书或奖
     */
    public List<UserProperty> Honor;

    /**
     * 住址
     */
    public String Address;


    /**
     * List of UserPrice entries; null when not sent, which differs from an empty list.
     */
    public List<UserPrice> Prices;

    /**
     * 单位
     */
    public String Organization;

}
