/*
 * Stores one user's Suggestion text with its Replay text and ReplayUserID.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class Suggestion extends BaseResponse {
    public Long ID;
    public Long UserID;
    public String Suggestion;
    public Long CreateTime;
    public String Replay;
    public Long ReplayUserID;
}
