/*
 * Response returning a single VUser_Business body, a message and a status that defaults to 200.
 */
package com.model.main.data.business;

import com.model.main.entities.output.VUser_Business;
import me.syrabex.data.BaseResponse;

public class GetBusinessDetailResponse extends BaseResponse {
    public VUser_Business body;
    public String msg;
    public int status = 200;
}
