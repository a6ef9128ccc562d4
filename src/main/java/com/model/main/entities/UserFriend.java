/*
 * A user profile as the server returns it. It covers identity, contact and address details, star
 * values, follow data, certification details and account state. No field has an initial value, so
 * an object fields and strings that are not filled stay null rather than zero or empty.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class UserFriend extends BaseResponse {
    public Long ID;
    public Long UserID;
    public String NickName;
    public String Sex;
    public String HeadImg;
    public String HeadImgSrc;
    public String HeadImgSquare;
    public String HeadBackImg;
    public String Role;
    public String Email;
    public String Tel;
    public Integer Vip;
    public String Signature;
    public String UserLabel;
    public String Passsword;
    public Float UStar;
    public Integer Star1;
    public Integer Star2;
    public Integer Star3;
    public Integer Star4;
    public Integer Star5;
    public Integer FocusAll;
    public Integer Age;
    public Long Birthday;
    public String Constellation;
    public Long CreateTime;
    public Long IntroducerID;
    public String Phone;
    public String RealName;
    public String Address;
    public String Province;
    public String City;
    public String Town;
    public Long FocusUserID;
    public Long FocusTime;
    public String FocusUserRole;
    public String Degree;
    public String School;
    public String Introduction;
    public String PayPassword;
    public Long ForbidStartTime;
    public Long ForbidEndTime;

    public String Organization;
    public String Country;
    public Long UserRef;
    /**
     * Typed as a CommonDef enum here, while UserContact and UserEmail keep IdentityState as a
     * plain String.
     */
    public CommonDef.IdentityCertState IdentityState;
    public String IdentityType;
    public String IdentityPaperID;
    public String IdentityUrl;
    public String IdentityMsg;
    public Long IdentityCertTime;
    /**
     * A CommonDef.UserState value, beside the Long ForbidStartTime and ForbidEndTime fields above.
     */
    public CommonDef.UserState UserState;
    public Long IdentityCertUser;

    /**
     * A plain String that no code in this class reads or sets.
     */
    public String index;
}
