/*
 * Response holding a list of VModelWork entries, an untyped calendar object and a count; status
 * defaults to 200.
 */
package com.model.main.data.business;

import com.model.main.entities.output.VModelWork;
import me.syrabex.data.BaseResponse;

import java.util.List;

public class GetModelNoticeListResponse extends BaseResponse {
    public List<VModelWork> body;
    /**
     * Declared as Object, so any value can be placed here.
     */
    public Object calendar;
    public Long count;
    public String msg;
    public int status = 200;
}
