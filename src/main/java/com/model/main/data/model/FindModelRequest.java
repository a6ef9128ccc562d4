/*
 * Holds the input for a model search. Beyond the shared text, label and sort filters, it adds cup,
 * leg and height bounds, while supportVideo is a primitive int that defaults to 1.
 */
package com.model.main.data.model;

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
    /**
     * offset and count are boxed Integers, so a request that omits them carries null rather than
     * 0.
     */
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
     * 胸围
     */
    public String cup;
    /**
     * 腿长
     */
    public Integer leg;
    /**
     * 身高最小
     */
    public Integer height_min;
    /**
     * 身高最大
     */
    public Integer height_max;
    /**
     * 排列规则
     */
    public String sortType;
    public String token;
    /**
     * 是否支持视频格式
     */
    public int supportVideo = 1;
}
