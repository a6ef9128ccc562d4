/*
 * Stand-in for the app's backend server (not part of the app): the "order/*" endpoints (wallet, bank cards, pay
 * password, notice deposits, paying models, buying goods) as me.syrabex.api.OrderManager and the DTOs in
 * com.model.main.data.order use them, working on the Store's ledger (see Store's top comment: balances, escrows,
 * Order records, payments). Money is Long fen. A part paid from the balance needs the pay password (the hash the app
 * sends, compared with the user's PayPassword). A third-party part (支付宝 / 微信 / 银联) makes an unpaid order (its
 * MOID, NotifyUrl and, for WeChat, the weixinBody of the pay request; for UnionPay the unipayBody transaction number)
 * and the whole payment waits, nothing moving, until the payment gateway notifies that part paid: a POST to the
 * order's NotifyUrl (<server>paygate/notify, form out_trade_no=MOID, trade_status=TRADE_SUCCESS, total_fee in yuan),
 * or thirdPartyPaid(..) from a test. No real gateway is reached, so nothing else pays it.
 * The gateway's account data are settings: system properties "model.wx.appid", "model.wx.partner", "model.wx.key".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import backend.Backend.Call;
import backend.Backend.Endpoint;
import backend.Backend.Failure;

public final class OrderEndpoints {

	static final String ALIPAY = "支付宝";
	static final String WEIXIN = "微信";
	static final String UNIONPAY = "银联";
	private static final Set<String> CHANNELS = new HashSet<String>(Arrays.asList(ALIPAY, WEIXIN, UNIONPAY));

	/** Notice states in which the work is done or going on: paying the last model finishes such a notice. */
	private static final Set<String> WORK_STATES = new HashSet<String>(Arrays.asList("working", "wait_pay",
			"pay_offline", "pay_later"));
	/** Notice states in which no deposit can be paid any more. */
	private static final Set<String> CLOSED_STATES = new HashSet<String>(Arrays.asList("refuse", "finish", "cancel"));

	private OrderEndpoints() {
	}

	public static void register(Map<String, Endpoint> routes) {
		routes.put("order/getMyMoney", OrderEndpoints::getMyMoney);
		routes.put("order/getMyOrder", OrderEndpoints::getMyOrder);
		routes.put("order/getMyCardList", OrderEndpoints::getMyCardList);
		routes.put("order/bindCard", OrderEndpoints::bindCard);
		routes.put("order/cancelBindCard", OrderEndpoints::cancelBindCard);
		routes.put("order/sendResetPaySms", OrderEndpoints::sendResetPaySms);
		routes.put("order/resetPayPassword", OrderEndpoints::resetPayPassword);
		routes.put("order/recharge", call -> recharge(call, false));
		routes.put("order/rechargeByUnionPay", call -> recharge(call, true));
		routes.put("order/takeMoney", OrderEndpoints::takeMoney);
		routes.put("order/payNoticePledge", OrderEndpoints::payNoticePledge);
		routes.put("order/payModelPledge", OrderEndpoints::payModelPledge);
		routes.put("order/refusePayModel", OrderEndpoints::refusePayModel);
		routes.put("order/buyGoods", OrderEndpoints::buyGoods);
		routes.put("order/cancelGoodsOrder", OrderEndpoints::cancelGoodsOrder);
		routes.put("order/payOrder", OrderEndpoints::payOrder);
		Backend.raw("paygate", OrderEndpoints::gatewayNotify);
	}

	// ---------------------------------------------------------------- the ledger

	static long balance(Store store, long userId) {
		Long b = store.balances.get(userId);
		return b == null ? 0L : b;
	}

	private static void credit(Store store, long userId, long amount) {
		store.balances.put(userId, balance(store, userId) + amount);
	}

	static long escrow(Store store, long noticeId) {
		Long e = store.escrows.get(noticeId);
		return e == null ? 0L : e;
	}

	/** The deposit a business has in escrow over all its notices. */
	static long depositOf(Store store, long businessId) {
		long sum = 0;
		for (JsonObject n : store.notices.values()) {
			if (Store.l(n, "UserRef") == businessId) {
				sum += escrow(store, Store.l(n, "NoticeID"));
			}
		}
		return sum;
	}

	/** A new pending Order: payUser -> toUser (0 = outside / platform / escrow), amount in fen. */
	static JsonObject newOrder(Call call, String type, long payUser, long toUser, long amount, String title, String desc,
			JsonObject notice) {
		Store store = call.store;
		long now = store.now();
		JsonObject o = new JsonObject();
		o.addProperty("MOID", "M" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(now))
				+ String.format("%06d", store.nextId("orders")));
		o.addProperty("OrderType", type);
		o.addProperty("State", "pending");
		o.addProperty("TotalAmount", amount);
		o.addProperty("Fee", 0L);
		o.addProperty("Currency", "CNY");
		o.addProperty("OrderTitle", title);
		o.addProperty("OrderDesc", desc);
		o.addProperty("Title", notice != null && Store.s(notice, "Title") != null ? Store.s(notice, "Title") : title);
		o.addProperty("OrderTime", now);
		o.addProperty("PayUserID", payUser);
		o.addProperty("ToUserID", toUser);
		if (notice != null) {
			o.addProperty("NoticeID", Store.l(notice, "NoticeID"));
			if (notice.has("StartTime")) {
				o.add("StartTime", notice.get("StartTime").deepCopy());
			}
		}
		party(store, o, payUser, "PayName", "PayIcon");
		party(store, o, toUser, "ToName", "ToIcon");
		store.orders.put(Store.s(o, "MOID"), o);
		return o;
	}

	private static void party(Store store, JsonObject order, long userId, String name, String icon) {
		JsonObject u = store.users.get(userId);
		if (u != null) {
			if (u.has("NickName")) {
				order.add(name, u.get("NickName").deepCopy());
			}
			if (u.has("HeadImg")) {
				order.add(icon, u.get("HeadImg").deepCopy());
			}
		}
	}

	/** The third-party part of a payment: money from outside into the payer's balance, unpaid until the gateway says so. */
	private static JsonObject externalOrder(Call call, String type, long payer, long amount, String bank, String title,
			String desc, JsonObject notice) {
		JsonObject o = newOrder(call, type, 0L, payer, amount, title, desc + "（" + bank + "）", notice);
		o.addProperty("BankName", bank);
		o.addProperty("NotifyUrl", call.base + "paygate/notify");
		return o;
	}

	/**
	 * Records a payment: what it moves (the internal orders, from / to balances) and does once paid (kind: recharge |
	 * deposit | models | goods, with its data). With a third-party order it waits for that order; else it settles now.
	 */
	private static JsonObject payment(Call call, String kind, long payer, JsonObject external, List<JsonObject> orders) {
		JsonObject p = new JsonObject();
		p.addProperty("Kind", kind);
		p.addProperty("UserID", payer);
		if (external != null) {
			p.addProperty("External", Store.s(external, "MOID"));
		}
		JsonArray moids = new JsonArray();
		for (JsonObject o : orders) {
			moids.add(Store.s(o, "MOID"));
			if (external != null) {
				o.addProperty("OrderRef", Store.s(external, "MOID"));
			}
		}
		p.add("Orders", moids);
		p.addProperty("State", "pending");
		call.store.payments.put(external != null ? Store.s(external, "MOID") : Store.s(orders.get(0), "MOID"), p);
		return p;
	}

	/** The payment that waits for a third-party order (or null). */
	static JsonObject paymentOf(Store store, String moid) {
		return moid == null ? null : store.payments.get(moid);
	}

	/**
	 * Settles a pending payment: externalPaid = the gateway paid its third-party order (else that order is dropped and
	 * the balance pays all). Everything moves, or (not enough money, or what it pays for is gone) only the third-party
	 * money arrives in the balance and the rest fails. Returns whether the payment was made.
	 */
	static boolean settle(Store store, JsonObject payment, boolean externalPaid) {
		if (!"pending".equals(Store.s(payment, "State"))) {
			return "done".equals(Store.s(payment, "State"));
		}
		long now = store.now();
		long payer = Store.l(payment, "UserID");
		JsonObject external = store.orders.get(Store.s(payment, "External"));
		List<JsonObject> orders = new ArrayList<JsonObject>();
		for (JsonElement m : payment.getAsJsonArray("Orders")) {
			orders.add(store.orders.get(m.getAsString()));
		}
		if (external != null) {
			if (externalPaid) {
				external.addProperty("State", "succeed");
				external.addProperty("PayTime", now);
				credit(store, payer, Store.l(external, "TotalAmount"));
			} else {
				external.addProperty("State", "cancel");
			}
		}
		long net = 0;
		for (JsonObject o : orders) {
			net += (Store.l(o, "ToUserID") == payer ? Store.l(o, "TotalAmount") : 0)
					- (Store.l(o, "PayUserID") == payer ? Store.l(o, "TotalAmount") : 0);
		}
		if (balance(store, payer) + net < 0 || !stillPayable(store, payment)) {
			for (JsonObject o : orders) {
				o.addProperty("State", "fail");
			}
			payment.addProperty("State", "failed");
			return false;
		}
		for (JsonObject o : orders) {
			if (Store.l(o, "PayUserID") != 0) {
				credit(store, Store.l(o, "PayUserID"), -Store.l(o, "TotalAmount"));
			}
			if (Store.l(o, "ToUserID") != 0) {
				credit(store, Store.l(o, "ToUserID"), Store.l(o, "TotalAmount"));
			}
			o.addProperty("State", "succeed");
			o.addProperty("PayTime", now);
		}
		payment.addProperty("State", "done");
		paid(store, payment, now);
		return true;
	}

	/** Whether what a payment pays for can still be paid (the notice, the employments, the escrow, the goods order). */
	private static boolean stillPayable(Store store, JsonObject payment) {
		String kind = Store.s(payment, "Kind");
		if ("deposit".equals(kind) || "models".equals(kind)) {
			JsonObject notice = store.notices.get(Store.l(payment, "NoticeID"));
			if (notice == null || ("deposit".equals(kind) && (CLOSED_STATES.contains(Store.s(notice, "State"))
					|| Store.l(notice, "TotalDeposit") + Store.l(payment, "Amount") > depositLimit(notice)))) {
				return false;
			}
		}
		if ("models".equals(kind)) {
			if (escrow(store, Store.l(payment, "NoticeID")) < Store.l(payment, "DepositMoney")) {
				return false;
			}
			for (JsonElement m : payment.getAsJsonArray("Models")) {
				JsonObject employ = store.employs.get(Store.l(m.getAsJsonObject(), "EmployID"));
				if (employ == null || !payable(employ)) {
					return false;
				}
			}
		}
		if ("goods".equals(kind)) {
			JsonObject go = store.goodsOrders.get(Store.l(payment, "GOID"));
			return go != null && "init".equals(Store.s(go, "GoodsState"));
		}
		return true;
	}

	/** What a payment does once made. */
	private static void paid(Store store, JsonObject payment, long now) {
		String kind = Store.s(payment, "Kind");
		if ("deposit".equals(kind)) {
			JsonObject notice = store.notices.get(Store.l(payment, "NoticeID"));
			long amount = Store.l(payment, "Amount");
			long noticeId = Store.l(notice, "NoticeID");
			store.escrows.put(noticeId, escrow(store, noticeId) + amount);
			long total = Store.l(notice, "TotalDeposit") + amount;
			notice.addProperty("TotalDeposit", total);
			long jobTotal = jobTotal(notice);
			notice.addProperty("FundsRatio", jobTotal > 0 ? (int) Math.min(100, Math.round(total * 100.0 / jobTotal))
					: Store.i(payment, "Percent"));
		} else if ("models".equals(kind)) {
			JsonObject notice = store.notices.get(Store.l(payment, "NoticeID"));
			long noticeId = Store.l(notice, "NoticeID");
			store.escrows.put(noticeId, escrow(store, noticeId) - Store.l(payment, "DepositMoney"));
			for (JsonElement m : payment.getAsJsonArray("Models")) {
				JsonObject node = m.getAsJsonObject();
				JsonObject employ = store.employs.get(Store.l(node, "EmployID"));
				employ.addProperty("EmployState", "finish_pay");
				employ.addProperty("PayMoney", Store.l(node, "Money"));
				employ.addProperty("PayTime", now);
				store.sendEmail(Store.l(employ, "ModelID"), Store.l(notice, "UserRef"), "notice", "您在通告《"
						+ Store.s(notice, "Title") + "》中的报酬" + yuan(Store.l(node, "Money")) + "元已支付到您的余额",
						"goto://pocket", noticeId);
			}
			finishNotice(store, notice);
		} else if ("goods".equals(kind)) {
			JsonObject go = store.goodsOrders.get(Store.l(payment, "GOID"));
			go.addProperty("GoodsState", "buy");
			go.addProperty("BuyTime", now);
		}
	}

	/**
	 * Finishes a notice whose work is done or going on (working | wait_pay | pay_offline | pay_later) once none of its
	 * employments waits for pay (none is employ*): State finish, and the deposit left in escrow goes back to the
	 * business's balance (a refund order). Returns whether it finished.
	 */
	static boolean finishNotice(Store store, JsonObject notice) {
		if (!WORK_STATES.contains(Store.s(notice, "State"))) {
			return false;
		}
		long noticeId = Store.l(notice, "NoticeID");
		for (JsonObject e : store.employs.values()) {
			if (Store.l(e, "NoticeRef") == noticeId && payable(e)) {
				return false;
			}
		}
		notice.addProperty("State", "finish");
		returnDeposit(store, notice, "通告《" + Store.s(notice, "Title") + "》结束，剩余订金退回余额");
		return true;
	}

	/**
	 * Gives the deposit left in a notice's escrow back to the business's balance (a refund order with desc), e.g. when
	 * the notice finishes or is cancelled. Returns the amount.
	 */
	public static long returnDeposit(Store store, JsonObject notice, String desc) {
		long noticeId = Store.l(notice, "NoticeID");
		long left = escrow(store, noticeId);
		if (left <= 0) {
			return 0L;
		}
		long business = Store.l(notice, "UserRef");
		store.escrows.put(noticeId, 0L);
		credit(store, business, left);
		JsonObject o = new JsonObject();
		long now = store.now();
		o.addProperty("MOID", "M" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(now))
				+ String.format("%06d", store.nextId("orders")));
		o.addProperty("OrderType", "refund");
		o.addProperty("State", "succeed");
		o.addProperty("TotalAmount", left);
		o.addProperty("Fee", 0L);
		o.addProperty("Currency", "CNY");
		o.addProperty("OrderTitle", "订金退回");
		o.addProperty("OrderDesc", desc);
		o.addProperty("Title", Store.s(notice, "Title"));
		o.addProperty("OrderTime", now);
		o.addProperty("PayTime", now);
		o.addProperty("PayUserID", 0L);
		o.addProperty("ToUserID", business);
		o.addProperty("NoticeID", noticeId);
		party(store, o, business, "ToName", "ToIcon");
		store.orders.put(Store.s(o, "MOID"), o);
		return left;
	}

	/** An employment the business still has to pay (or refuse to pay): employ and its cancel/complain variants. */
	static boolean payable(JsonObject employ) {
		String state = Store.s(employ, "EmployState");
		return state != null && state.startsWith("employ");
	}

	/** The most deposit a notice takes: its jobs' total, plus the fen the app's float arithmetic may add. */
	static long depositLimit(JsonObject notice) {
		long jobTotal = jobTotal(notice);
		return jobTotal + 1 + jobTotal / 1000000;
	}

	/** Sum of JobMoney * JobNumber over the notice's jobs. */
	static long jobTotal(JsonObject notice) {
		long total = 0;
		JsonElement jobs = notice.get("Jobs");
		if (jobs != null && jobs.isJsonArray()) {
			for (JsonElement j : jobs.getAsJsonArray()) {
				total += Store.l(j.getAsJsonObject(), "JobMoney") * Math.max(0, Store.i(j.getAsJsonObject(), "JobNumber"));
			}
		}
		return total;
	}

	private static String yuan(long fen) {
		return String.format(Locale.US, "%.2f", fen / 100.0);
	}

	// ---------------------------------------------------------------- checks shared by the payments

	private static long amount(Call call, String name) {
		Long v = call.lng(name);
		if (v != null && v < 0) {
			throw new Failure(400, "金额错误");
		}
		return v == null ? 0L : v;
	}

	/** The pay password the request carries must be the user's. */
	static void checkPayPassword(Call call, JsonObject user) {
		String mine = Store.s(user, "PayPassword");
		if (mine == null || mine.isEmpty()) {
			throw new Failure(400, "请先设置支付密码");
		}
		if (!mine.equals(call.str("PayPasswd"))) {
			throw new Failure(400, "支付密码错误");
		}
	}

	/** Checks the balance part (password, enough money) and the third-party part (a channel); returns the channel. */
	private static String checkParts(Call call, JsonObject user, long accountMoney, long payMoney, boolean password) {
		if (accountMoney > 0 || password) {
			checkPayPassword(call, user);
		}
		if (accountMoney > balance(call.store, Store.l(user, "UserID"))) {
			throw new Failure(400, "余额不足");
		}
		String bank = call.text("BankName");
		if (payMoney > 0 && (bank == null || !CHANNELS.contains(bank))) {
			throw new Failure(400, "请选择支付方式");
		}
		return payMoney > 0 ? bank : null;
	}

	/** Puts the client's part of a third-party payment into a response: order, and weixinBody / unipayBody. */
	private static void thirdPartyAnswer(JsonObject resp, JsonObject external) {
		resp.add("order", external.deepCopy());
		String bank = Store.s(external, "BankName");
		if (WEIXIN.equals(bank)) {
			resp.add("weixinBody", weixinBody(external));
		} else if (UNIONPAY.equals(bank)) {
			resp.addProperty("unipayBody", unionPayTn(external));
		}
	}

	/**
	 * The pay request the app hands to WeChat (PayReq fields; sign = MD5 of the sorted fields and the API key). Its
	 * package is the order WeChat's server is to notify paid: out_trade_no, total_fee (yuan), notify_url, form-encoded.
	 */
	static JsonObject weixinBody(JsonObject order) {
		Map<String, String> req = new TreeMap<String, String>();
		req.put("appid", System.getProperty("model.wx.appid", "YOUR_WEIXIN_APP_ID"));
		req.put("partnerid", System.getProperty("model.wx.partner", "YOUR_WEIXIN_PARTNER_ID"));
		req.put("prepayid", "wx" + Store.s(order, "MOID"));
		req.put("package", "out_trade_no=" + Store.s(order, "MOID") + "&total_fee=" + yuan(Store.l(order, "TotalAmount"))
				+ "&notify_url=" + URLEncoder.encode(Store.s(order, "NotifyUrl"), StandardCharsets.UTF_8));
		req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
		req.put("timestamp", Long.toString(Store.l(order, "OrderTime") / 1000));
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : req.entrySet()) {
			text.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		text.append("key=").append(System.getProperty("model.wx.key", "YOUR_WEIXIN_API_KEY"));
		JsonObject body = new JsonObject();
		for (Map.Entry<String, String> e : req.entrySet()) {
			body.addProperty(e.getKey(), e.getValue());
		}
		body.addProperty("sign", md5(text.toString()).toUpperCase(Locale.US));
		return body;
	}

	/** The UnionPay transaction number of an order. */
	static String unionPayTn(JsonObject order) {
		return Store.s(order, "MOID").substring(1);
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The notice of the request's NoticeID, which must be the caller's. */
	private static JsonObject myNotice(Call call, JsonObject me) {
		Long noticeId = call.lng("NoticeID");
		JsonObject notice = noticeId == null ? null : call.store.notices.get(noticeId);
		if (notice == null) {
			throw new Failure(404, "该通告不存在");
		}
		if (Store.l(notice, "UserRef") != Store.l(me, "UserID")) {
			throw new Failure(403, "这不是您的通告");
		}
		return notice;
	}

	/** Notice with its business (user) and, on each job, the models employed (VUser_Model with JobID, EmployState, PayMoney...). */
	static JsonObject noticeView(Store store, JsonObject notice) {
		JsonObject v = notice.deepCopy();
		JsonObject business = store.users.get(Store.l(notice, "UserRef"));
		if (business != null) {
			v.add("user", store.publicUser(business));
		}
		JsonElement jobs = v.get("Jobs");
		if (jobs != null && jobs.isJsonArray()) {
			for (JsonElement j : jobs.getAsJsonArray()) {
				JsonObject job = j.getAsJsonObject();
				JsonArray models = new JsonArray();
				for (JsonObject e : store.employs.values()) {
					JsonObject model = store.users.get(Store.l(e, "ModelID"));
					if (Store.l(e, "JobRef") == Store.l(job, "JobID") && model != null) {
						JsonObject m = store.modelView(model, Store.l(notice, "UserRef"));
						m.addProperty("JobID", Store.l(job, "JobID"));
						for (String f : new String[] {"EmployState", "PayMoney", "PayTime", "CancelReason", "BMemo"}) {
							if (e.has(f)) {
								m.add(f, e.get(f).deepCopy());
							}
						}
						models.add(m);
					}
				}
				job.add("models", models);
			}
		}
		return v;
	}

	// ---------------------------------------------------------------- wallet

	/** GetMyMoneyRequest {token, NoticeID?}: body the balance, deposit the escrow of that notice (else of all mine). */
	static JsonObject getMyMoney(Call call) {
		JsonObject me = call.requireUser();
		long myId = Store.l(me, "UserID");
		Long noticeId = call.lng("NoticeID");
		long deposit;
		if (noticeId != null) {
			JsonObject notice = call.store.notices.get(noticeId);
			deposit = notice != null && Store.l(notice, "UserRef") == myId ? escrow(call.store, noticeId) : 0L;
		} else {
			deposit = depositOf(call.store, myId);
		}
		JsonObject resp = Backend.ok(new com.google.gson.JsonPrimitive(balance(call.store, myId)));
		resp.addProperty("deposit", deposit);
		return resp;
	}

	/**
	 * GetMyOrderRequest {token, time?, count?, deposit?}: my transactions (orders that moved money: succeed, or a
	 * withdrawal under way), newest first; deposit=1: only my deposits into escrow. deposit (top level) = my escrow.
	 */
	static JsonObject getMyOrder(Call call) {
		JsonObject me = call.requireUser();
		long myId = Store.l(me, "UserID");
		Integer depositOnly = call.integer("deposit");
		Long time = call.lng("time");
		Long count = call.lng("count");
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : call.store.orders.values()) {
			String state = Store.s(o, "State");
			boolean mine = Store.l(o, "PayUserID") == myId || Store.l(o, "ToUserID") == myId;
			boolean moved = "succeed".equals(state) || "taking".equals(state);
			boolean kind = depositOnly == null || depositOnly != 1 || "deposit".equals(Store.s(o, "OrderType"));
			if (mine && moved && kind && (time == null || time <= 0 || Store.l(o, "OrderTime") < time)) {
				list.add(o);
			}
		}
		list.sort((a, b) -> Long.compare(Store.l(b, "OrderTime"), Store.l(a, "OrderTime")));
		JsonArray body = new JsonArray();
		for (JsonObject o : list) {
			if (count != null && count > 0 && body.size() >= count) {
				break;
			}
			body.add(o.deepCopy());
		}
		JsonObject resp = Backend.ok(body);
		resp.addProperty("deposit", depositOf(call.store, myId));
		return resp;
	}

	/** RechargeRequest {token, TotalAmount, BankName, NoticeID?}: an unpaid recharge order; body the Order (+ weixinBody). */
	static JsonObject recharge(Call call, boolean unionPay) {
		JsonObject me = call.requireUser();
		long amount = amount(call, "TotalAmount");
		if (amount <= 0) {
			throw new Failure(400, "请输入充值金额");
		}
		String bank = call.text("BankName");
		if (unionPay) {
			bank = UNIONPAY;
		} else if (bank == null || !CHANNELS.contains(bank)) {
			throw new Failure(400, "请选择支付方式");
		}
		Long noticeId = call.lng("NoticeID");
		JsonObject notice = noticeId == null ? null : call.store.notices.get(noticeId);
		JsonObject order = externalOrder(call, "recharge", Store.l(me, "UserID"), amount, bank, "余额充值",
				"充值" + yuan(amount) + "元", notice);
		payment(call, "recharge", Store.l(me, "UserID"), order, new ArrayList<JsonObject>());
		if (unionPay) {
			return Backend.ok(unionPayTn(order));
		}
		JsonObject resp = Backend.ok(order.deepCopy());
		if (WEIXIN.equals(bank)) {
			resp.add("weixinBody", weixinBody(order));
		}
		return resp;
	}

	/** TakeMoneyRequest {token, ID (card), PayPasswd, TotalAmount}: withdraws to a bound card; body the balance left. */
	static JsonObject takeMoney(Call call) {
		JsonObject me = call.requireUser();
		long myId = Store.l(me, "UserID");
		JsonObject card = myCard(call, myId);
		checkPayPassword(call, me);
		long amount = amount(call, "TotalAmount");
		if (amount <= 0) {
			throw new Failure(400, "请输入提现金额");
		}
		if (amount > balance(call.store, myId)) {
			throw new Failure(400, "余额不足");
		}
		String cardId = String.valueOf(Store.s(card, "CardID"));
		JsonObject o = newOrder(call, "pay", myId, 0L, amount, "提现", "提现到" + Store.s(card, "BankName") + "（尾号"
				+ cardId.substring(Math.max(0, cardId.length() - 4)) + "）", null);
		o.addProperty("BindRef", Store.l(card, "ID"));
		o.addProperty("BankName", Store.s(card, "BankName"));
		credit(call.store, myId, -amount);
		o.addProperty("State", "taking");
		o.addProperty("PayTime", Store.l(o, "OrderTime"));
		return Backend.ok(new com.google.gson.JsonPrimitive(balance(call.store, myId)));
	}

	// ---------------------------------------------------------------- cards and pay password

	private static JsonObject myCard(Call call, long myId) {
		Long id = call.lng("ID");
		JsonObject card = id == null ? null : call.store.cards.get(id);
		if (card == null || Store.l(card, "UserID") != myId) {
			throw new Failure(404, "该账户不存在");
		}
		return card;
	}

	/** BankCardListRequest {token}: body my PayBindInfo list. */
	static JsonObject getMyCardList(Call call) {
		JsonObject me = call.requireUser();
		JsonArray body = new JsonArray();
		for (JsonObject c : call.store.cards.values()) {
			if (Store.l(c, "UserID") == Store.l(me, "UserID")) {
				body.add(c.deepCopy());
			}
		}
		return Backend.ok(body);
	}

	/** BindCardRequest {token, RealName, CardID, BankName, Provice, City}: body the new PayBindInfo. */
	static JsonObject bindCard(Call call) {
		JsonObject me = call.requireUser();
		String realName = call.text("RealName");
		String cardId = call.text("CardID");
		String bank = call.text("BankName");
		if (realName == null) {
			throw new Failure(400, "请输入真实姓名");
		}
		if (cardId == null) {
			throw new Failure(400, "请输入账号");
		}
		if (bank == null) {
			throw new Failure(400, "请选择银行");
		}
		for (JsonObject c : call.store.cards.values()) {
			if (Store.l(c, "UserID") == Store.l(me, "UserID") && cardId.equals(Store.s(c, "CardID"))) {
				throw new Failure(400, "该账户已绑定");
			}
		}
		JsonObject card = new JsonObject();
		card.addProperty("ID", call.store.nextId("cards"));
		card.addProperty("UserID", Store.l(me, "UserID"));
		card.addProperty("BankName", bank);
		card.addProperty("CardID", cardId);
		card.addProperty("RealName", realName);
		for (String f : new String[] {"Provice", "City"}) {
			if (call.text(f) != null) {
				card.addProperty(f, call.text(f));
			}
		}
		card.addProperty("CreateTime", call.store.now());
		call.store.cards.put(Store.l(card, "ID"), card);
		return Backend.ok(card.deepCopy());
	}

	/** CancelBindCardRequest {token, ID, PayPasswd}: unbinds my card. */
	static JsonObject cancelBindCard(Call call) {
		JsonObject me = call.requireUser();
		JsonObject card = myCard(call, Store.l(me, "UserID"));
		checkPayPassword(call, me);
		call.store.cards.remove(Store.l(card, "ID"));
		return Backend.ok((JsonElement) null);
	}

	/** SendResetPaySmsRequest {token}: a code to my phone; body (and msg) tell the masked number. */
	static JsonObject sendResetPaySms(Call call) {
		JsonObject me = call.requireUser();
		String phone = Store.s(me, "Phone");
		if (phone == null) {
			throw new Failure(400, "您还没有绑定手机号");
		}
		call.store.sendSms(phone);
		String masked = phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
		JsonObject resp = Backend.ok(masked);
		resp.addProperty("msg", "验证码已发送至" + masked);
		return resp;
	}

	/**
	 * ResetPayPasswordRequest {token, newPasswd, smsCode, oldPasswd?, ID?, CardID?, RealName?}: sets the pay password.
	 * The code must be the last one sent to my phone; oldPasswd, when given, must be the current pay password; a card
	 * (ID), when given, must be mine with that CardID and RealName.
	 */
	static JsonObject resetPayPassword(Call call) {
		JsonObject me = call.requireUser();
		String phone = Store.s(me, "Phone");
		String code = call.text("smsCode");
		if (code == null || !call.store.smsMatches(phone, code)) {
			throw new Failure(400, "验证码错误");
		}
		String oldPasswd = call.text("oldPasswd");
		if (oldPasswd != null && !oldPasswd.equals(Store.s(me, "PayPassword"))) {
			throw new Failure(400, "原支付密码错误");
		}
		Long cardRef = call.lng("ID");
		if (cardRef != null && cardRef > 0) {
			JsonObject card = myCard(call, Store.l(me, "UserID"));
			if (!String.valueOf(call.text("CardID")).equals(Store.s(card, "CardID"))
					|| !String.valueOf(call.text("RealName")).equals(Store.s(card, "RealName"))) {
				throw new Failure(400, "账户信息不正确");
			}
		}
		String newPasswd = call.text("newPasswd");
		if (newPasswd == null) {
			throw new Failure(400, "请输入新支付密码");
		}
		call.store.smsCodes.remove(phone);
		me.addProperty("PayPassword", newPasswd);
		return Backend.ok((JsonElement) null);
	}

	// ---------------------------------------------------------------- notice deposit, paying models

	/**
	 * PayNoticePledgeV2Request {token, NoticeID, TotalAmount, AccountMoney, PayMoney, BankName, Percent, PayPasswd}:
	 * the business escrows TotalAmount (AccountMoney from the balance + PayMoney by a third party) as the notice's
	 * deposit; body the Notice, order the Order the client pays (the third-party one, when there is one).
	 */
	static JsonObject payNoticePledge(Call call) {
		JsonObject me = call.requireUser();
		long myId = Store.l(me, "UserID");
		JsonObject notice = myNotice(call, me);
		if (CLOSED_STATES.contains(Store.s(notice, "State"))) {
			throw new Failure(400, "该通告已结束，不能支付订金");
		}
		long total = amount(call, "TotalAmount");
		long account = amount(call, "AccountMoney");
		long third = amount(call, "PayMoney");
		long jobTotal = jobTotal(notice);
		if (jobTotal <= 0) {
			throw new Failure(400, "您的通告报酬为0元,不需要预付订金");
		}
		if (total <= 0 || account + third != total) {
			throw new Failure(400, "金额错误");
		}
		if (Store.l(notice, "TotalDeposit") + total > depositLimit(notice)) {
			throw new Failure(400, "订金超过通告报酬总额");
		}
		String bank = checkParts(call, me, account, third, false);
		String title = "通告订金";
		String desc = "通告《" + Store.s(notice, "Title") + "》订金托管" + yuan(total) + "元";
		JsonObject external = bank == null ? null
				: externalOrder(call, "recharge_deposit", myId, third, bank, title, desc, notice);
		List<JsonObject> orders = new ArrayList<JsonObject>();
		orders.add(newOrder(call, "deposit", myId, 0L, total, title, desc, notice));
		JsonObject payment = payment(call, "deposit", myId, external, orders);
		payment.addProperty("NoticeID", Store.l(notice, "NoticeID"));
		payment.addProperty("Amount", total);
		Integer percent = call.integer("Percent");
		payment.addProperty("Percent", percent == null ? 0 : percent);
		if (external == null && !settle(call.store, payment, false)) {
			throw new Failure(400, "余额不足");
		}
		JsonObject resp = Backend.ok(noticeView(call.store, notice));
		if (external != null) {
			thirdPartyAnswer(resp, external);
		} else {
			resp.add("order", orders.get(0).deepCopy());
		}
		return resp;
	}

	/**
	 * PayModelV2Request {token, NoticeID, PayPasswd, BankName, Models [{JobID, UserID, Money}], DepositMoney,
	 * AccountMoney, PayMoney}: the business pays its employed models, the sum of Money made of DepositMoney (from the
	 * notice's escrow), AccountMoney (balance) and PayMoney (third party); body the Notice, order the Order to pay.
	 * A body with MOID and no Models is the app's notifyByApp (see notifyByApp).
	 */
	static JsonObject payModelPledge(Call call) {
		if (call.text("MOID") != null && !call.req.has("Models")) {
			return notifyByApp(call);
		}
		JsonObject me = call.requireUser();
		long myId = Store.l(me, "UserID");
		JsonObject notice = myNotice(call, me);
		long noticeId = Store.l(notice, "NoticeID");
		long deposit = amount(call, "DepositMoney");
		long account = amount(call, "AccountMoney");
		long third = amount(call, "PayMoney");
		JsonElement models = call.req.get("Models");
		if (models == null || !models.isJsonArray() || models.getAsJsonArray().size() == 0) {
			throw new Failure(400, "请选择要支付的艺人");
		}
		JsonArray nodes = new JsonArray();
		Set<Long> seen = new HashSet<Long>();
		long sum = 0;
		for (JsonElement m : models.getAsJsonArray()) {
			JsonObject node = m.getAsJsonObject();
			JsonObject employ = call.store.employ(Store.l(node, "JobID"), Store.l(node, "UserID"));
			if (employ == null || Store.l(employ, "NoticeRef") != noticeId || !payable(employ)) {
				throw new Failure(400, "该艺人不在待支付之列");
			}
			long money = Store.l(node, "Money");
			if (money < 0 || !seen.add(Store.l(employ, "ID"))) {
				throw new Failure(400, "金额错误");
			}
			sum += money;
			JsonObject n = node.deepCopy();
			n.addProperty("EmployID", Store.l(employ, "ID"));
			nodes.add(n);
		}
		if (sum != deposit + account + third) {
			throw new Failure(400, "金额错误");
		}
		if (deposit > escrow(call.store, noticeId)) {
			throw new Failure(400, "订金不足");
		}
		String bank = checkParts(call, me, account, third, deposit > 0);
		JsonObject external = bank == null ? null : externalOrder(call, "recharge_pay", myId, third, bank, "支付报酬",
				"通告《" + Store.s(notice, "Title") + "》报酬", notice);
		List<JsonObject> orders = new ArrayList<JsonObject>();
		if (deposit > 0) {
			orders.add(newOrder(call, "refund", 0L, myId, deposit, "订金转出",
					"通告《" + Store.s(notice, "Title") + "》订金用于支付报酬", notice));
		}
		for (JsonElement m : nodes) {
			JsonObject node = m.getAsJsonObject();
			if (Store.l(node, "Money") > 0) {
				JsonObject model = call.store.users.get(Store.l(node, "UserID"));
				orders.add(newOrder(call, "pay", myId, Store.l(node, "UserID"), Store.l(node, "Money"), "通告报酬",
						"通告《" + Store.s(notice, "Title") + "》报酬：" + (model == null ? "" : Store.s(model, "NickName")),
						notice));
			}
		}
		JsonObject payment;
		if (orders.isEmpty() && external == null) {
			// nothing to move (all Money 0): the employments are paid at once
			payment = new JsonObject();
			payment.addProperty("Kind", "models");
			payment.addProperty("UserID", myId);
			payment.add("Orders", new JsonArray());
			payment.addProperty("State", "pending");
		} else {
			payment = payment(call, "models", myId, external, orders);
		}
		payment.addProperty("NoticeID", noticeId);
		payment.addProperty("DepositMoney", deposit);
		payment.add("Models", nodes);
		if (external == null && !settle(call.store, payment, false)) {
			throw new Failure(400, "余额不足");
		}
		JsonObject resp = Backend.ok(noticeView(call.store, notice));
		if (external != null) {
			thirdPartyAnswer(resp, external);
		} else if (!orders.isEmpty()) {
			resp.add("order", orders.get(orders.size() - 1).deepCopy());
		}
		return resp;
	}

	/**
	 * NotifyByAppRequest {token, MOID} (posted to order/payModelPledge): the app says the third-party part of its
	 * payment is done; the payment is made only if the gateway notified that part paid. body the Order as it is now.
	 */
	static JsonObject notifyByApp(Call call) {
		JsonObject me = call.requireUser();
		JsonObject order = call.store.orders.get(call.text("MOID"));
		if (order == null || (Store.l(order, "PayUserID") != Store.l(me, "UserID")
				&& Store.l(order, "ToUserID") != Store.l(me, "UserID"))) {
			throw new Failure(404, "订单不存在");
		}
		JsonObject payment = paymentOf(call.store, Store.s(order, "MOID"));
		if (payment != null && Store.i(payment, "GatewayPaid") == 1) {
			settle(call.store, payment, true);
		}
		return Backend.ok(order.deepCopy());
	}

	/** RefusePayModelRequest {token, NoticeID, JobID, UserID, Reason}: the business refuses to pay a model; body the Notice. */
	static JsonObject refusePayModel(Call call) {
		JsonObject me = call.requireUser();
		JsonObject notice = myNotice(call, me);
		Long jobId = call.lng("JobID");
		Long userId = call.lng("UserID");
		JsonObject employ = jobId == null || userId == null ? null : call.store.employ(jobId, userId);
		if (employ == null || Store.l(employ, "NoticeRef") != Store.l(notice, "NoticeID") || !payable(employ)) {
			throw new Failure(400, "该艺人不在待支付之列");
		}
		String reason = call.text("Reason");
		if (reason == null) {
			throw new Failure(400, "请选择拒绝理由");
		}
		employ.addProperty("EmployState", "finish_unpay");
		employ.addProperty("CancelReason", reason);
		call.store.sendEmail(userId, Store.l(me, "UserID"), "notice", "商家拒绝支付您在通告《" + Store.s(notice, "Title")
				+ "》中的报酬，理由：" + reason, "goto://mynotice." + Store.l(notice, "NoticeID"), Store.l(notice, "NoticeID"));
		finishNotice(call.store, notice);
		return Backend.ok(noticeView(call.store, notice));
	}

	// ---------------------------------------------------------------- goods

	/**
	 * BuyGoodsRequest {token, GoodsID, ConfigID, AccountMoney, PayMoney, BankName, PayPasswd}: buys one config of a
	 * goods (AccountMoney + PayMoney = its Price): a GoodsOrder of mine (init, buy once paid); body it, order the Order.
	 */
	static JsonObject buyGoods(Call call) {
		JsonObject me = call.requireUser();
		long myId = Store.l(me, "UserID");
		Long goodsId = call.lng("GoodsID");
		JsonObject goods = goodsId == null ? null : call.store.goods.get(goodsId);
		if (goods == null || !"publish".equals(Store.s(goods, "State"))) {
			throw new Failure(404, "该服务已下架");
		}
		JsonObject config = CommonEndpoints.config(call.store, goods, call.lng("ConfigID"));
		long price = Store.l(config, "Price");
		long account = amount(call, "AccountMoney");
		long third = amount(call, "PayMoney");
		if (account + third != price) {
			throw new Failure(400, "金额错误");
		}
		String bank = checkParts(call, me, account, third, false);
		String desc = Store.s(goods, "Title") + "（" + Store.s(config, "Config") + "）";
		JsonObject external = bank == null ? null : externalOrder(call, "recharge_pay", myId, third, bank, "购买服务", desc, null);
		JsonObject order = newOrder(call, "pay", myId, 0L, price, "购买服务", desc, null);
		JsonObject go = new JsonObject();
		go.addProperty("GOID", call.store.nextId("goodsOrders"));
		go.addProperty("GoodsRef", goodsId);
		go.addProperty("ConfigRef", Store.l(config, "ConfigID"));
		go.addProperty("Time", Store.l(order, "OrderTime"));
		go.addProperty("BuyOID", Store.s(order, "MOID"));
		go.addProperty("UserRef", myId);
		go.addProperty("GoodsState", "init");
		call.store.goodsOrders.put(Store.l(go, "GOID"), go);
		List<JsonObject> orders = new ArrayList<JsonObject>();
		orders.add(order);
		JsonObject payment = payment(call, "goods", myId, external, orders);
		payment.addProperty("GOID", Store.l(go, "GOID"));
		if (external == null && !settle(call.store, payment, false)) {
			throw new Failure(400, "余额不足");
		}
		JsonObject resp = Backend.ok(go.deepCopy());
		if (external != null) {
			thirdPartyAnswer(resp, external);
		} else {
			resp.add("order", order.deepCopy());
		}
		return resp;
	}

	/**
	 * CancelGoodsOrderRequest {token, GOID, RefundReason}: an unpaid purchase is dropped; a paid one the operator has
	 * not taken up yet (buy) is refunded to my balance (GoodsState refund, RefundOID). body the GoodsOrder, order the Order.
	 */
	static JsonObject cancelGoodsOrder(Call call) {
		JsonObject me = call.requireUser();
		long myId = Store.l(me, "UserID");
		Long goid = call.lng("GOID");
		JsonObject go = goid == null ? null : call.store.goodsOrders.get(goid);
		if (go == null || Store.l(go, "UserRef") != myId) {
			throw new Failure(404, "该订单不存在");
		}
		String state = Store.s(go, "GoodsState");
		JsonObject order;
		if ("init".equals(state)) {
			order = call.store.orders.get(Store.s(go, "BuyOID"));
			for (JsonObject p : call.store.payments.values()) {
				if ("goods".equals(Store.s(p, "Kind")) && Store.l(p, "GOID") == goid && "pending".equals(Store.s(p, "State"))) {
					p.addProperty("State", "cancelled");
					JsonObject external = call.store.orders.get(Store.s(p, "External"));
					if (external != null) {
						external.addProperty("State", "cancel");
					}
				}
			}
			order.addProperty("State", "cancel");
			call.store.goodsOrders.remove(goid);
		} else if ("buy".equals(state)) {
			String reason = call.text("RefundReason");
			if (reason == null) {
				throw new Failure(400, "请填写退款理由");
			}
			JsonObject paid = call.store.orders.get(Store.s(go, "BuyOID"));
			long amount = Store.l(paid, "TotalAmount");
			order = newOrder(call, "refund", 0L, myId, amount, "服务退款", Store.s(paid, "OrderDesc") + "退款", null);
			credit(call.store, myId, amount);
			order.addProperty("State", "succeed");
			order.addProperty("PayTime", Store.l(order, "OrderTime"));
			go.addProperty("GoodsState", "refund");
			go.addProperty("RefundOID", Store.s(order, "MOID"));
			go.addProperty("RefundReason", reason);
		} else {
			throw new Failure(400, "refund".equals(state) ? "该订单已退款" : "服务已在进行中，请联系客服");
		}
		JsonObject resp = Backend.ok(go.deepCopy());
		resp.add("order", order.deepCopy());
		return resp;
	}

	/**
	 * PayOrderRequest {token, MOID, PayPasswd}: pays a payment that waits for its third-party order (MOID) from the
	 * balance instead: that order is dropped; body the payment's (last) Order.
	 */
	static JsonObject payOrder(Call call) {
		JsonObject me = call.requireUser();
		JsonObject payment = paymentOf(call.store, call.text("MOID"));
		if (payment == null || Store.l(payment, "UserID") != Store.l(me, "UserID")) {
			throw new Failure(404, "订单不存在");
		}
		if (!"pending".equals(Store.s(payment, "State"))) {
			throw new Failure(400, "该订单已支付或已关闭");
		}
		JsonArray moids = payment.getAsJsonArray("Orders");
		if (moids.size() == 0) {
			throw new Failure(400, "充值订单不能用余额支付");
		}
		checkPayPassword(call, me);
		if (!settle(call.store, payment, false)) {
			throw new Failure(400, "余额不足");
		}
		return Backend.ok(call.store.orders.get(moids.get(moids.size() - 1).getAsString()).deepCopy());
	}

	// ---------------------------------------------------------------- the payment gateway

	/**
	 * The gateway reports the third-party order moid paid (amount in fen): the payment waiting for it is made. Returns
	 * false for an unknown order or a wrong amount. (Tests may call it, holding the store's lock, instead of posting.)
	 */
	public static boolean thirdPartyPaid(Store store, String moid, long amount) {
		JsonObject order = store.orders.get(moid);
		JsonObject payment = paymentOf(store, moid);
		if (order == null || payment == null || !moid.equals(Store.s(payment, "External"))
				|| Store.l(order, "TotalAmount") != amount) {
			return false;
		}
		payment.addProperty("GatewayPaid", 1);
		settle(store, payment, true);
		return true;
	}

	/** POST paygate/notify (form out_trade_no, trade_status, total_fee in yuan): the gateway's notification; answers success|fail. */
	static void gatewayNotify(HttpExchange ex, Store store) throws Exception {
		Map<String, String> form = UploadEndpoints.form(UploadEndpoints.readAll(ex.getRequestBody()));
		String status = form.get("trade_status");
		boolean ok = false;
		if ("TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status) || "SUCCESS".equals(status)) {
			long fen;
			try {
				fen = new java.math.BigDecimal(String.valueOf(form.get("total_fee"))).movePointRight(2).longValueExact();
			} catch (RuntimeException e) {
				fen = -1;
			}
			synchronized (store) {
				ok = form.get("out_trade_no") != null && thirdPartyPaid(store, form.get("out_trade_no"), fen);
			}
		}
		UploadEndpoints.send(ex, 200, "text/plain;charset=UTF-8", (ok ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
	}
}
