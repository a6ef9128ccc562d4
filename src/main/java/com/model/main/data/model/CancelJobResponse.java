/*
 * Reply returning a notice in body; status defaults to 200.
 */
package com.model.main.data.model;

import com.model.main.entities.Notice;

import me.syrabex.data.BaseResponse;

public class CancelJobResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public Notice body;
}
