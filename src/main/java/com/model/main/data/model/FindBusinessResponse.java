/*
 * Reply to a business search, with status defaulting to 200, an optional message, and business
 * views in body.
 */
package com.model.main.data.model;

import com.model.main.entities.output.VUser_Business;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class FindBusinessResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public List<VUser_Business> body;
}
