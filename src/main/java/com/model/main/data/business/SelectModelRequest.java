/*
 * Request payload with a token, a notice id and a list of job/user pairs.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

import java.util.List;

public class SelectModelRequest extends BaseResponse{
    public String token;

    public Long NoticeID;
    public List<Node> Models;

    /**
     * Non-static inner class, so each Node is bound to an enclosing SelectModelRequest instance
     * and needs one to be created.
     */
    public class Node extends BaseResponse{
        public Long JobID;
        public Long UserID;
    }
}
