/*
 * Upload envelope whose body is a list of UserAlbums.
 */
package me.syrabex.data;

import java.util.List;

import com.model.main.entities.UserAlbums;

public class UploadCreditListResponse extends BaseResponse {
	public Integer status;
	public String msg;
	public List<UserAlbums> body;
}
