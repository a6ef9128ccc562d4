/*
 * Nests all first-page content in one body object that holds lists of models, notices, two banner
 * groups and quick search types. QuickSearchTypes describes each search entry by its keyword, text
 * and icon.
 */
package com.model.main.data.common;

import com.model.main.entities.TopBanner;
import com.model.main.entities.output.VNoticeJob;
import com.model.main.entities.output.VUser_Model;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetFirstPageV5Response extends BaseResponse {
    public int status = 200;//200为成功，其他为失败
    public String msg;   //失败时候的提示
    /**
     * Created when the object is, so body is never null on a new instance, though each of its
     * lists starts null.
     */
    public GetFirstPageBody body = new GetFirstPageBody();

    public static class GetFirstPageBody extends BaseResponse{
        public List<VUser_Model> models;
        public List<VNoticeJob> notices;
        public List<TopBanner> banners;
        public List<TopBanner> smallbanners;
        public List<QuickSearchTypes> searchtypes;
    }

    /**
     * Each entry carries three plain strings, and any of them stays null unless it is set.
     */
    public static class QuickSearchTypes extends BaseResponse{
        public String keyword;
        public String text;
        public String icon;
    }
}
