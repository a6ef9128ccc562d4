/*
 * Response holding a list of TopModel entries plus a Long count; status defaults to 200.
 */
package com.model.main.data.business;

import com.model.main.entities.TopModel;
import me.syrabex.data.BaseResponse;

import java.util.List;

public class GetCategoryModelsResponse extends BaseResponse {
    public List<TopModel> body;
    public Long count;
    public String msg;
    public int status = 200;
}
