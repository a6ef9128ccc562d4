/*
 * Shows the user's contacts as an expandable, grouped list with a letter index, alongside a flat
 * second list, a title popup with two tab items, and a search dialog. Contact data comes from the
 * AppState.friendList cache or, when that cache is empty, from UserService through
 * FriendsResultCallback. onResume decides between a full refresh, when AppState.canLoadMore is
 * set, and a copy of the cache into expandAdapter. Most event handling sits in small listener and
 * handler classes built with this activity, which reach its package-private fields directly.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.UserFriend;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.view.adapter.FriendAdapter;
import me.syrabex.view.adapter.FriendListAdapter;
import me.syrabex.view.adapter.FriendListAdapter2;
import me.syrabex.widget.AssortView;
import me.syrabex.widget.PopMenu;
import me.syrabex.widget.SearchDialog;

@SuppressLint("HandlerLeak")
public class MyContactActivity extends BaseActivity implements View.OnClickListener {
	TextView backButton;
	TextView titleView;
	TextView searchView;

	LinearLayout searchBar;
	ExpandableListView contactList;
	FriendListAdapter2 expandAdapter;
	FriendListAdapter friendAdapter;
	/**
	 * Passed to expandAdapter when it is built; refreshContacts clears it before contacts are
	 * loaded again.
	 */
	List<UserFriend> friends = new ArrayList<UserFriend>();
	List<UserFriend> filteredFriends = new ArrayList<UserFriend>();
	/**
	 * Backs friendAdapter, which feeds fensListView.
	 */
	List<UserFriend> friendList = new ArrayList<UserFriend>();
	Handler handler;
	int currentTab = 0;
	RelativeLayout rootLayout;
	ListView fensListView;
	FriendAdapter searchAdapter;
	String keyword;
	AssortView assortView;

	/**
	 * Built with this activity, so the message that refreshContacts sends (what = 1) is handled
	 * against this instance.
	 */
	Handler messageHandler = new MyContactHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_my_contact);
		currentTab = 0;
		initViews();
	}

	/**
	 * -1 means no listener is held. Both onPause and onDestroy unregister the listener and reset
	 * this to -1, so whichever of them runs second does nothing.
	 */
	int msgListenerId = -1;

	@Override
	public void onDestroy() {
		try {
			if (msgListenerId >= 0) {
				EventBus.getInstance().unregister("com.model.user.newimmsg",
						msgListenerId);
				msgListenerId = -1;
			}
		} catch (Exception e) {

		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before the reload starts, so later resumes take the cached branch
		// instead of reloading again.
		if (AppState.getInstance().canLoadMore) {
			AppState.getInstance().canLoadMore = false;
			refreshContacts();
		} else {
			if (expandAdapter != null) {
				expandAdapter.getFriends().clear();
				expandAdapter.getFriends().addAll(
						AppState.getInstance().friendList);
				// Groups are rebuilt before getGroupCount is read because the count comes from
				// those groups. Every group is then expanded, since an ExpandableListView starts
				// with its groups collapsed.
				expandAdapter.buildGroups();
				int count = expandAdapter.getGroupCount();
				for (int i = 0; i < count; i++) {
					contactList.expandGroup(i);
				}
				expandAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (msgListenerId >= 0) {
				EventBus.getInstance().unregister("com.model.user.newimmsg",
						msgListenerId);
				msgListenerId = -1;
			}
		} catch (Exception e) {
		}
	}

	PopMenu popupMenu;
	ArrayList<ItemInfo> tabItems;
	AdapterView.OnItemClickListener itemClickListener = new TabSwitchListener(this);

	List<MessageItem> resultList;

	/**
	 * Starts the wait dialog in both cases. If AppState.friendList has entries, messageHandler
	 * builds the list from them; otherwise the server is asked for friends starting at id 0.
	 */
	final void refreshContacts() {
		startWaitDialog();
		friends.clear();
		if (AppState.getInstance().friendList.size() > 0) {
			messageHandler.sendEmptyMessage(1);
		} else {
			loadFriends(0);
		}
	}

	/**
	 * startId goes both into the request and into FriendsResultCallback.
	 */
	final void loadFriends(int startId) {
		AppState.getInstance().showOnUiThread(this);
		UserService.getInstance().getMyFriends(null, startId,
				new FriendsResultCallback(this, startId));
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.txt_title);
		rootLayout = (RelativeLayout) findViewById(R.id.rlly_view);

		fensListView = (ListView) findViewById(R.id.fens_lstview);
		searchBar = (LinearLayout) findViewById(R.id.search_view);
		friendAdapter = new FriendListAdapter(friendList, this);
		fensListView.setAdapter(friendAdapter);

		searchView = (TextView) findViewById(R.id.txt_search);
		searchView.setOnClickListener(this);

		popupMenu = new PopMenu(mContext);
		tabItems = new ArrayList<ItemInfo>();
		ItemInfo tab1 = new ItemInfo();
		tab1.setTitle("关注");
		tabItems.add(tab1);
		ItemInfo tab2 = new ItemInfo();
		tab2.setTitle("粉丝");
		tabItems.add(tab2);
		popupMenu.addItems(tabItems);
		popupMenu.setOnItemClickListener(itemClickListener);

		contactList = (ExpandableListView) findViewById(R.id.lst_view_contact);
		assortView = (AssortView) findViewById(R.id.assort);
		expandAdapter = new FriendListAdapter2(this, friends);
		contactList.setAdapter(expandAdapter);
		contactList.setOnChildClickListener(new ExpandableChildClickListener(
				this));
		fensListView.setOnItemClickListener(new ContactItemClickListener(this));
		// Expands whatever groups exist during setup; onResume repeats this after the data
		// changes.
		int count = expandAdapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			contactList.expandGroup(i);
		}

		assortView.setOnTouchAssortListener(new LetterSelectListener(this));

		backButton.setOnClickListener(this);
		titleView.setOnClickListener(this);

		handler = new Handler();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_back:
			finish();
			break;

		case R.id.txt_title:
			popupMenu.show(v);
			break;

		case R.id.txt_search:
			searchBar.setVisibility(View.GONE);
			// The inline search bar is hidden while the dialog handles search input.
			final Dialog searchDialog = new SearchDialog(this, R.style.MyDialog);
			searchDialog.show();
			searchDialog.setCanceledOnTouchOutside(true);

			// Views are looked up only after show(), which is when a Dialog runs its onCreate and
			// sets its content.
			final EditText editText = (EditText) searchDialog
					.findViewById(R.id.edit_keyword);
			TextView cancelView = (TextView) searchDialog
					.findViewById(R.id.btn_cancle);

			final LinearLayout resultView = (LinearLayout) searchDialog
					.findViewById(R.id.search_result);
			final TextView noResultView = (TextView) searchDialog
					.findViewById(R.id.noresult_view);
			ListView resultListView = (ListView) searchDialog
					.findViewById(R.id.result_lstView);
			ImageView delView = (ImageView) searchDialog
					.findViewById(R.id.img_del);

			// A new adapter is made each time the dialog opens, but it always wraps the shared
			// searchResults list.
			searchAdapter = new FriendAdapter(searchResults, this);
			resultListView.setAdapter(searchAdapter);

			delView.setOnClickListener(new ClearSearchClickListener(this,
					editText, resultView));
			resultListView
					.setOnItemClickListener(new ContactItemHideKeyboardListener(
							this));
			searchDialog.setOnCancelListener(new DialogCancelListener(this));

			cancelView.setOnClickListener(new HideKeyboardDismissListener(this,
					searchDialog));
			// The request to show the input runs 300 ms after show() rather than immediately.
			postHandler.postDelayed(new ShowInputRunnable(this, editText), 300);
			// The text watcher and the editor-action listener get the same result and no-result
			// views, so typing and pressing the action key update the same display.
			editText.addTextChangedListener(new FriendSearchWatcher2(this,
					editText, delView, resultView, resultListView, noResultView));
			editText.setOnEditorActionListener(new FriendSearchActionListener2(
					this, editText, resultView, resultListView, noResultView));
		}
	}

	List<UserFriend> allFriends = new ArrayList<UserFriend>();
	/**
	 * Backs searchAdapter in every search dialog opened.
	 */
	List<UserFriend> searchResults = new ArrayList<UserFriend>();
	/**
	 * Created along with the activity and bound to the thread that builds it; it delays the input
	 * request.
	 */
	Handler postHandler = new Handler();
}
