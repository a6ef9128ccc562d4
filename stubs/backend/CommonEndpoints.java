/*
 * Stand-in for the app's backend server (not part of the app): the "common/*" endpoints shared by every role
 * (home page, album sets with their comments and likes, a model's page, goods, search seed), working on the Store.
 * Also reads the app's CitysConfig (src/main/assets/citys.json, or the file named by the system property
 * "model.citys") and the goods catalogue (stubs/backend/goods.json, or the property "model.goods").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Endpoint;
import backend.Backend.Failure;

public final class CommonEndpoints {

	/** Models on the home page (and per page of getFirstPageModels when the request names no count). */
	static final int HOME_MODELS = 20;
	/** Latest notices on the home page. */
	static final int HOME_NOTICES = 10;

	private CommonEndpoints() {
	}

	public static void register(Map<String, Endpoint> routes) {
		routes.put("common/getFirstPage_v5", CommonEndpoints::getFirstPageV5);
		routes.put("common/getFirstPageModels", CommonEndpoints::getFirstPageModels);
		routes.put("common/getAlbumsSetList", CommonEndpoints::getAlbumsSetList);
		routes.put("common/getBoardAlbumsList", CommonEndpoints::getBoardAlbumsList);
		routes.put("common/getAlbumsSetDetail", CommonEndpoints::getAlbumsSetDetail);
		routes.put("common/getAlbumsSetDetailWithMore", CommonEndpoints::getAlbumsSetDetailWithMore);
		routes.put("common/getAlbumsSetComment", CommonEndpoints::getAlbumsSetComment);
		routes.put("common/commentAlbumsSet", CommonEndpoints::commentAlbumsSet);
		routes.put("common/deleteCommentAlbumsSet", CommonEndpoints::deleteCommentAlbumsSet);
		routes.put("common/favAlbumsSet", CommonEndpoints::favAlbumsSet);
		routes.put("common/getAlbumsSetFav", CommonEndpoints::getAlbumsSetFav);
		routes.put("common/deleteAlbumsSet", CommonEndpoints::deleteAlbumsSet);
		routes.put("common/deleteAlbums", CommonEndpoints::deleteAlbums);
		routes.put("common/getModelDetailWithAlbums", CommonEndpoints::getModelDetailWithAlbums);
		routes.put("common/findGoods", CommonEndpoints::findGoods);
		routes.put("common/findMyGoods", CommonEndpoints::findMyGoods);
		routes.put("common/getGoodsDetail", CommonEndpoints::getGoodsDetail);
		routes.put("common/getHotKey", CommonEndpoints::getHotKey);
	}

	/** The app's CitysConfig, read anew on each call. */
	static JsonObject citysConfig() throws Exception {
		Path path = Paths.get(System.getProperty("model.citys", "src/main/assets/citys.json"));
		if (!Files.isRegularFile(path)) {
			throw new Failure(500, "citys.json not found: " + path.toAbsolutePath());
		}
		return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/**
	 * GetFirstPageRequest {token?, anchor, ...}: body {banners, smallbanners, searchtypes, notices: the latest published
	 * notices as VNoticeJob (one per job), models: VUser_Model}; every list present.
	 */
	static JsonObject getFirstPageV5(Call call) throws Exception {
		JsonObject viewer = call.optionalUser();
		Long viewerId = viewer == null ? null : Store.l(viewer, "UserID");
		Store store = call.store;

		JsonObject body = new JsonObject();
		// the operator's banners (nothing in the app creates them); a webview banner's page comes with getBannerDetail
		JsonArray banners = new JsonArray();
		for (JsonObject b : store.banners.values()) {
			JsonObject v = b.deepCopy();
			v.remove("HtmlContent");
			banners.add(v);
		}
		body.add("banners", banners);
		body.add("smallbanners", new JsonArray());
		JsonElement searchtypes = citysConfig().get("searchtypes");
		body.add("searchtypes", searchtypes != null && searchtypes.isJsonArray() ? searchtypes.deepCopy() : new JsonArray());

		List<JsonObject> notices = new ArrayList<JsonObject>();
		for (JsonObject n : store.notices.values()) {
			if (Store.isPublished(n)) {
				notices.add(n);
			}
		}
		notices.sort((a, b) -> Long.compare(Store.l(b, "CreateTime"), Store.l(a, "CreateTime")));
		JsonArray noticeJobs = new JsonArray();
		for (JsonObject n : notices.subList(0, Math.min(HOME_NOTICES, notices.size()))) {
			JsonElement jobs = n.get("Jobs");
			if (jobs != null && jobs.isJsonArray() && jobs.getAsJsonArray().size() > 0) {
				for (JsonElement job : jobs.getAsJsonArray()) {
					noticeJobs.add(store.noticeJobView(n, job.getAsJsonObject(), viewerId));
				}
			} else {
				noticeJobs.add(store.noticeJobView(n, null, viewerId));
			}
		}
		body.add("notices", noticeJobs);
		body.add("models", models(store, viewerId, 0, HOME_MODELS));
		return Backend.ok(body);
	}

	/** GetFirstPageRequest {token?, offset?, count?}: body List<VUser_Model>, a page of the models. */
	static JsonObject getFirstPageModels(Call call) {
		JsonObject viewer = call.optionalUser();
		Integer offset = call.integer("offset");
		Integer count = call.integer("count");
		return Backend.ok(models(call.store, viewer == null ? null : Store.l(viewer, "UserID"),
				offset == null || offset < 0 ? 0 : offset, count == null || count <= 0 ? HOME_MODELS : count));
	}

	/** The active users with Role model, heaviest TopWeight then newest first, as VUser_Model. */
	static JsonArray models(Store store, Long viewerId, int offset, int count) {
		List<JsonObject> models = new ArrayList<JsonObject>();
		for (JsonObject u : store.users.values()) {
			if ("model".equals(Store.s(u, "Role")) && !"disable".equals(Store.s(u, "UserState"))) {
				models.add(u);
			}
		}
		models.sort((a, b) -> Store.i(a, "TopWeight") != Store.i(b, "TopWeight")
				? Integer.compare(Store.i(b, "TopWeight"), Store.i(a, "TopWeight"))
				: Long.compare(Store.l(b, "CreateTime"), Store.l(a, "CreateTime")));
		JsonArray page = new JsonArray();
		for (int k = offset; k < models.size() && k < offset + count; k++) {
			JsonObject v = store.modelView(models.get(k), viewerId);
			v.addProperty("Index", k);
			page.add(v);
		}
		return page;
	}

	// ---------------------------------------------------------------- album sets

	/** Favs and comments a set's view carries (the screens load more with getAlbumsSetFav / getAlbumsSetComment). */
	static final int SET_FAVS = 20;
	static final int SET_COMMENTS = 10;
	/** Page size of the set lists when the request names no count. */
	static final int SET_PAGE = 9;

	/**
	 * UserAlbumsSet as a viewer sees it: the record with the author's HeadImg, its Albums (oldest first), FavNum,
	 * CommentNum, the viewer's IsFav / IsComment, and the newest Favs and Comments.
	 */
	static JsonObject setView(Store store, JsonObject set, Long viewerId) {
		long setId = Store.l(set, "ID");
		JsonObject v = set.deepCopy();
		JsonObject author = store.users.get(Store.l(set, "UserID"));
		if (author != null && author.has("HeadImg")) {
			v.add("HeadImg", author.get("HeadImg").deepCopy());
		}
		JsonArray albums = new JsonArray();
		for (JsonObject a : store.albums.values()) {
			if (Store.l(a, "SetRef") == setId) {
				albums.add(a.deepCopy());
			}
		}
		v.add("Albums", albums);
		List<JsonObject> favs = favsOf(store, setId, 0);
		List<JsonObject> comments = commentsOf(store, setId, 0);
		v.addProperty("FavNum", (long) favs.size());
		v.addProperty("CommentNum", (long) comments.size());
		v.addProperty("IsFav", viewerId != null && favOf(store, setId, viewerId) != null ? 1 : 0);
		boolean commented = false;
		for (JsonObject c : comments) {
			commented |= viewerId != null && Store.l(c, "UserID") == viewerId;
		}
		v.addProperty("IsComment", commented ? 1 : 0);
		JsonArray favViews = new JsonArray();
		for (JsonObject f : favs.subList(0, Math.min(SET_FAVS, favs.size()))) {
			favViews.add(favView(store, f));
		}
		v.add("Favs", favViews);
		JsonArray commentViews = new JsonArray();
		for (JsonObject c : comments.subList(0, Math.min(SET_COMMENTS, comments.size()))) {
			commentViews.add(commentView(store, c));
		}
		v.add("Comments", commentViews);
		return v;
	}

	/** The favs of a set, newest first, older than time (0 = all). */
	static List<JsonObject> favsOf(Store store, long setId, long time) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject f : store.favs.values()) {
			if (Store.l(f, "SetRef") == setId && (time <= 0 || Store.l(f, "FavTime") < time)) {
				list.add(f);
			}
		}
		list.sort((a, b) -> Long.compare(Store.l(b, "FavTime"), Store.l(a, "FavTime")));
		return list;
	}

	/** The comments of a set, newest first, older than time (0 = all). */
	static List<JsonObject> commentsOf(Store store, long setId, long time) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject c : store.comments.values()) {
			if (Store.l(c, "SetRef") == setId && (time <= 0 || Store.l(c, "CommentTime") < time)) {
				list.add(c);
			}
		}
		list.sort((a, b) -> Long.compare(Store.l(b, "CommentTime"), Store.l(a, "CommentTime")));
		return list;
	}

	static JsonObject favOf(Store store, long setId, long userId) {
		for (JsonObject f : store.favs.values()) {
			if (Store.l(f, "SetRef") == setId && Store.l(f, "UserID") == userId) {
				return f;
			}
		}
		return null;
	}

	/** UserAlbumsFav with the liker's name, icon, Vip and role as they are now. */
	static JsonObject favView(Store store, JsonObject fav) {
		JsonObject v = fav.deepCopy();
		JsonObject u = store.users.get(Store.l(fav, "UserID"));
		if (u != null) {
			copy(u, "NickName", v, "FavName");
			copy(u, "HeadImg", v, "FavIcon");
			copy(u, "Vip", v, "Vip");
			copy(u, "Role", v, "FavRole");
		}
		return v;
	}

	/** UserAlbumsComment with the writer's name, icon, Vip and role as they are now. */
	static JsonObject commentView(Store store, JsonObject comment) {
		JsonObject v = comment.deepCopy();
		JsonObject u = store.users.get(Store.l(comment, "UserID"));
		if (u != null) {
			copy(u, "NickName", v, "CommentName");
			copy(u, "HeadImg", v, "CommentIcon");
			copy(u, "Vip", v, "Vip");
			copy(u, "Role", v, "CommentRole");
		}
		return v;
	}

	private static void copy(JsonObject from, String name, JsonObject to, String as) {
		if (from.has(name) && !from.get(name).isJsonNull()) {
			to.add(as, from.get(name).deepCopy());
		}
	}

	/** A page of sets, newest first, after the cursor (time = CreateTime and setID = ID of the last one; time <= 0 = first page). */
	static JsonArray setPage(Store store, List<JsonObject> sets, Long viewerId, Long time, Long setId, Integer count) {
		sets.sort((a, b) -> Store.l(a, "CreateTime") != Store.l(b, "CreateTime")
				? Long.compare(Store.l(b, "CreateTime"), Store.l(a, "CreateTime"))
				: Long.compare(Store.l(b, "ID"), Store.l(a, "ID")));
		int limit = count == null || count <= 0 ? SET_PAGE : Math.min(count, 100);
		JsonArray page = new JsonArray();
		for (JsonObject s : sets) {
			if (page.size() >= limit) {
				break;
			}
			long t = Store.l(s, "CreateTime");
			if (time != null && time > 0 && !(t < time
					|| (t == time && setId != null && setId > 0 && Store.l(s, "ID") < setId))) {
				continue;
			}
			page.add(setView(store, s, viewerId));
		}
		return page;
	}

	private static Long id(JsonObject user) {
		return user == null ? null : Store.l(user, "UserID");
	}

	/** The set of the request's SetID, or 404. */
	private static JsonObject set(Call call) {
		Long setId = call.lng("SetID");
		JsonObject set = setId == null ? null : call.store.albumSets.get(setId);
		if (set == null) {
			throw new Failure(404, "该相册不存在");
		}
		return set;
	}

	/** GetAlbumsSetListRequest {token?, UserID, AlbumsType?, time, setID, count}: a page of one user's sets. */
	static JsonObject getAlbumsSetList(Call call) {
		JsonObject viewer = call.optionalUser();
		Long userId = call.lng("UserID");
		if (userId == null || userId <= 0) {
			userId = id(call.requireUser());
		}
		String type = call.text("AlbumsType");
		List<JsonObject> sets = new ArrayList<JsonObject>();
		for (JsonObject s : call.store.albumSets.values()) {
			if (Store.l(s, "UserID") == userId && (type == null || type.equals(firstAlbumType(call.store, s)))) {
				sets.add(s);
			}
		}
		return Backend.ok(setPage(call.store, sets, id(viewer), call.lng("time"), call.lng("setID"), call.integer("count")));
	}

	private static String firstAlbumType(Store store, JsonObject set) {
		for (JsonObject a : store.albums.values()) {
			if (Store.l(a, "SetRef") == Store.l(set, "ID")) {
				return Store.s(a, "AlbumsType");
			}
		}
		return null;
	}

	/** GetModelAlbumsListRequest {token, time, count, setID, myFocus}: the square, every user's sets (myFocus=1: of those I follow). */
	static JsonObject getBoardAlbumsList(Call call) {
		JsonObject viewer = call.optionalUser();
		Integer myFocus = call.integer("myFocus");
		boolean focus = myFocus != null && myFocus == 1;
		if (focus && viewer == null) {
			viewer = call.requireUser();
		}
		List<JsonObject> sets = new ArrayList<JsonObject>();
		for (JsonObject s : call.store.albumSets.values()) {
			JsonObject author = call.store.users.get(Store.l(s, "UserID"));
			if (author != null && !"disable".equals(Store.s(author, "UserState"))
					&& (!focus || call.store.follows(id(viewer), Store.l(s, "UserID")))) {
				sets.add(s);
			}
		}
		return Backend.ok(setPage(call.store, sets, id(viewer), call.lng("time"), call.lng("setID"), call.integer("count")));
	}

	/** GetAlbumsSetDetailRequest {token?, SetID}: body the set. */
	static JsonObject getAlbumsSetDetail(Call call) {
		JsonObject viewer = call.optionalUser();
		return Backend.ok(setView(call.store, set(call), id(viewer)));
	}

	/** As getAlbumsSetDetail, plus others: the author's other sets, newest first. */
	static JsonObject getAlbumsSetDetailWithMore(Call call) {
		JsonObject viewer = call.optionalUser();
		JsonObject set = set(call);
		List<JsonObject> others = new ArrayList<JsonObject>();
		for (JsonObject s : call.store.albumSets.values()) {
			if (Store.l(s, "UserID") == Store.l(set, "UserID") && Store.l(s, "ID") != Store.l(set, "ID")) {
				others.add(s);
			}
		}
		JsonObject resp = Backend.ok(setView(call.store, set, id(viewer)));
		resp.add("others", setPage(call.store, others, id(viewer), null, null, SET_PAGE));
		return resp;
	}

	/** GetAlbumsSetCommentRequest {token?, SetID, time, count}: comments older than time, newest first. */
	static JsonObject getAlbumsSetComment(Call call) {
		JsonObject set = set(call);
		Long time = call.lng("time");
		Integer count = call.integer("count");
		List<JsonObject> list = commentsOf(call.store, Store.l(set, "ID"), time == null ? 0 : time);
		JsonArray body = new JsonArray();
		for (JsonObject c : list.subList(0, Math.min(count == null || count <= 0 ? SET_COMMENTS : count, list.size()))) {
			body.add(commentView(call.store, c));
		}
		return Backend.ok(body);
	}

	/** CommentAlbumsSetRequest {token, SetID, AlbumsID?, Comment}: body the set with the new comment. */
	static JsonObject commentAlbumsSet(Call call) {
		JsonObject me = call.requireUser();
		JsonObject set = set(call);
		String text = call.text("Comment");
		if (text == null) {
			throw new Failure(400, "请输入评论内容");
		}
		Long albumsId = call.lng("AlbumsID");
		if (albumsId != null && albumsId > 0) {
			JsonObject album = call.store.albums.get(albumsId);
			if (album == null || Store.l(album, "SetRef") != Store.l(set, "ID")) {
				throw new Failure(404, "该作品不存在");
			}
		}
		Store store = call.store;
		JsonObject c = new JsonObject();
		c.addProperty("ID", store.nextId("comments"));
		c.addProperty("UserID", id(me));
		c.addProperty("SetRef", Store.l(set, "ID"));
		c.addProperty("AlbumsRef", albumsId == null ? 0L : albumsId);
		c.addProperty("CommentTime", store.now());
		c.addProperty("Comment", text);
		store.comments.put(Store.l(c, "ID"), c);
		return Backend.ok(setView(store, set, id(me)));
	}

	/** DeleteCommentAlbumsSetRequest {token, CommentID}: the writer or the set's author removes a comment; body the comment. */
	static JsonObject deleteCommentAlbumsSet(Call call) {
		JsonObject me = call.requireUser();
		Long commentId = call.lng("CommentID");
		JsonObject c = commentId == null ? null : call.store.comments.get(commentId);
		if (c == null) {
			throw new Failure(404, "该评论不存在");
		}
		JsonObject set = call.store.albumSets.get(Store.l(c, "SetRef"));
		if (Store.l(c, "UserID") != id(me) && (set == null || Store.l(set, "UserID") != id(me))) {
			throw new Failure(403, "不能删除别人的评论");
		}
		call.store.comments.remove(commentId);
		return Backend.ok(commentView(call.store, c));
	}

	/** FavAlbumsSetRequest {token, SetID, AlbumsID?}: likes the set, or takes the like back; body the set. */
	static JsonObject favAlbumsSet(Call call) {
		JsonObject me = call.requireUser();
		JsonObject set = set(call);
		Store store = call.store;
		JsonObject fav = favOf(store, Store.l(set, "ID"), id(me));
		if (fav != null) {
			store.favs.remove(Store.l(fav, "ID"));
		} else {
			Long albumsId = call.lng("AlbumsID");
			fav = new JsonObject();
			fav.addProperty("ID", store.nextId("favs"));
			fav.addProperty("UserID", id(me));
			fav.addProperty("SetRef", Store.l(set, "ID"));
			fav.addProperty("AlbumsRef", albumsId == null ? 0L : albumsId);
			fav.addProperty("FavTime", store.now());
			store.favs.put(Store.l(fav, "ID"), fav);
		}
		return Backend.ok(setView(store, set, id(me)));
	}

	/** GetAlbumsSetFavRequest {token?, SetID, time, count}: likers older than time, newest first. */
	static JsonObject getAlbumsSetFav(Call call) {
		JsonObject set = set(call);
		Long time = call.lng("time");
		Integer count = call.integer("count");
		List<JsonObject> list = favsOf(call.store, Store.l(set, "ID"), time == null ? 0 : time);
		JsonArray body = new JsonArray();
		for (JsonObject f : list.subList(0, Math.min(count == null || count <= 0 ? SET_FAVS : count, list.size()))) {
			body.add(favView(call.store, f));
		}
		return Backend.ok(body);
	}

	/** DeleteAlbumsSetRequest {token, SetID}: the author removes a set with its photos / video, comments and likes. */
	static JsonObject deleteAlbumsSet(Call call) {
		JsonObject me = call.requireUser();
		JsonObject set = set(call);
		if (Store.l(set, "UserID") != id(me)) {
			throw new Failure(403, "不能删除别人的相册");
		}
		List<Long> albumIds = new ArrayList<Long>();
		for (JsonObject a : call.store.albums.values()) {
			if (Store.l(a, "SetRef") == Store.l(set, "ID")) {
				albumIds.add(Store.l(a, "ID"));
			}
		}
		for (Long albumId : albumIds) {
			removeAlbum(call.store, call.store.albums.get(albumId));
		}
		removeSet(call.store, set);
		recountAlbums(call.store, me);
		return Backend.ok((JsonElement) null);
	}

	/** DeleteAlbumsRequest {token, AlbumsID}: the owner removes one photo, video or model card (an emptied set goes too). */
	static JsonObject deleteAlbums(Call call) {
		JsonObject me = call.requireUser();
		Long albumsId = call.lng("AlbumsID");
		JsonObject album = albumsId == null ? null : call.store.albums.get(albumsId);
		if (album == null) {
			throw new Failure(404, "该作品不存在");
		}
		if (Store.l(album, "UserID") != id(me)) {
			throw new Failure(403, "不能删除别人的作品");
		}
		removeAlbum(call.store, album);
		recountAlbums(call.store, me);
		return Backend.ok((JsonElement) null);
	}

	/** Removes an album with its stored files and its uploaded video; a set it empties goes too. */
	static void removeAlbum(Store store, JsonObject album) {
		store.albums.remove(Store.l(album, "ID"));
		JsonObject set = store.albumSets.get(Store.l(album, "SetRef"));
		if (set != null) {
			boolean empty = true;
			for (JsonObject a : store.albums.values()) {
				empty &= Store.l(a, "SetRef") != Store.l(set, "ID");
			}
			if (empty) {
				removeSet(store, set);
			}
		}
		for (String f : new String[] {"URL", "SrcUrl", "SmallUrl"}) {
			String url = Store.s(album, f);
			if (url != null && url.contains("/files/")) {
				store.files.remove(url.substring(url.lastIndexOf('/') + 1));
			}
		}
		String vu = Store.s(album, "LeVU");
		JsonObject video = vu == null ? null : store.videos.remove(vu);
		if (video != null && Store.s(video, "file") != null) {
			store.files.remove(Store.s(video, "file"));
		}
	}

	private static void removeSet(Store store, JsonObject set) {
		long setId = Store.l(set, "ID");
		store.albumSets.remove(setId);
		store.comments.values().removeIf(c -> Store.l(c, "SetRef") == setId);
		store.favs.values().removeIf(f -> Store.l(f, "SetRef") == setId);
	}

	/** Keeps the user's RularAlbumsNum / CertAlbumsNum equal to the number of their rular* / credit* albums. */
	static void recountAlbums(Store store, JsonObject user) {
		int rular = 0;
		int credit = 0;
		for (JsonObject a : store.albums.values()) {
			if (Store.l(a, "UserID") == Store.l(user, "UserID")) {
				String type = String.valueOf(Store.s(a, "AlbumsType"));
				rular += type.startsWith("rular") ? 1 : 0;
				credit += type.startsWith("credit") ? 1 : 0;
			}
		}
		user.addProperty("RularAlbumsNum", rular);
		user.addProperty("CertAlbumsNum", credit);
	}

	// ---------------------------------------------------------------- a model's page

	/** Employment states of a model who got the job (took part in the notice). */
	private static boolean worked(String employState) {
		return employState != null && (employState.startsWith("employ") || employState.startsWith("finish"));
	}

	/**
	 * GetModelDetailRequest {token?, UserID}: body VUser_Model with isFriend, Sets (the newest page), Albums (their
	 * rular* and credit* albums, newest first), the album counts, Evaluates (of them, newest first) and NoticeNum /
	 * WorkNum / MoneyNum (notices taken part in, finished jobs, money received for them).
	 */
	static JsonObject getModelDetailWithAlbums(Call call) {
		JsonObject viewer = call.optionalUser();
		Long userId = call.lng("UserID");
		Store store = call.store;
		JsonObject model = userId == null ? null : store.users.get(userId);
		if (model == null || "disable".equals(Store.s(model, "UserState"))) {
			throw new Failure(404, "该用户不存在");
		}
		JsonObject v = model == viewer ? store.ownUser(model) : store.modelView(model, id(viewer));
		if (model == viewer) {
			v.addProperty("isFriend", 0);
		}
		List<JsonObject> sets = new ArrayList<JsonObject>();
		List<JsonObject> albums = new ArrayList<JsonObject>();
		for (JsonObject s : store.albumSets.values()) {
			if (Store.l(s, "UserID") == userId) {
				sets.add(s);
			}
		}
		for (JsonObject a : store.albums.values()) {
			String type = String.valueOf(Store.s(a, "AlbumsType"));
			if (Store.l(a, "UserID") == userId && (type.startsWith("rular") || type.startsWith("credit"))) {
				albums.add(a);
			}
		}
		albums.sort((a, b) -> Long.compare(Store.l(b, "CreateTime"), Store.l(a, "CreateTime")));
		v.add("Sets", setPage(store, sets, id(viewer), null, null, SET_PAGE));
		JsonArray albumViews = new JsonArray();
		int rular = 0;
		int credit = 0;
		for (JsonObject a : albums) {
			albumViews.add(a.deepCopy());
			rular += Store.s(a, "AlbumsType").startsWith("rular") ? 1 : 0;
			credit += Store.s(a, "AlbumsType").startsWith("credit") ? 1 : 0;
		}
		v.add("Albums", albumViews);
		v.addProperty("RularAlbumsNum", rular);
		v.addProperty("CertAlbumsNum", credit);

		List<JsonObject> evaluates = new ArrayList<JsonObject>();
		for (JsonObject e : store.evaluates.values()) {
			if (Store.l(e, "DesUserID") == userId) {
				evaluates.add(e);
			}
		}
		evaluates.sort((a, b) -> Long.compare(Store.l(b, "Time"), Store.l(a, "Time")));
		JsonArray evaluateViews = new JsonArray();
		for (JsonObject e : evaluates) {
			JsonObject ev = e.deepCopy();
			JsonObject src = store.users.get(Store.l(e, "SrcUserID"));
			if (src != null) {
				for (String f : new String[] {"NickName", "HeadImg", "HeadImgSrc", "HeadImgSquare", "Vip"}) {
					copy(src, f, ev, f);
				}
			}
			evaluateViews.add(ev);
		}
		v.add("Evaluates", evaluateViews);

		java.util.Set<Long> noticeIds = new java.util.HashSet<Long>();
		long works = 0;
		long money = 0;
		for (JsonObject e : store.employs.values()) {
			if (Store.l(e, "ModelID") == userId && worked(Store.s(e, "EmployState"))) {
				noticeIds.add(Store.l(e, "NoticeRef"));
				if (Store.s(e, "EmployState").startsWith("finish")) {
					works++;
				}
				if ("finish_pay".equals(Store.s(e, "EmployState"))) {
					money += Store.l(e, "PayMoney");
				}
			}
		}
		v.addProperty("NoticeNum", (long) noticeIds.size());
		v.addProperty("WorkNum", works);
		v.addProperty("MoneyNum", money);
		return Backend.ok(v);
	}

	// ---------------------------------------------------------------- goods

	/** Loads the operator's catalogue (a JSON array of Goods with their Configs) into store.goods. */
	static void loadGoods(Store store) throws java.io.IOException {
		Path path = Paths.get(System.getProperty("model.goods", "stubs/backend/goods.json"));
		if (!Files.isRegularFile(path)) {
			System.out.println("[backend] no goods catalogue at " + path.toAbsolutePath());
			return;
		}
		for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonArray()) {
			JsonObject g = e.getAsJsonObject();
			store.goods.put(Store.l(g, "GoodsID"), g);
		}
	}

	/** The goods and their config (the first one when configId is null), or 404. */
	static JsonObject config(Store store, JsonObject goods, Long configId) {
		JsonElement configs = goods.get("Configs");
		if (configs != null && configs.isJsonArray()) {
			for (JsonElement c : configs.getAsJsonArray()) {
				if (configId == null || Store.l(c.getAsJsonObject(), "ConfigID") == configId) {
					return c.getAsJsonObject();
				}
			}
		}
		throw new Failure(404, "该服务规格不存在");
	}

	/** Goods with PhotoNodes (from PhotosJson when only that is given) and Configs always present. */
	static JsonObject goodsView(JsonObject goods) {
		JsonObject v = goods.deepCopy();
		if (!v.has("PhotoNodes")) {
			String json = Store.s(goods, "PhotosJson");
			v.add("PhotoNodes", json == null ? new JsonArray() : JsonParser.parseString(json));
		}
		if (!v.has("Configs")) {
			v.add("Configs", new JsonArray());
		}
		return v;
	}

	/** V_Goods: the goods with one config's ConfigID/ConfigRef/Config/Content/Price. */
	static JsonObject vGoods(JsonObject goods, JsonObject config) {
		JsonObject v = goodsView(goods);
		v.addProperty("GoodsRef", Store.l(goods, "GoodsID"));
		if (config != null) {
			v.addProperty("ConfigID", Store.l(config, "ConfigID"));
			v.addProperty("ConfigRef", Store.l(config, "ConfigID"));
			for (String f : new String[] {"Config", "Content", "Price"}) {
				copy(config, f, v, f);
			}
		}
		return v;
	}

	/** FindGoodsRequest {token?, offset, count}: the published goods by Index, each with its first config; count = all. */
	static JsonObject findGoods(Call call) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject g : call.store.goods.values()) {
			if ("publish".equals(Store.s(g, "State"))) {
				list.add(g);
			}
		}
		list.sort((a, b) -> Store.i(a, "Index") != Store.i(b, "Index") ? Integer.compare(Store.i(a, "Index"), Store.i(b, "Index"))
				: Long.compare(Store.l(a, "GoodsID"), Store.l(b, "GoodsID")));
		Integer offset = call.integer("offset");
		Integer count = call.integer("count");
		int from = offset == null || offset < 0 ? 0 : offset;
		int to = count == null || count <= 0 ? list.size() : Math.min(list.size(), from + count);
		JsonArray body = new JsonArray();
		for (int k = from; k < to; k++) {
			JsonObject g = list.get(k);
			JsonElement configs = g.get("Configs");
			boolean any = configs != null && configs.isJsonArray() && configs.getAsJsonArray().size() > 0;
			body.add(vGoods(g, any ? configs.getAsJsonArray().get(0).getAsJsonObject() : null));
		}
		JsonObject resp = Backend.ok(body);
		resp.addProperty("count", (long) list.size());
		return resp;
	}

	/** FindMyGoodsRequest {token, offset, count}: the goods I bought (paid GoodsOrders), newest first, as V_Goods. */
	static JsonObject findMyGoods(Call call) {
		JsonObject me = call.requireUser();
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : call.store.goodsOrders.values()) {
			if (Store.l(o, "UserRef") == id(me) && !"init".equals(Store.s(o, "GoodsState"))) {
				list.add(o);
			}
		}
		list.sort((a, b) -> Long.compare(Store.l(b, "BuyTime"), Store.l(a, "BuyTime")));
		Integer offset = call.integer("offset");
		Integer count = call.integer("count");
		int from = offset == null || offset < 0 ? 0 : offset;
		int to = count == null || count <= 0 ? list.size() : Math.min(list.size(), from + count);
		JsonArray body = new JsonArray();
		for (int k = from; k < to; k++) {
			JsonObject o = list.get(k);
			JsonObject g = call.store.goods.get(Store.l(o, "GoodsRef"));
			if (g == null) {
				continue;
			}
			JsonObject v = vGoods(g, config(call.store, g, Store.l(o, "ConfigRef")));
			for (Map.Entry<String, JsonElement> e : o.entrySet()) {
				v.add(e.getKey(), e.getValue().deepCopy());
			}
			body.add(v);
		}
		JsonObject resp = Backend.ok(body);
		resp.addProperty("count", (long) list.size());
		return resp;
	}

	/** GetGoodsDetailRequest {token?, ID}: body the Goods with its Configs and PhotoNodes. */
	static JsonObject getGoodsDetail(Call call) {
		Long goodsId = call.lng("ID");
		JsonObject g = goodsId == null ? null : call.store.goods.get(goodsId);
		if (g == null || "edit".equals(Store.s(g, "State"))) {
			throw new Failure(404, "该服务不存在");
		}
		return Backend.ok(goodsView(g));
	}

	// ---------------------------------------------------------------- search seed

	/** Hot notices on the search screen. */
	static final int HOT_NOTICES = 10;

	/**
	 * GetHotKeyRequest {token?}: no body; hotkeys = the model labels (CitysConfig.modellabeltypes and those models carry
	 * in UserLabel) by how many models carry them, searchtypes = the notice types of CitysConfig.noticetypes,
	 * hotnotice = the published notices with the most applications (then newest), one VNoticeJob each.
	 */
	static JsonObject getHotKey(Call call) throws Exception {
		JsonObject viewer = call.optionalUser();
		Store store = call.store;
		JsonObject config = citysConfig();

		Map<String, Integer> labels = new java.util.LinkedHashMap<String, Integer>();
		JsonElement vocabulary = config.get("modellabeltypes");
		if (vocabulary != null && vocabulary.isJsonArray()) {
			for (JsonElement e : vocabulary.getAsJsonArray()) {
				labels.put(e.getAsString(), 0);
			}
		}
		for (JsonObject u : store.users.values()) {
			String label = Store.s(u, "UserLabel");
			if ("model".equals(Store.s(u, "Role")) && !"disable".equals(Store.s(u, "UserState")) && label != null) {
				for (String l : new java.util.LinkedHashSet<String>(java.util.Arrays.asList(label.trim().split("\\s+")))) {
					if (!l.isEmpty()) {
						labels.put(l, labels.containsKey(l) ? labels.get(l) + 1 : 1);
					}
				}
			}
		}
		List<String> ranked = new ArrayList<String>(labels.keySet());
		ranked.sort((a, b) -> Integer.compare(labels.get(b), labels.get(a)));
		JsonArray hotkeys = new JsonArray();
		for (String l : ranked) {
			hotkeys.add(l);
		}

		JsonArray searchtypes = new JsonArray();
		JsonElement types = config.get("noticetypes");
		if (types != null && types.isJsonArray()) {
			for (JsonElement group : types.getAsJsonArray()) {
				for (String type : group.getAsJsonObject().keySet()) {
					searchtypes.add(type);
				}
			}
		}

		Map<Long, Integer> applications = new java.util.HashMap<Long, Integer>();
		for (JsonObject e : store.employs.values()) {
			long n = Store.l(e, "NoticeRef");
			applications.put(n, applications.containsKey(n) ? applications.get(n) + 1 : 1);
		}
		List<JsonObject> notices = new ArrayList<JsonObject>();
		for (JsonObject n : store.notices.values()) {
			if (Store.isPublished(n)) {
				notices.add(n);
			}
		}
		notices.sort((a, b) -> {
			int x = applications.getOrDefault(Store.l(a, "NoticeID"), 0);
			int y = applications.getOrDefault(Store.l(b, "NoticeID"), 0);
			return x != y ? Integer.compare(y, x) : Long.compare(Store.l(b, "CreateTime"), Store.l(a, "CreateTime"));
		});
		JsonArray hotnotice = new JsonArray();
		for (JsonObject n : notices.subList(0, Math.min(HOT_NOTICES, notices.size()))) {
			JsonElement jobs = n.get("Jobs");
			JsonObject job = jobs != null && jobs.isJsonArray() && jobs.getAsJsonArray().size() > 0
					? jobs.getAsJsonArray().get(0).getAsJsonObject() : null;
			hotnotice.add(store.noticeJobView(n, job, id(viewer)));
		}

		JsonObject resp = Backend.ok((JsonElement) null);
		resp.add("hotkeys", hotkeys);
		resp.add("searchtypes", searchtypes);
		resp.add("hotnotice", hotnotice);
		return resp;
	}
}
