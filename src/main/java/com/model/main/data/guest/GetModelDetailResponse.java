/*
 * Reply carrying a single model view in body, with status defaulting to 200.
 */
package com.model.main.data.guest;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.data.BaseResponse;

public class GetModelDetailResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public VUser_Model body;
}
