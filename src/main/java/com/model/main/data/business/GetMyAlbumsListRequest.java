/*
 * Paged request for the caller's own albums, given only time and count.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

/**
 * {time, count}
 */
public class GetMyAlbumsListRequest extends BaseResponse {
    public String token;

    public Long time;
    public Integer count;
}
