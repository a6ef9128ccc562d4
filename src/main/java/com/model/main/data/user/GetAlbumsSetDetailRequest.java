/*
 * Request for one album set's details, identified by SetID and sent with the caller's token.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseData;

public class GetAlbumsSetDetailRequest extends BaseData{
	 public String token;	 
	 public Long SetID;	/*照集Id*/
}
