/*
 * One comment on an album item as the server sends it, with the commenter's name, icon, VIP level
 * and role.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class UserAlbumsComment extends BaseResponse {
    public Long ID;//编号
    public Long UserID;
    public Long AlbumsRef;
    public Long CommentTime;
    public String Comment;
    public String CommentName;
    public String CommentIcon;
    public Integer Vip;
    public String CommentRole;
    public Long SetRef;
}
