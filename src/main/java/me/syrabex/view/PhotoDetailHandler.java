/*
 * Applies server results to PhotoDetailActivity's views on the looper of the thread that created
 * the handler. Callers such as SendCommentResponseHandler only post a message with a code and an
 * object. Besides the codes in the class comment, 100 shows msg.obj as a toast and 101 shows the
 * network error.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.model.main.entities.UserAlbumsComment;
import com.model.main.entities.UserAlbumsSet;

import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.adapter.FavPhotoAdapter;

/** PhotoDetailActivity's answers on the UI thread: 1 the like toggled, 2 a page of comments, 3 the comment sent. */
class PhotoDetailHandler extends Handler {
	final PhotoDetailActivity activity;

	PhotoDetailHandler(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			UserAlbumsSet favSet = (UserAlbumsSet) msg.obj;
			// A null IsFav counts as not liked, and any positive value counts as liked.
			boolean faved = favSet.IsFav != null && favSet.IsFav > 0;
			activity.albumsSet.IsFav = favSet.IsFav;
			activity.albumsSet.FavNum = favSet.FavNum;
			activity.albumsSet.Favs = favSet.Favs;
			AppState.getInstance().flagT = faved;
			TimestampRecord record = new TimestampRecord();
			record.setStartTime(activity.albumsSet.ID);
			record.setIndex(faved ? 1 : 0);
			record.setEndTime(favSet.FavNum);
			// Each toggle appends a record to AppState.rongListeners carrying the set ID, 1 or 0
			// for the like, and the like count.
			AppState.getInstance().rongListeners.add(record);
			activity.favs.clear();
			// At most eight likers are shown. With 11 Favs the first 8 are copied and countView
			// appears; with exactly 8 it stays gone. A new adapter is built over favs each time.
			activity.favs.addAll(favSet.Favs.subList(0, Math.min(8, favSet.Favs.size())));
			activity.photoAdapter = new FavPhotoAdapter(activity.favs, activity);
			activity.gridView.setAdapter(activity.photoAdapter);
			activity.countView.setVisibility(favSet.Favs.size() > 8 ? View.VISIBLE : View.GONE);
			activity.zanImage.setImageResource(faved ? R.drawable.praise_img_to : R.drawable.praise_img);
			activity.fanCountText.setTextColor(Color.parseColor(faved ? "#FF488B" : "#b2b2b2"));
			activity.fanCountText.setText("" + favSet.FavNum);
			activity.zanCountText.setText("" + favSet.FavNum);
			break;
		case 2:
			// A page of comments is appended rather than replacing the list, so each load from
			// ScrollTouchListener makes the list longer.
			activity.commentAdapter.getComments().addAll((List<UserAlbumsComment>) msg.obj);
			activity.commentAdapter.notifyDataSetChanged();
			break;
		case 3:
			UserAlbumsSet commentSet = (UserAlbumsSet) msg.obj;
			activity.albumsSet.CommentNum = commentSet.CommentNum;
			activity.messageCountText.setText("" + commentSet.CommentNum);
			// After a comment is sent, the list is replaced by the set's full Comments, and the
			// input is then cleared.
			activity.commentAdapter.getComments().clear();
			activity.commentAdapter.getComments().addAll(commentSet.Comments);
			activity.commentAdapter.notifyDataSetChanged();
			activity.sendEditText.setText("");
			activity.hideKeyboard(activity.sendEditText);
			break;
		case 100:
			AppUtils.showToastWithDefault("", (String) msg.obj);
			break;
		case 101:
			AppUtils.showNetworkError();
			break;
		}
	}
}
