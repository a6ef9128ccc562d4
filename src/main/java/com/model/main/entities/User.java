/*
 * Holds one user account as a single wide, serializable object. It carries login and contact
 * fields, role change state, profile and location data, and company and agent certification
 * fields. It also holds model body measurements with their certification, identity certification,
 * lists of albums, properties, agent users and prices, and rating counts. The fields are boxed, so
 * any value not set stays null. Each certification group pairs a state enum with a Long time field
 * and a Long user field.
 */
package com.model.main.entities;

import java.io.Serializable;
import java.util.List;

import me.syrabex.data.BaseResponse;

public class User extends BaseResponse implements Serializable{
    /**
     * This value is fixed at 1L, so serialized users stay readable after fields are added: with a
     * matching UID, Java serialization leaves new fields at their defaults and ignores fields it
     * does not know.
     */
    private static final long serialVersionUID = 1L;

    public Long UserID;
    public String Phone;
    public String Tel;
    public String Passsword;
    public String PayPassword;

    public Integer DoubleRole;

    public String Email;
    public String Role;
    /**
     * RolesId is a list of Longs beside the single String Role; nothing here keeps the two
     * consistent.
     */
    public List<Long> RolesId;
    public String RoleReason;
    public CommonDef.RoleChangeState RoleState;
    public Long RoleTime;

    public String RealName;
    public String NickName;
    public Integer Age;
    public Long Birthday;
    public String Sex;
    public String Organization;
    public String Degree;
    public String School;
    public Integer Vip;
    public Integer Level;
    public Integer TopWeight;

    public String Constellation;
    public String Address;
    public String Town;
    public String City;
    public String Province;
    public String Country;

    public String HeadImg;
    public String HeadImgSrc;
    public String Signature;
    public String Introduction;
    public String HeadImgSquare;
    public String HeadBackImg;

    public Long CreateTime;
    public Long FansNum;
    public Long IntroducerID;
    public Long FavNum;
    public String UserLabel;

    public Integer RularAlbumsNum;
    public Integer CertAlbumsNum;

    public String CompanyName;
    public String CompanyCode;
    public String CompanyIntro;
    public String CompanyUrl;
    public Long CompanyID;
    public String CompanyCertMsg;
    /**
     * CompanyState and AgentState share CommonDef.BusinessCertState, so both take request, fail or
     * finish.
     */
    public CommonDef.BusinessCertState CompanyState;
    public Long CompanyCertTime;
    public Long CompanyCertUser;

    public String AgentCode;
    public Long AgentRef;
    public CommonDef.BusinessCertState AgentState;
    public String AgentUrl;
    public Long AgentCertTime;
    public Long AgentCertUser;

    public String ShopName;
    public String ShopUrl;

    public String InviteTitle;
    public String InviteUrl;
    public String ProductionUrl;

    /////////////////////模特属性////////////////////
    public String CertUrl;
    public String CertMsg;
    public String CertCompany;
    public Integer Height;
    public Integer Weight;

    public Integer Bust;
    public Integer Waist;
    public Integer Hip;
    public Integer ShoeSize;
    public String Cup;
    public Integer CupSize;
    public Integer Arm;
    public Integer Leg;

    public Long CertUser;
    public Long CertTime;
    /**
     * This field uses CommonDef.ModelBodyCertState, which declares the order steps first (unorder,
     * requestOrder, order) and then requestCert, fail and finish; OrderCertUser and OrderCertTime
     * sit beside it.
     */
    public CommonDef.ModelBodyCertState CertState;
    public Long OrderCertUser;
    public Long OrderCertTime;

    public Integer Shoulder;
    //////////////////////////////////////////////

    public Long IdentityCertTime;
    public Long IdentityCertUser;
    public String IdentityType;
    public String IdentityMsg;
    public String IdentityPaperID;
    public String IdentityUrl;

    public List<UserAlbums> Albums;

    public List<UserProperty> Talents;
    public List<UserProperty> Honor;
    public List<UserProperty> Experience;

    public CommonDef.UserState UserState;
    public Long ForbidStartTime;
    public Long ForbidEndTime;

    /**
     * The field is typed as CommonDef.IdentityCertState here, while TopModel stores IdentityState
     * as a String.
     */
    public CommonDef.IdentityCertState IdentityState;

    public String IMToken;
    public String SLevel;
    public Long FirstLoginTime;
    public Integer MLevel;
    /**
     * A User holds a list of Users; Java serialization writes any shared or cyclic reference once
     * and restores later occurrences as back references.
     */
    public List<User> AgentUsers;
    public List<UserPrice> Prices;

    public Float UStar;
    public Integer Star1;
    public Integer Star2;
    public Integer Star3;
    public Integer Star4;
    public Integer Star5;
    public Integer Punctual;
    public Integer PunctualCount;

    // 营业执照
    public String CompanyLicenseCode;
    public String CompanyLicenseUrl;
    public String CompanyLicenseCity;
    /*机构代码证(企业) 营业执照*/
    public String InstitutionName;
    public String InstitutionUrl;
}
