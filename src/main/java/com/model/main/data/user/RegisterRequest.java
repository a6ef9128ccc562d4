/*
 * Carries phone, nickname, password, pay password and SMS code along with role, introducer ID,
 * company and agent details, contact fields and profile data such as head images, location,
 * schooling and labels, plus client and channel enum types.
 */
package com.model.main.data.user;

import com.model.main.entities.CommonDef;

import me.syrabex.data.BaseResponse;

public class RegisterRequest extends BaseResponse {
    public String Phone;
    public String NickName;
    public String Passsword;
    public String AppVersion;
    public String OSVersion;
    public Long IntroducerID;
    public String DeviceID;
    public String Role;
    public String SmsCode;
    public String PayPassword;
    public String CompanyName;//公司名称
    public String CompanyCode;//公司代码
    public String CompanyLicenseCode;//营业执照代码
    public String CompanyLicenseUrl;//营业执照url
    public String AgentUrl;//身份证明
    public String AgentCode;//身份证号
    /**
     * A boxed Integer, so an omitted age is null, not 0.
     */
    public Integer Age;
    public String Tel;//固定电话

    public String Email;//电子邮箱
    /**
     * A boxed Long pair; either one can be null independently of the other.
     */
    public Long ForbidStartTime;
    public Long ForbidEndTime;
    public Long Birthday;
    public String City;
    public String Signature;
    public String HeadImgSrc;
    public String RealName;
    public String HeadImg;
    public String HeadImgSquare;
    public String HeadBackImg;
    public Long CreateTime;
    public String Country;
    public String Province;
    public String Town;
    public String Address;
    public String Sex;
    public String Introduction;
    public String Organization;
    public String School;
    public String Degree;
    public String Constellation;
    public String UserLabel;

    //客户端类型
    public CommonDef.ClientType ClientType;

    //渠道类型
    public CommonDef.ChannelType ChannelType;

}
