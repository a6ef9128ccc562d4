/*
 * Response holding a list of Notice entries, an untyped calendar object and a count; status
 * defaults to 200.
 */
package com.model.main.data.business;

import com.model.main.entities.Notice;
import me.syrabex.data.BaseResponse;

import java.util.List;

public class GetMyNoticeListResponse extends BaseResponse {
    public List<Notice> body;
    /**
     * Declared as Object, so any value can be placed here.
     */
    public Object calendar;
    public Long count;
    public String msg;
    public int status = 200;
}
