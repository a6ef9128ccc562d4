/*
 * Assembles the first page seen with a token. The outer object carries status, which defaults to
 * 200, an anchor, and model and notice message strings. The nested body groups the banner lists,
 * ranked and listed models, notices and jobs, and two count totals. The nested type also extends
 * BaseResponse, so it shares the same base shape as the outer reply.
 */
package com.model.main.data.model;

import com.model.main.entities.TopBanner;
import com.model.main.entities.TopModel;
import com.model.main.entities.TopNotice;
import com.model.main.entities.output.VNoticeJob;
import com.model.main.entities.output.VUser_Model;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetFirstPageResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public Long anchor;
    /**
     * 模特消息
     */
    public String msg_model;
    /**
     * 通告消息
     */
    public String msg_notice;
    /**
     * body exists as soon as the response is built, so a handler can assign lists on it without
     * creating it first.
     */
    public GetFirstPageBody body = new GetFirstPageBody();

    /**
     * Each list and count starts as null, so any section a handler leaves unfilled stays null
     * rather than empty.
     */
    public static class GetFirstPageBody extends BaseResponse
    {
        public List<TopBanner> banners;

        public List<TopBanner> banners_notice;

        public List<TopModel> models;

        public List<VUser_Model> top_models;

        public List<VUser_Model> random_models;

        public List<TopNotice> notices;

        public List<VNoticeJob> jobs;

        public Integer model_count;

        public Integer notice_count;
    }
}
