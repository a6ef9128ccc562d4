/*
 * Holds the input for a guest business search: keyword, city and sex filters, plus offset, count
 * and token, each null when unset.
 */
package com.model.main.data.guest;

import me.syrabex.data.BaseResponse;

public class FindBusinessRequest extends BaseResponse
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
    public String token;
}
