/*
 * Response holding a list of Notice entries plus a separate Long count; status defaults to 200.
 */
package com.model.main.data.business;

import com.model.main.entities.Notice;
import me.syrabex.data.BaseResponse;

import java.util.List;

public class GetBusinessNoticeListResponse extends BaseResponse {
    public List<Notice> body;
    public Long count;
    public String msg;
    public int status = 200;

}
