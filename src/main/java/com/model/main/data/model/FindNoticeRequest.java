/*
 * Holds the input for a notice search with type, subType, a sort rule and paging values. It adds
 * money_min and money_max bounds as nullable Integers, and nothing here checks that min is not
 * above max.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class FindNoticeRequest extends BaseResponse
{
    /**
     * 关键字
     */
    public String keyword;
    /**
     * 城市
     */
    public String city;
    /**
     * 性别
     */
    public String sex;
    public Integer offset;
    /**
     * 条数
     */
    public Integer count;
    public String type;
    public String subType;
    /**
     * 排列规则
     */
    public String sortType;
    /**
     * 最低酬金
     */
    public Integer money_min;
    /**
     * 最高酬金
     */
    public Integer money_max;

    public String token;
}
