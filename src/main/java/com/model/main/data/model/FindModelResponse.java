/*
 * Reply to a model search, with status defaulting to 200 and model views in body.
 */
package com.model.main.data.model;

import com.model.main.entities.output.VUser_Model;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class FindModelResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public List<VUser_Model> body;
}
