/*
 * Shows the signed-in user's album sets in a list and opens a detail screen when a finished set is
 * tapped. The list merges two shared collections from AppState: sets still in albumSetsC come
 * first, followed by albumSetsB, after any set present in both has been dropped from albumSetsC.
 * Upload and network-error listeners are registered on the EventBus during view setup and
 * unregistered by the ids they returned when the activity is destroyed. When the detail screen
 * returns under request code 222, the list is rebuilt.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.UserAlbumsSet;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.view.adapter.MyAlbumsAdapter;
import me.syrabex.widget.ActionDialog;

public class MyPhotoActivity extends BaseActivity implements View.OnClickListener {
	TextView backButton;
	LinearLayout menuButton;
	ListView albumList;
	View headerView;
	MyAlbumsAdapter albumAdapter;
	List<UserAlbumsSet> albums = new ArrayList<UserAlbumsSet>();
	List<UserAlbumsSet> displayAlbums = new ArrayList<UserAlbumsSet>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_photo);
		initViews();
		reloadAlbums();
	}

	/**
	 * Each set in albumSetsB removes its twin from albumSetsC, so a set appears once. Example: C
	 * holds IDs {5, null} and B holds {5, 7}. C shrinks to {null} and the adapter shows [null, 5,
	 * 7].
	 */
	final void reloadAlbums() {
		// 刷新上传中的相册列表
		for (UserAlbumsSet set : AppState.getInstance().albumSetsB) {
			this.removeUploadedSet(set);
		}
		System.out.println("--------上传集合大小："
				+ AppState.getInstance().albumSetsC.size());
		displayAlbums.clear();
		displayAlbums.addAll(AppState.getInstance().albumSetsC);
		displayAlbums.addAll(AppState.getInstance().albumSetsB);
		// The adapter's own list is refilled and notified, because the adapter was built on the
		// albums field and displayAlbums is never handed to it.
		albumAdapter.getSets().clear();
		albumAdapter.getSets().addAll(displayAlbums);
		albumAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 222 is the request code openAlbumSet uses, so returning from a detail screen rebuilds
		// the merged list.
		case 222:
			reloadAlbums();
			break;
		}
	}

	int uploadCallbackId = -1;
	int netErrorCallbackId = -1;

	@Override
	protected void onDestroy() {
		// If registration failed in initViews, both ids are still -1 when they are unregistered
		// here.
		try {
			EventBus.getInstance().unregister("com.model.albumsset.upload", uploadCallbackId);
			EventBus.getInstance().unregister("me.syrabex.event.neterror", netErrorCallbackId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void initViews() {
		try {
			uploadCallbackId = EventBus
					.getInstance()
					.register("com.model.albumsset.upload", new PhotoEventListener(this));
			netErrorCallbackId = EventBus.getInstance().register("me.syrabex.event.neterror",
					new NetworkErrorListener(this));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		TextView tvMyPhoto = (TextView) findViewById(R.id.title);
		// The title is only replaced for the roles business or fans; for other roles, or with no
		// user, the layout text stays.
		if (AppState.getInstance().currentUser != null) {
			if (AppState.getInstance().currentUser.Role.equals("business")
					|| AppState.getInstance().currentUser.Role.equals("fans")) {
				tvMyPhoto.setText("我的相册");
			}
		}
		headerView = View.inflate(this, R.layout.photo_header, null);
		menuButton = (LinearLayout) headerView.findViewById(R.id.btn_menu);
		backButton = (TextView) findViewById(R.id.btn_back);
		albumList = (ListView) findViewById(R.id.album_view);
		albumList.addHeaderView(headerView);
		albumAdapter = new MyAlbumsAdapter(albums, this, albumList);
		albumList.setAdapter(albumAdapter);
		albumList.setOnItemClickListener(new AlbumItemClickListener(this));
		albumList.setOnItemLongClickListener(new AlbumLongClickListener(this));
		menuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		albumList.setOnScrollListener(new MyPhotoScrollListener(this));
	}

	/**
	 * selectedUser is set even when the tap is then ignored because the set has no ID or is not
	 * finished.
	 */
	final void openAlbumSet(UserAlbumsSet set) {
		AppState.getInstance().selectedUser = AppState.getInstance().currentUser;
		if (set.ID == null || set.SetState != UserAlbumsSet.State.finish) {
			return;
		}
		// The list passed on holds the adapter's sets minus unfinished or ID-less sets that are
		// still in albumSetsC. The flag extra is the tapped set's position in it. Example: adapter
		// [u, a(3), b(4)] with u uploading; tapping b gives [a, b] and index 1. If nothing
		// matches, the index equals the list size.
		List<UserAlbumsSet> sets = new ArrayList<UserAlbumsSet>();
		sets.addAll(albumAdapter.getSets());
		for (UserAlbumsSet set1 : AppState.getInstance().albumSetsC) {
			if (set1.ID == null || set1.SetState != UserAlbumsSet.State.finish) {
				sets.remove(set1);
			}
		}
		int index = 0;
		for (UserAlbumsSet set2 : sets) {
			if (set2.ID == set.ID) {
				break;
			}
			index++;
		}
		AppState.getInstance().albumSetsA = sets;
		AppState.getInstance().albumSetDraft = set;
		Intent intent = new Intent();
		// A video detail screen is chosen only when the first album's type text contains "video".
		// Empty or null album lists go to the normal detail screen.
		if (set.Albums != null && set.Albums.size() > 0) {
			if (set.Albums.get(0).AlbumsType.toString().contains("video")) {
				intent.setClass(this, AlbumSetVideoDetailActivity.class);
			} else {
				intent.setClass(this, AlbumSetDetailActivity.class);
			}
		} else {
			intent.setClass(this, AlbumSetDetailActivity.class);
		}
		intent.putExtra("flag", index);
		intent.putExtra("isDel", true);
		this.startActivityForResult(intent, 222);
	}

	/**
	 * Requests the current user's albums after the given set and album ids, one page at a time.
	 * AlbumListCallback receives the result, and currentUser must be non-null here.
	 */
	final void loadAlbumPage(long setId, long albumId) {
		AlbumManager.getInstance().getAlbumsSetList(
				AppState.getInstance().currentUser.UserID, setId, albumId,
				pageSize, new AlbumListCallback(this));
	}

	/**
	 * Only the first albumSetsC entry with the same ID value is removed. The break after removal
	 * stops the loop before the iterator touches the changed list. set.ID is unboxed, so it must
	 * not be null.
	 */
	private void removeUploadedSet(UserAlbumsSet set) {
		if (AppState.getInstance().albumSetsC.size() > 0) {
			for (UserAlbumsSet album : AppState.getInstance().albumSetsC) {
				if (album.ID != null && album.ID.longValue() == set.ID.longValue()) {
					// When the set's first album has no SmallUrl, the thumbnail is kept from the
					// uploading entry before that entry is dropped.
					if (set.Albums != null && set.Albums.size() > 0
							&& set.Albums.get(0).SmallUrl == null) {
						set.smallImage = album.smallImage;
					}
					AppState.getInstance().albumSetsC.remove(album);
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_menu:
			this.showPhotoMenu();
			break;
		}
	}

	private void showPhotoMenu() {
		Bundle bundle = new Bundle();
		Dialog dialog = new ActionDialog(this, R.style.MyDialog, bundle);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.show();
		// Tapping outside the menu dismisses it; the cancel button also closes it through its own
		// listener.
		dialog.setCanceledOnTouchOutside(true);
		Button takeCancelBt = (Button) dialog.findViewById(R.id.btn_take_cancel);
		Button BtOrignal = (Button) dialog.findViewById(R.id.bt_Camera);
		Button btthumbnail = (Button) dialog.findViewById(R.id.bt_Photo);
		takeCancelBt.setOnClickListener(new DismissDialogClickListener2(this, dialog));
		BtOrignal.setText("视频");
		// 视频
		BtOrignal.setOnClickListener(new UploadPhotoClickListener(this, dialog));
		btthumbnail.setText("图片");
		btthumbnail.setOnClickListener(new UploadVideoClickListener(this, dialog));
	}
}
