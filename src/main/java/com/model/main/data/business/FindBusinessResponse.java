package com.model.main.data.business;

import com.model.main.entities.output.VUser_Business;
import me.syrabex.data.BaseResponse;

import java.util.List;

/**
 * Response holding a list of VUser_Business entries; body is null until assigned, and status
 * defaults to 200.
 */
public class FindBusinessResponse extends BaseResponse {
    public List<VUser_Business> body;
    public String msg;
    public int status = 200;
}
