/*
 * Response payload returning one UserAlbumsSet as body, with status preset to 200 and msg for
 * errors.
 */
package com.model.main.data.user;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.data.BaseData;

public class GetAlbumsSetDetailResponse extends BaseData{
	 public int  status=200;
	 public String msg;
	 public UserAlbumsSet body;	}
