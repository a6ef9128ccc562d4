/*
 * Stand-in for com.braroto.sdk.BraroToV1, the client of LeCloud's video-upload API (open API v2). It speaks the
 * same protocol to the app's own backend, at the address setting the app uses (system property "model.server"):
 *   POST <model.server>letv/api/video.upload.init    form: user_unique, timestamp, ver=2.0, format=json,
 *                                                    video_name, sign
 *   POST <model.server>letv/api/video.upload.resume  form: user_unique, timestamp, ver=2.0, format=json, token, sign
 *   POST <upload_url from init/resume>               multipart/form-data, file field "video_file"
 * Each answers {"code":0,"message":"","data":{video_id, video_unique, upload_url, progress_url, token,
 * upload_size}} (code != 0 = failure). sign = md5 of the parameters sorted by name as name+value, then the secret.
 * The backend then serves the stored video at <model.server>letv/play/<video_unique> (see VODPlayCenter).
 */
package com.braroto.sdk;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class BraroToV1 {

	private static final String VERSION = "2.0";
	private static final int TIMEOUT = 30 * 1000;

	private final String userUnique;
	private final String secretKey;

	public BraroToV1(String userUnique, String secretKey) {
		this.userUnique = userUnique;
		this.secretKey = secretKey;
	}

	/** Opens an upload of the video named videoName; answers the upload_url and token. */
	public String videoUploadInit(String videoName) throws IOException {
		Map<String, String> params = baseParams();
		params.put("video_name", videoName);
		return post("video.upload.init", params);
	}

	/** Opens a new upload_url for an upload that broke off; answers how much was received (upload_size). */
	public String videoUploadResume(String token) throws IOException {
		Map<String, String> params = baseParams();
		params.put("token", token);
		return post("video.upload.resume", params);
	}

	/** Sends the file to the upload_url; answers the upload's result. */
	public String doUploadFile(File file, String uploadUrl) throws IOException {
		String boundary = "----BraroTo" + Long.toHexString(System.currentTimeMillis());
		HttpURLConnection conn = open(uploadUrl);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setChunkedStreamingMode(64 * 1024);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		try {
			out.writeBytes("--" + boundary + "\r\n");
			out.write(("Content-Disposition: form-data; name=\"video_file\"; filename=\"" + file.getName() + "\"\r\n")
					.getBytes("UTF-8"));
			out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
			InputStream in = new FileInputStream(file);
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			out.writeBytes("\r\n--" + boundary + "--\r\n");
		} finally {
			out.close();
		}
		return read(conn);
	}

	private Map<String, String> baseParams() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("user_unique", userUnique);
		params.put("timestamp", Long.toString(System.currentTimeMillis()));
		params.put("ver", VERSION);
		params.put("format", "json");
		return params;
	}

	private String post(String api, Map<String, String> params) throws IOException {
		params.put("sign", sign(params));
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		HttpURLConnection conn = open(baseUrl() + "letv/api/" + api);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body.toString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return read(conn);
	}

	/** md5(name1 value1 name2 value2 ... secret) over the parameters sorted by name. */
	private String sign(Map<String, String> sortedParams) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : sortedParams.entrySet()) {
			sb.append(e.getKey()).append(e.getValue() == null ? "" : e.getValue());
		}
		sb.append(secretKey);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT * 10);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				copy(in, bytes);
			} finally {
				in.close();
			}
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}

	private static String encode(String s) throws UnsupportedEncodingException {
		return URLEncoder.encode(s == null ? "" : s, "UTF-8");
	}

	private static String baseUrl() {
		String base = System.getProperty("model.server", "");
		if (base.length() > 0 && !base.endsWith("/")) {
			base = base + "/";
		}
		return base;
	}
}
