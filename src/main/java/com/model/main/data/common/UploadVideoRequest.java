/*
 * Holds token, content and type strings plus LeVU and LeID, and a primitive logo flag that
 * defaults to false.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class UploadVideoRequest extends BaseResponse {
    public String token;
    public String content;
    public String LeVU;
    public String type;
    public Long LeID;
    public boolean logo;
}
