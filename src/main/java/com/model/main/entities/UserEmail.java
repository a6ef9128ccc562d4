/*
 * One message for a user as the server sends it: notice, sender and user ids, read flag and time,
 * a CommonDef.EmailType, the text, a URL and the sender's profile details.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class UserEmail extends BaseResponse {
    public Long ID;
    public Long NoticeID;
    public Long Sender;
    public Long UserRef;
    public Long CreateTime;
    public Long ReadTime;
    public Integer IsRead;
    public CommonDef.EmailType Type;
    public Integer Vip;
    public String Msg;
    public String Role;
    public String NickName;
    public String Sex;
    public String HeadImg;
    public String HeadImgSquare;
    public String HeadImgSrc;
    public String IdentityState;
    public String URL;
}
