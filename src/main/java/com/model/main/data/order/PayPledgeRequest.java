/*
 * Request payload for a notice that groups user IDs per job through a list of JobModels entries.
 */
package com.model.main.data.order;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class PayPledgeRequest extends BaseResponse {
    public Long NoticeID;
    public Long TotalAmount;
    public String Currency;


    public String PayPasswd;
    public String token;

    public List<JobModels> JobModels;

    /**
     * Inner class, not static, so each instance needs an enclosing PayPledgeRequest to be created.
     */
    public class JobModels extends  BaseResponse{

        public Long JobID;
        public List<Long> UserIDList;
    }

}
