/*
 * Gson target for the video cloud's reply; the fields keep the server's names.
 */
package me.syrabex.data;

/** The video cloud's answer: {code, data}. */
public class LetvResponse extends BaseResponse {
	public int code;
	/**
	 * Null when the reply carries no data object.
	 */
	public Data data;

	public static class Data {
		public long video_id;
		public String video_unique;
		public String upload_url;
		public String progress_url;
		public String token;
		public int upload_size;
	}
}
