/*
 * Request payload with a notice ID, an array of user IDs, a pay password and a token.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

public class PayModelRequest extends  BaseResponse{
    public Long NoticeID;
    public Long[] UserIDList;
    public String PayPasswd;
    public String token;
}
