/*
 * A contact entry from the server with the contact's profile details and image URLs, plus a local
 * isRefresh flag.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class UserContact extends BaseResponse {
    public Long ID;
    public Long UserRef;
    public Long ContactUserID;
    public Long ContactTime;
    public Long CreateTime;
    public Integer Vip;
    public String Sex;
    public String NickName;
    public String HeadImg;
    public String HeadBackImg;
    public String HeadImgSrc;
    public String HeadImgSquare;
    public String IdentityState;

    /**
     * Starts true; nothing in this class reads or changes it.
     */
    public boolean isRefresh = true;
}
