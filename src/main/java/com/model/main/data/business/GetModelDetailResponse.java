/*
 * Response returning a single VUser_Model body, a message and a status that defaults to 200.
 */
package com.model.main.data.business;

import com.model.main.entities.output.VUser_Model;
import me.syrabex.data.BaseResponse;

public class GetModelDetailResponse extends BaseResponse {
    public VUser_Model body;
    public String msg;
    public int status = 200;
}
