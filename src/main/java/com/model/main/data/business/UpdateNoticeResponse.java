/*
 * Notice update reply: status starts at 200, msg starts null, and body holds a Notice.
 */
package com.model.main.data.business;

import com.model.main.entities.Notice;

import me.syrabex.data.BaseResponse;

public class UpdateNoticeResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public Notice body;
}
