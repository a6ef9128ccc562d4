/*
 * Request for one album set's comments, carrying the caller's token, a timestamp and how many to
 * fetch.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseData;

public class GetAlbumsSetCommentRequest extends BaseData{
	 public String token;	 
	 public Long SetID;	/*照集Id*/
	 public Long time;	/*时间戳*/	 
	 public Integer count;	/*取评论数*/
}
