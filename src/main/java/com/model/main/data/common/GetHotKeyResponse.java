/*
 * Returns plain string lists of hot keys and search types, plus a list of VNoticeJob in hotnotice.
 * It has no body field, so its data sits in these three named lists.
 */
package com.model.main.data.common;

import com.model.main.entities.output.VNoticeJob;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetHotKeyResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public List<String> hotkeys;
    public List<String> searchtypes;
    public List<VNoticeJob> hotnotice;
}
