/*
 * Stand-in for the app's backend server (not part of the app): "recordexc/insertRecordExc", where the app uploads
 * the crash logs it kept (me.syrabex.api.UserService.recordException: {token, message, platform, createtime, userid}).
 * They are kept in Store.errorLogs (ID, UserID, Message, Platform, CreateTime, ReceiveTime).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Endpoint;
import backend.Backend.Failure;

public final class RecordexcEndpoints {

	private RecordexcEndpoints() {
	}

	public static void register(Map<String, Endpoint> routes) {
		routes.put("recordexc/insertRecordExc", RecordexcEndpoints::insertRecordExc);
	}

	/** ErrorReport {token?, message, platform, createtime, userid?}: keeps the log; the user is the token's when it has one. */
	static JsonObject insertRecordExc(Call call) {
		String message = call.str("message");
		if (message == null || message.isEmpty()) {
			throw new Failure(400, "empty log");
		}
		JsonObject user = call.optionalUser();
		JsonObject log = new JsonObject();
		log.addProperty("ID", call.store.nextId("errorLogs"));
		Long userId = user != null ? Long.valueOf(Store.l(user, "UserID")) : call.lng("userid");
		if (userId != null) {
			log.addProperty("UserID", userId);
		}
		log.addProperty("Message", message);
		if (call.str("platform") != null) {
			log.addProperty("Platform", call.str("platform"));
		}
		Long createTime = call.lng("createtime");
		long now = call.store.now();
		log.addProperty("CreateTime", createTime == null ? now : createTime);
		log.addProperty("ReceiveTime", now);
		call.store.errorLogs.add(log);
		return Backend.ok((JsonElement) null);
	}
}
