/*
 * Builds and runs HTTP requests for the app. doRequest wraps each call in a RequestTask and either
 * runs it on the calling thread or hands it to a pool of three threads with a queue of 300. The
 * task then calls back into this class for logging, execute, getModelState and saveModelState, and
 * the static helpers read response entities into memory. When the queue is full, RejectHandler
 * answers a rejected CallbackRunnable with code 504 instead of throwing. Every client built in
 * execute shares the one params object.
 */
package me.syrabex.net;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import me.syrabex.api.AppState;
import me.syrabex.log.FileLogger;
import me.syrabex.app.ModelApplication;
import me.syrabex.util.FileUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * runs http requests, asynchronous ones on a thread pool.
 */
public class HttpManager {
	public static final String TAG = "me.syrabex.http.HTTP";
	protected ThreadPoolExecutor executor;

	/**
	 * Shared by every DefaultHttpClient that execute creates; execute writes new timeouts into
	 * this same object on every call.
	 */
	protected HttpParams params;
	
	public static HttpManager instance = null;
	
	/**
	 * Creates the shared instance from the application context on the first call; later calls
	 * return that same object, including one assigned to the public field directly.
	 */
	public static HttpManager getInstance() {
		if (null == instance) {
			instance = new HttpManager(ModelApplication.getInstance());
		}
		return instance;
	}
	
	private Context context;

	public HttpManager(Context context) {
		this.context = context;
		// Three core and three maximum threads with a 1000 ms idle timeout; at most 300 tasks wait
		// in the queue, and further ones go to RejectHandler.
		executor = new ThreadPoolExecutor(
				3, // corePool
				3, // maxPool
				1000, // keepalive
				TimeUnit.MILLISECONDS, // timeunit
				new ArrayBlockingQueue<Runnable>(300), // workqueue
				new RejectHandler());
		params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 20000); // timeout 20s
		HttpConnectionParams.setSoTimeout(params, 20000);
	}
	

	/**
	 * Any exception from the logger, a null logger included, is swallowed so that logging never
	 * aborts a request.
	 */
	protected void log(FileLogger logger, int priority, String tag, String message) {
		try {
			logger.log(priority, tag, message);
		} catch (Exception e) {
			// ignored
		}
	}

	/**
	 * simple http api call.
	 * @throws RemoteException
	 */
	public void request(final String url, String method, Map headers,
			final byte[] data, final HttpCallback callback, boolean sync)
			throws RemoteException {
		final FileLogger logger = FileLogger.getInstance();
		this.log(logger, Log.WARN, "HttpService", url);
		// Requests made through this entry point always ask for an encrypted body.
		doRequest(url, method, headers, data, callback, sync, true);
	}

	/**
	 * http call with model state.
	 * @param sync run on the calling thread instead of the pool
	 * @param encrypt encrypt the request body
	 * @throws RemoteException
	 */
	public void doRequest(String url, final String method, final Map headers,
			final byte[] data, final HttpCallback callback, boolean sync, boolean encrypt)
			throws RemoteException {
		final FileLogger logger = FileLogger.getInstance();

		final String url2 = url;
		// The task is built before the url check but runs only once the check has passed.
		Runnable call = new RequestTask(this, data, encrypt, method, url2, headers, logger, callback);

		this.log(logger, Log.WARN, "Http Service", String.format(
				"request: %s %s", method, url));
		// An empty url is refused with RemoteException before any task runs.
		if (url.length() == 0) {
			throw new RemoteException();
		}
		// In sync mode the callback has already fired when doRequest returns; in async mode it
		// fires later on a pool thread.
		if (sync) {
			call.run();
		} else {
			this.executor.execute(call);
		}
	}

	/**
	 * Always returns the text of an empty JSON object, which RequestTask sends as the model-state
	 * header.
	 */
	protected String getModelState() {
		org.json.simple.parser.JSONParser convertor = new org.json.simple.parser.JSONParser();
		return new JSONObject().toString();
	}

	/**
	 * Hands a model-state response header value to AppState; a failure is printed and swallowed so
	 * that a bad header cannot fail the response.
	 */
	protected void saveModelState(String state) {
		try {
			AppState.getInstance().setPendingFrom(state);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	protected static class RejectHandler implements RejectedExecutionHandler {
		@Override
		public void rejectedExecution(Runnable rejected,
				ThreadPoolExecutor executor) {
			// Only CallbackRunnable tasks can be answered; other rejected runnables are dropped
			// without notice.
			if (rejected instanceof CallbackRunnable) {
				CallbackRunnable runable = (CallbackRunnable) rejected;
				// 504 with null headers and a null body tells the caller the request was never
				// run.
				runable.onResponse(504, null, null);
			}
		}
	}

	/* helper methods */

	/**
	 * convert httpEntity to string.
	 */
	protected static String entityToString(HttpEntity entity) {
		// Returns an empty string, not null, when reading or UTF-8 decoding fails.
		String value = "";
		try {
			value = new String(readEntity(entity), "utf-8");
		} catch (Exception e) {
			// ignored
		}
		return value;
	}

	/**
	 * read gzip response entity to memory.
	 * 
	 * @throws IOException
	 */
	protected static byte[] readGzipEntity(HttpEntity entity)
			throws IOException {
		InputStream raw = entity.getContent();
		// The compressed body is fully buffered first and then decompressed from memory; the
		// streams are closed only when no exception occurs.
		GZIPInputStream ungzipper = new GZIPInputStream(
				new ByteArrayInputStream(FileUtils.readBytes(raw)));
		byte[] data = FileUtils.readBytes(ungzipper);
		ungzipper.close();
		raw.close();
		return data;
	}

	/**
	 * read the entity to memory.
	 * 
	 * @param entity
	 *            http entity
	 * @return memory byte array
	 * @throws IOException
	 */
	protected static byte[] readEntity(HttpEntity entity) throws IOException {
		InputStream in = entity.getContent();
		byte[] data = FileUtils.readBytes(in);
		in.close();
		return data;
	}

	/**
	 * create entityStream from response entity.
	 * 
	 * @throws IOException
	 */
	protected static InputStream entityStream(HttpEntity entity)
			throws IOException {
		return new ByteArrayInputStream(readEntity(entity));
	}

	/**
	 * Returns null instead of throwing when the request fails; RequestTask reports that case as
	 * 500.
	 */
	protected HttpResponse execute(HttpUriRequest req, FileLogger logger) {
		HttpResponse resp = null;
		try {
			HttpClient client = new DefaultHttpClient(
					this.params);
			// set timeouts on the shared params.
			HttpConnectionParams.setConnectionTimeout(this.params, 50000);
			// Connect timeout 50 s, socket read timeout 350 s.
			HttpConnectionParams.setSoTimeout(this.params, 350000);
			resp = client.execute(req);
		} catch (Exception e) {
			this.log(logger, Log.WARN, "Http Service",
					String.format("exceptoin of execute http: %s",
							e.toString()));
			e.printStackTrace();
		}
		return resp;
	}

	/**
	 * runnable which can also be handed a response, e.g. when rejected.
	 */
	protected interface CallbackRunnable extends Runnable {
		/**
		 * Lets a caller, such as RejectHandler, deliver a response without running the task.
		 */
		void onResponse(int responseCode, Map responseHeaders,
				byte[] responseBody);
	}

}
