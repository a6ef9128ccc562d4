/*
 * Upload envelope with one UserAlbums body; status null when omitted.
 */
package me.syrabex.data;

import com.model.main.entities.UserAlbums;

public class UploadAlbumsResponse extends BaseResponse {
	public Integer status;
	public String msg;
	public UserAlbums body;
}
