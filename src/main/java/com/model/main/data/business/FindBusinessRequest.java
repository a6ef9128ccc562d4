/*
 * Paged search request made of a token, an offset and count, and city, keyword and sex filters.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

/**
 * {offset, count, city, keyword, sex}
 */
public class FindBusinessRequest extends BaseResponse {
    public String token;
    public Integer offset;
    public Integer count;
    public String city;
    public String keyword;
    public String sex;
}
