/*
 * Rates a notice with two Integer scores, an overall score and a punctuality score, plus a text
 * comment and a token; no range is enforced here.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class EvaluateNoticeRequest extends BaseResponse
{
    /**
     * 通告ID
     */
    public Long NoticeID;
    /**
     * 评分
     */
    public Integer Score;
    /**
     * 遵时评分
     */
    public Integer Punctual;
    /**
     * 评价
     */
    public String Comment;

    public String token;
}
