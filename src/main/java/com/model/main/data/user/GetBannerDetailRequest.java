/*
 * Carries a single boxed Long ID that stays null when unset.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class GetBannerDetailRequest extends BaseResponse {
    public Long ID;
}
