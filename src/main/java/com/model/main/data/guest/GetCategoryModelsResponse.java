/*
 * Reply holding ranked model entries in body and a nullable count, with status defaulting to 200
 * and an optional message.
 */
package com.model.main.data.guest;

import com.model.main.entities.TopModel;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetCategoryModelsResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public List<TopModel> body;
    public Long               count;
}
