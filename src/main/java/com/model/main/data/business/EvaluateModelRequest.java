/*
 * Request payload with a token, a notice id and one score entry per user.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

import java.util.List;

public class EvaluateModelRequest extends BaseResponse{
    public String token;

    public Long NoticeID;
    public List<ModelScore> Scores;

    /**
     * Static nested entry with boxed fields, so Punctual, Score and Comment may each be sent as
     * null.
     */
    public static class ModelScore extends BaseResponse {
        public Long UserID;
        public Integer Punctual;
        public Integer Score;
        public String Comment;
    }
}
