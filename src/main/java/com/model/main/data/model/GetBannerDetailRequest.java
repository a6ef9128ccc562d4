/*
 * Request payload naming one TopBanner by ID; the boxed ID stays null until set.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseData;

public class GetBannerDetailRequest extends BaseData{
    public Long ID;/*TopBannerID*/
}
