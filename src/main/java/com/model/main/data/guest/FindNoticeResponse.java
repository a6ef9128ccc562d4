/*
 * Reply to a notice search, with status defaulting to 200, an optional message, and a list of job
 * views in body.
 */
package com.model.main.data.guest;

import com.model.main.entities.output.VNoticeJob;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class FindNoticeResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public List<VNoticeJob> body;
}
