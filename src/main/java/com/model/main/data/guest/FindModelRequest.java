/*
 * Holds the input for a guest model search: text filters, label type and style, a sort rule,
 * paging values and a token. Every field is a reference type, so anything the caller omits stays
 * null.
 */
package com.model.main.data.guest;

import me.syrabex.data.BaseResponse;

public class FindModelRequest extends BaseResponse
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
    /**
     * 类型
     */
    public String labelType;
    /**
     * 风格
     */
    public String labelStyle;
    /**
     * 排列规则
     */
    public String sortType;
    public String token;
}
