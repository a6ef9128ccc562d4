/*
 * Receives the notice detail for a messaging group that RongEventHandler.getGroupInfo looked up,
 * and builds a Rong Group from it. The group's ID is the notice ID, its name the notice title and
 * its portrait the notice's type image. The group is stored both in AppState.groupCache and in
 * RongIM's group info cache.
 */
package me.syrabex.view;

import android.net.Uri;

import com.model.main.data.guest.GetNoticeDetailResponse;
import com.model.main.entities.Notice;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class NoticeDetailCallback implements TaskCallback {

	final RongEventHandler rHandler;

	NoticeDetailCallback(RongEventHandler rHandler) {
		this.rHandler = rHandler;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		GetNoticeDetailResponse resp = (GetNoticeDetailResponse) response;
		// Both the HTTP status and the status inside the body must be 200; otherwise nothing is
		// cached, and the next getGroupInfo call for this ID requests it again.
		if (statusCode != 200 || resp.status != 200) {
			return;
		}
		Notice notice = resp.body;
		// A notice without a type image gets a fixed default group icon.
		Uri TypeImg = notice.TypeImg == null ? Uri.parse("http://cdn.example/imgs/icons/groupicon.png")
				: Uri.parse(notice.TypeImg);
		
		String noticeIdStr = String.valueOf(notice.NoticeID);
		Group group = new Group(noticeIdStr, notice.Title, TypeImg);
		AppState.getInstance().groupCache.put(noticeIdStr, group);
		RongIM.getInstance().refreshGroupInfoCache(group);
	}

}
