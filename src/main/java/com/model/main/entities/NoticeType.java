/*
 * Pairs a Type string with a SubType string under a Long ID.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class NoticeType extends BaseResponse {
    public Long ID;
    public String Type;
    public String SubType;
}
