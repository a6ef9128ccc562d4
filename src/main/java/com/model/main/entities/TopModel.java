/*
 * Holds one placement entry that carries a set of user profile fields also found on User, next to
 * its own placement fields: ClientType, Index, Category, State, StartTime and EndTime. It
 * implements Serializable with a fixed serialVersionUID. Unlike User, its IdentityState is a plain
 * String rather than CommonDef.IdentityCertState.
 */
package com.model.main.entities;

import java.io.Serializable;

import me.syrabex.data.BaseResponse;

public class TopModel extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public Long ID;
    /**
     * The class declares both a Long UserRef and a Long UserID; nothing here keeps the two equal.
     */
    public Long UserRef;
    public CommonDef.ClientType ClientType;

    public Long UserID;
    public String Phone;
    public String Tel;
    public String Passsword;
    public String PayPassword;
    public String Address;

    public String Email;

    public String RealName;
    public String NickName;
    public String Degree;
    public String School;
    public String Sex;
    public Integer Vip;
    public String Province;
    public String City;
    public String Town;
    public String Organization;
    public String Role;
    public Long Birthday;
    public Long CreateTime;
    public Long IntroducerID;

    public CommonDef.UserState UserState;
    public Long ForbidStartTime;
    public Long ForbidEndTime;

    public String Signature;
    public String HeadImg;
    public String Introduction;
    public String HeadBackImg;

    public String IdentityPaperID;
    public String IdentityState;
    public String IdentityMsg;
    public String IdentityUrl;
    public Long IdentityCertTime;
    public String IdentityCertUser;
    public String IdentityType;

    public String UserLabel;

    public String Constellation;
    public String Country;

    public String HeadImgSrc;
    public String HeadImgSquare;

    public Integer Age;

    public Integer Index;

    /**
     * These placement fields use the same CommonDef enums as TopBanner and TopNotice.
     */
    public CommonDef.TopCategory Category;
    public CommonDef.TopState State;

    public Long StartTime;
    public Long EndTime;
}
