/*
 * Reply carrying a single business view in body, with status defaulting to 200 and an optional
 * message.
 */
package com.model.main.data.model;

import com.model.main.entities.output.VUser_Business;

import me.syrabex.data.BaseResponse;

public class GetBusinessDetailResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public VUser_Business body;
}
