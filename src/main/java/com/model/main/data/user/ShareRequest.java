/*
 * Carries a session token, notice, user, set and albums IDs, content, image URL, title and a kind
 * drawn from a nested enum.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class ShareRequest extends BaseResponse {
    public enum Type {
        notice, work, model, modelcard, albums, video
    }

    public String token;
    public Long NoticeID;
    public Long UserID;
    public Long SetID;
    public Long AlbumsID;
    public String Content;
    /**
     * The field and the enum share the name Type; Java tells them apart by context.
     */
    public Type Type;
    public String ImageURL;
    public String Title;
}
