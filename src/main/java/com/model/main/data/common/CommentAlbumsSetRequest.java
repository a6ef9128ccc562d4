/*
 * Request fields for a comment: a token, set and work IDs, and the text; every field is a
 * reference type and may be null.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class CommentAlbumsSetRequest extends BaseResponse {
    public String token;    //登录成功后返回的标记
    public Long SetID;  //专辑ID
    public Long AlbumsID;   //作品ID
    public String Comment;  //描述
}
