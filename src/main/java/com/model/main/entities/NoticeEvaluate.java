/*
 * Holds one evaluation between a source and a destination user ID, with an Integer Score, a
 * comment, and display fields such as the nickname and head image URLs.
 */
package com.model.main.entities;

import java.io.Serializable;

import me.syrabex.data.BaseResponse;

public class NoticeEvaluate extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long ID;
    public Long NoticeRef;

    public Integer Score;
    public String Comment;

    public Long DesUserID;
    public Long SrcUserID;
    public Long Time;


    public String NickName;
    public String HeadImg;
    public String HeadImgSrc;
    public Integer Vip;
    public Integer Punctual;

    public String HeadImgSquare;
}
