/*
 * Response for the first page, built around a nested body of banner and model lists with two
 * counts. The response itself also carries an anchor and separate notice and model messages.
 */
package com.model.main.data.business;

import com.model.main.entities.TopBanner;
import com.model.main.entities.TopModel;
import com.model.main.entities.output.VUser_Model;
import me.syrabex.data.BaseResponse;

import java.util.List;

public class GetFirstPageResponse extends BaseResponse {
    /**
     * Starts as an empty GetFirstPageBody, so body is not null unless reassigned; the lists inside
     * it start null.
     */
    public GetFirstPageBody body = new GetFirstPageBody();
    public String msg;
    public int status = 200;

    public Long anchor;
    public String msg_notice;
    public String msg_model;

    public static class GetFirstPageBody extends BaseResponse {
        public List<TopBanner> banners;
        public List<TopBanner> banners_notice;
        /**
         * top_models and random_models hold VUser_Model, while hot_models and star_models hold
         * TopModel.
         */
        public List<VUser_Model> top_models;
        // [TopModel]
        public List<TopModel> hot_models;
        public List<TopModel> star_models;
        public List<VUser_Model> random_models;

        /**
         * Boxed counts that stay null unless filled in.
         */
        public Integer model_count;
        public Integer notice_count;
    }
}
