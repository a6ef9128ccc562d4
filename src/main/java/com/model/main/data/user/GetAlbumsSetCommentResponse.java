/*
 * Response payload carrying a list of UserAlbumsComment entries, with status preset to 200 and msg
 * for errors.
 */
package com.model.main.data.user;

import com.model.main.entities.UserAlbumsComment;

import java.util.List;

import me.syrabex.data.BaseData;

public class GetAlbumsSetCommentResponse extends BaseData{
	 public int  status=200;
	 public String msg;
	 public List<UserAlbumsComment> body;
}
