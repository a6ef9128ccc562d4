/*
 * Records one complaint with source and destination user IDs, apply fields, a reason and a
 * description, and nested enums for its type and its state.
 */
package com.model.main.entities;

import java.io.Serializable;

import me.syrabex.data.BaseResponse;

public class NoticeComplain extends BaseResponse implements Serializable {

    public static enum ComplainType{
        notice,
        model,
    }
    public static enum ComplainState{
        commit,
        reply
    }

    /**
     * This value is fixed at 1L, like the other serializable entities here.
     */
    private static final long serialVersionUID = 1L;
    public Long ID;
    public Long NoticeRef;
    public Long SrcUserID;
    public Long DesUserID;
    public Long CreateTime;

    public String Apply;
    public Long ApplyTime;
    public Long ApplyUserID;
    public String Reason;
    public String Des;

    public String DesResIDs;
    public ComplainState State;
    public ComplainType Type;
}
