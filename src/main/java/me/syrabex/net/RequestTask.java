package me.syrabex.net;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.syrabex.api.ApiConfig;
import me.syrabex.api.AppState;
import me.syrabex.log.FileLogger;
import me.syrabex.app.ModelApplication;
import me.syrabex.data.Response;
import me.syrabex.util.AppUtils;
import me.syrabex.util.CryptoUtil;
import me.syrabex.util.Md5Utils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.business.MainTabActivity;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

/**
 * http request task that executed in thread pool.
 */
class RequestTask implements HttpManager.CallbackRunnable{
	private final byte[] data;

	private final String method;

	private final String url;

	private final Map headers;

	private final FileLogger logger;

	private final HttpCallback callback;

	private final boolean encrypt;
	
	final HttpManager manager;

	RequestTask(HttpManager manager, byte[] data, boolean encrypt, String method, String url,
			Map headers, FileLogger logger,
			HttpCallback callback) {
		this.manager = manager;
		this.data = data;
		this.encrypt = encrypt;
		this.method = method;
		this.url = url;
		this.headers = headers;
		this.logger = logger;
		this.callback = callback;
	}

	/**
	 * Runs on a pool thread and does the whole exchange in order: it builds the request, adds
	 * headers, executes it through the manager, reads and maybe decrypts the body, checks for a
	 * logged-out status, then hands the result to the callback.
	 */
	@Override
	public void run() {
		NetStats stats = NetStats.getInstance();

		/* create native request. */
		byte[] data = this.data;
		HttpRequestBase request = null;
		// The key material joins client type, channel type, the hard-coded app version string and
		// the device IMEI with "+". The same key is used below both to encrypt the upload and to
		// decrypt the reply, so these values must not change during one request.
		String origKey = ApiConfig.clientType.toString() + "+"  +
		        ApiConfig.channelType.toString() + "+" + 
		        "1.7.1" + "+" +
		        ApiConfig.deviceImei;			
		// Only the first eight characters of the MD5 string are used as the cipher key.
		String key = Md5Utils.md5String(origKey).substring(0, 8);

		// If encryption throws, the exception is only printed and the unencrypted bytes stay in
		// data, which is what gets sent and counted.
		if (encrypt) {
			try {
				byte[] encrypted = CryptoUtil.encrypt(data, key);
				data = encrypted;
			} catch (Exception e) {
				// ignored
				e.printStackTrace();
			}
		}

		// The method name is matched case-insensitively, so "Post" and "POST" both build an
		// HttpPost.
		if (this.method.toLowerCase().equals("get")) {
			request = new HttpGet(url);
		} else if (this.method.toLowerCase().equals("post")) {
			HttpPost apost = new HttpPost(url);
			apost.setEntity(new ByteArrayEntity(data));
			request = apost;
		} else if (this.method.toLowerCase().equals("head")) {
			request = new HttpHead(url);
		} else if (this.method.toLowerCase().equals("put")) {
			HttpPut aput = new HttpPut(url);
			// PUT attaches a body only when data is non-null, while GET, HEAD, TRACE and DELETE
			// never carry one.
			if (data != null)
				aput.setEntity(new ByteArrayEntity(data));
			request = aput;
		} else if (this.method.toLowerCase().equals("trace")) {
			request = new HttpTrace(url);
		} else if (this.method.toLowerCase().equals("delete")) {
			request = new HttpDelete(url);
		}
		request.addHeader("Accept-Encoding", "gzip");
		boolean needDefaultContentType = true;
		if (this.encrypt) {
			// The x-sec header tells the server that the body is encrypted with the derived key.
			request.addHeader("x-sec", "1");
		}
		if (this.headers != null) {
			Iterator iter = this.headers.entrySet().iterator();
			while (iter.hasNext()) {
				try {
					// An entry that fails, such as one with a null key or value, is printed and
					// skipped, and the remaining headers are still added.
					Map.Entry entry = (Map.Entry) iter.next();
					String name = entry.getKey().toString();
					String value = entry.getValue().toString();
					// A caller-supplied content type, matched in any letter case, suppresses the
					// JSON default added below.
					if (name.toLowerCase().equals("content-type")) {
						needDefaultContentType = false;
					}
					request.addHeader(name, value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		if (needDefaultContentType) {
			// Fill header property to support json format
			request.addHeader("content-type", "application/json;charset=UTF-8");
		}

		// fill header properties
		request.addHeader("model-state", this.manager.getModelState());
		if (ApiConfig.deviceImei != null) {
			request.addHeader("x-device-imei", ApiConfig.deviceImei);
		}
		request.addHeader("x-client-type", ApiConfig.clientType.toString());
		request.addHeader("x-channel-type", ApiConfig.channelType.toString());
		request.addHeader("x-app-version", "1.7.1");

		/* execute */
		this
				.manager.log(this.logger, Log.WARN, "Http Service", String.format(
						"execute request: %s %s", this.method, this.url));
		// Upload statistics count the bytes actually sent, which are the encrypted bytes when
		// encryption succeeded.
		if (data != null) {
			stats.addUploadBytes(data.length);
		}
		HttpResponse resp = this.manager.execute(request, this.logger);
		if (resp != null) {
			StatusLine status = resp.getStatusLine();
			int statusCode = status.getStatusCode();
			// Integer division groups codes by class: 404 / 100 = 4 counts as failed, while 302 /
			// 100 = 3 counts as complete.
			if (statusCode / 100 >= 4) {
				stats.onTaskFailed();
			} else {
				stats.onTaskComplete();
			}
			this.manager.log(this.logger, Log.WARN, "Http Service", String.format(
					"response %d: %s %s", statusCode, this.method, this.url));
			// Response header names are stored as received. Later lookups in this map are
			// case-sensitive, so only a header named exactly x-sec triggers decryption.
			Map headers = new HashMap();
			Header[] list = resp.getAllHeaders();
			for (Header header : list) {
				String name = header.getName();
				String value = header.getValue();
				if (name.toLowerCase().equals("model-state")) {
					this.manager.saveModelState(value);
				}
				headers.put(name, value);
			}

			/* read response body. */
			byte[] body = new byte[0];
			// If reading fails, body stays an empty array, so later steps never see null from this
			// read.
			try {
				Header encoding = resp.getFirstHeader("Content-Encoding");
				if (encoding != null
						&& encoding.getValue().toLowerCase().equals("gzip")) {
					body = HttpManager.readGzipEntity(resp.getEntity());
				} else {
					body = HttpManager.readEntity(resp.getEntity());
				}
				stats.addDownloadBytes(body.length);
			} catch (Exception e) {
				// ignored
			}
			
			// decrypt the body when the server marks it as encrypted
			try {
				// An x-sec value of "0" leaves the body as is. A non-numeric value throws, is
				// printed, and also leaves the body unchanged.
				if (headers.containsKey("x-sec") &&
					Integer.parseInt((String)headers.get("x-sec")) > 0) {
					body = CryptoUtil.decrypt(body, key);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			//if error ,print response
			if (statusCode != 200) {
				try {
					String errorStr = new String(body, "utf-8");
					System.out.println(errorStr);
				} catch (Exception e) {
					//ignored
				}
			}
			
			try {
				if (body != null) {
					String responseJson = new String(body, "utf-8");
					Response responseObj = Response.toObject(responseJson, Response.class);
					// Statuses 405, 406 and 407 in the JSON body clear the token and user, save
					// that cache, finish all activities and open the main tab. Any failure in this
					// step, such as a non-JSON body, is silently ignored.
					if (responseObj.status == 405 || responseObj.status == 406 || responseObj.status == 407) {
						AppUtils.showMessageOnUiThread(null, responseObj.msg, Toast.LENGTH_LONG);
						AppState.getInstance().token = null;
						AppState.getInstance().currentUser = null;
						AppState.getInstance().saveUserCache();
						ModelApplication.finishAll();
						Intent intent = new Intent();
						intent.setClass(BaseActivity.mContext, MainTabActivity.class);
						BaseActivity.mContext.startActivity(intent);
					}
				}
			} catch (Exception e) {
				// ignored
			}
			// The callback still runs after a forced logout, with the decrypted body.
			this.onResponse(statusCode, headers, body);
		} else {
			//onResponse call back failed
			try {
				// A null response from the manager is reported to the callback as status 500 with
				// null headers and body.
				this.onResponse(500, null, null);
			} catch (Exception e) {
				
			}
			this.manager.log(this.logger, Log.WARN, "Http Service", String.format(
					"failed request: %s %s", this.method, this.url));
			stats.onTaskException();
		}

	}

	@Override
	public void onResponse(int responseCode, Map responseHeaders,
			byte[] responseBody) {
		// Exceptions thrown by the callback are swallowed so that they do not escape run on the
		// pool thread.
		try {
			this.callback.onResponse(responseCode, responseHeaders,
					responseBody);
		} catch (Exception e) {
			// ignored to avoid manager exception.
		}

	}
}
