/*
 * Reply carrying one model view in body; status defaults to 200.
 */
package com.model.main.data.model;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.data.BaseResponse;

public class GetMyInfoResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public VUser_Model body;
}
