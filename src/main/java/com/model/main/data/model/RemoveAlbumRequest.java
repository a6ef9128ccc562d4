/*
 * Names the albums to remove, either as a single ID or as an IDList, with a token; both may be set
 * or left null.
 */
package com.model.main.data.model;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class RemoveAlbumRequest extends BaseResponse
{
    public Long ID;

    /**
     * 图集Id
     */
    public List<Long> IDList;

    public String token;
}
