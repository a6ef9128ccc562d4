package me.syrabex.api;

import com.model.main.data.common.UploadAlbumsSetResponse;
import com.model.main.data.common.UploadVideoRequest;
import com.model.main.data.common.UploadVideoResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.syrabex.data.StringResponse;
import me.syrabex.data.UploadAlbumsResponse;
import me.syrabex.data.UploadCreditListResponse;
import me.syrabex.data.UserResponse;
import me.syrabex.net.HttpManager;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.FileUtils;

/**
 * Uploads of pictures and the registration of LeCloud videos. Pictures go as multipart/form-data
 * (fields token, module, thumb, type; file parts "file"), through HttpManager like every other call; the
 * answer is the usual envelope.
 */
public class UploadManager {

	public static UploadManager instance = null;

	public static UploadManager getInstance() {
		if (instance == null) {
			instance = new UploadManager();
		}
		return instance;
	}

	/** a picture (notice photo, certificate, share image); body = its address */
	public void uploadPic(byte[] data, String module, String mime, boolean thumb, TaskCallback listener) {
		Multipart form = new Multipart();
		form.field("module", module);
		form.field("thumb", thumb ? "1" : "0");
		form.file("file", "pic", mime, data);
		post("upload/pic", form, new UploadParser(StringResponse.class, listener));
	}

	/** a photo of my album; body = the new UserAlbums */
	public void uploadMyPic(byte[] data, String module, String mime, boolean thumb, TaskCallback listener) {
		Multipart form = new Multipart();
		form.field("module", module);
		form.field("thumb", thumb ? "1" : "0");
		form.file("file", "pic", mime, data);
		post("upload/myPic", form, new UploadParser(UploadAlbumsResponse.class, listener));
	}

	/** a credit photo of a model; body = the new UserAlbums */
	public void uploadCreditPic(byte[] data, String mime, boolean thumb, TaskCallback listener) {
		Multipart form = new Multipart();
		form.field("thumb", thumb ? "1" : "0");
		form.file("file", "pic", mime, data);
		post("upload/creditPic", form, new UploadParser(UploadAlbumsResponse.class, listener));
	}

	/** several credit photos at once; body = the new UserAlbums */
	public void uploadCreditPicList(File[] files, TaskCallback listener) {
		Multipart form = new Multipart();
		for (File file : files) {
			form.file("file", file.getName(), mimeOf(file), FileUtils.readFileBytes(file));
		}
		post("upload/creditPicList", form, new UploadParser(UploadCreditListResponse.class, listener));
	}

	/** the avatar (type null) or the cover image (type "back"); body = the user with the new addresses */
	public void uploadHeaderWithInfo(byte[] data, String module, String mime, String type, TaskCallback listener) {
		Multipart form = new Multipart();
		form.field("module", module);
		form.field("type", type);
		form.file("file", "header", mime, data);
		post("upload/header", form, new UploadParser(UserResponse.class, listener));
	}

	/** a composed model card; body = the new UserAlbums */
	public void uploadModelCard(byte[] data, String mime, TaskCallback listener) {
		Multipart form = new Multipart();
		form.file("file", "mcard", mime, data);
		post("upload/modelCard", form, new UploadParser(UploadAlbumsResponse.class, listener));
	}

	/** a new album set of photos with its text; body = the new UserAlbumsSet */
	public void uploadAlbumsSet(File[] files, String content, TaskCallback listener) {
		Multipart form = new Multipart();
		form.field("content", content);
		for (File file : files) {
			form.file("file", file.getName(), mimeOf(file), FileUtils.readFileBytes(file));
		}
		post("upload/albumsSet", form, new UploadParser(UploadAlbumsSetResponse.class, listener));
	}

	/** registers a video uploaded to LeCloud as a new album set; body = the new UserAlbumsSet */
	public void uploadMyVideo(String content, long videoId, String videoUnique, TaskCallback listener) {
		UploadVideoRequest request = new UploadVideoRequest();
		request.content = content;
		request.LeID = videoId;
		request.LeVU = videoUnique;
		postJson("upload/video", request, new UploadParser(UploadVideoResponse.class, listener));
	}

	/** registers a video uploaded to LeCloud as a credit video; body = the new UserAlbums */
	public void uploadCreditVideo(long videoId, String videoUnique, TaskCallback listener) {
		UploadVideoRequest request = new UploadVideoRequest();
		request.LeID = videoId;
		request.LeVU = videoUnique;
		postJson("upload/creditVideo", request, new UploadParser(UploadAlbumsResponse.class, listener));
	}

	private void post(String path, Multipart form, UploadParser parser) {
		try {
			form.field("token", AppState.getInstance().token);
			Map headers = new HashMap();
			headers.put("content-type", "multipart/form-data; boundary=" + Multipart.BOUNDARY);
			HttpManager.getInstance().request(ApiConfig.buildUrl(path), "post", headers, form.bytes(), parser, false);
		} catch (Exception e) {
			e.printStackTrace();
			parser.onResponse(500, null, null);
		}
	}

	private void postJson(String path, UploadVideoRequest request, UploadParser parser) {
		try {
			request.token = AppState.getInstance().token;
			byte[] postData = request.toJson().getBytes("utf-8");
			HttpManager.getInstance().request(ApiConfig.buildUrl(path), "post", null, postData, parser, false);
		} catch (Exception e) {
			e.printStackTrace();
			parser.onResponse(500, null, null);
		}
	}

	private static String mimeOf(File file) {
		String name = file.getName().toLowerCase();
		if (name.endsWith(".png")) {
			return "image/png";
		}
		return "image/jpeg";
	}

	/** a multipart/form-data body */
	static class Multipart {
		static final String BOUNDARY = "----syrabex-upload-7d4a6d158c9";

		private final ByteArrayOutputStream out = new ByteArrayOutputStream();

		void field(String name, String value) {
			if (value == null) {
				return;
			}
			write("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n" + value + "\r\n");
		}

		void file(String name, String fileName, String mime, byte[] data) {
			if (data == null) {
				return;
			}
			write("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: " + (mime != null ? mime : "application/octet-stream") + "\r\n\r\n");
			out.write(data, 0, data.length);
			write("\r\n");
		}

		byte[] bytes() {
			write("--" + BOUNDARY + "--\r\n");
			return out.toByteArray();
		}

		private void write(String s) {
			try {
				byte[] b = s.getBytes("utf-8");
				out.write(b, 0, b.length);
			} catch (java.io.UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
