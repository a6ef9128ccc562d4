/*
 * Names a notice and carries an Anchor timestamp, so the notice's state can be compared against a
 * previous fetch.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class CheckNoticeUpdateRequest extends BaseResponse
{
    /**
     * 通告ID
     */
    public Long NoticeID;
    /**
     * 通告更新时间戳
     */
    public Long Anchor;

    public String token;
}
