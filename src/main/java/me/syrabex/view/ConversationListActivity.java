package me.syrabex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.model.main.entities.UserFriend;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.app.ModelApplication;
import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.view.adapter.FriendAdapter;
import me.syrabex.view.adapter.FriendListAdapter2;
import me.syrabex.view.business.BNMessageActivity;
import me.syrabex.view.model.MDMessageActivity;
import me.syrabex.widget.AssortView;
import me.syrabex.widget.MessageDialog3;
import me.syrabex.widget.SearchDialog;
import me.syrabex.widget.SegmentedRadioGroup;

/**
 * 会话列表、联系人
 * 
 */
@SuppressLint("HandlerLeak")
public class ConversationListActivity extends FragmentActivity implements OnClickListener {

	LinearLayout fragmentLayout;
	RelativeLayout viewLayout;
	
	TextView msgCountText;
	ImageView toMessageImage;
	ExpandableListView contactListView;
	AssortView assortView;
	FriendListAdapter2 contactAdapter;
	
	LinearLayout searchLayout;
	TextView searchText;
	FriendAdapter searchAdapter;
	
	View emptyView;
	View listView;

	Handler handler;
	
	String pendingKey;
	/**
	 * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
	 * press always shows the toast.
	 */
	private long lastBackPressTime;

	/**
	 * friends backs contactAdapter and searchResults backs the search dialog's adapter; both lists
	 * are handed to the adapters as built.
	 */
	List<UserFriend> friends = new ArrayList<UserFriend>();
	List<UserFriend> pendingFriends = new ArrayList<UserFriend>();
	List<UserFriend> searchResults = new ArrayList<UserFriend>();
	
	/**
	 * -1 marks a failed registration; onDestroy passes whatever id is stored to unregister.
	 */
	int userOperationId = -1;
	int notifyId = -1;
	int pageIndex = 0;

	/**
	 * A single touch listener shared by the OK and cancel buttons of every confirm dialog.
	 */
	protected OnTouchListener touchListener = new ModelDetailHandler(this);
	/**
	 * While true, loadFriends starts no new request; it is set just before the friends request is
	 * sent.
	 */
	boolean requesting = false;
	Handler uiHandler = new ConversationListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.conversation_list);

		// The cached friend list is emptied before any load so old data is never shown.
		AppState.getInstance().friendList.clear();//清空好友数据
		// "0" takes the full-fetch branch of loadBlacklist.
		loadBlacklist("0");
		
		// Both results are discarded; only the calls are made, and the client call only with a
		// user and a server connection.
		RongIM.getInstance();
		if (AppState.getInstance().currentUser != null && AppState.getInstance().serverConnected) {
			RongIM.getInstance().getRongIMClient();
		}

		ConversationListFragment fragment = new ConversationListFragment();
		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName)
				.buildUpon()
				.appendPath("conversationlist")
				.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")// 设置私聊会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")// 设置群组会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")// 设置讨论组会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")// 设置系统会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")// 设置客服会话非聚合显示
				.build();

		fragment.setUri(uri);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// The fragment goes into the conversationlist container and is committed before the other
		// views are bound.
		transaction.add(R.id.conversationlist, fragment);
		transaction.commit();
		
		initViews();
		
		try {
			// register returns an id for later unregistering; a RemoteException leaves -1 instead.
			userOperationId = EventBus.getInstance().register("com.user.operation", new UserOperationListener(this));
		} catch (RemoteException e) {
			userOperationId = -1;
			e.printStackTrace();
		}
		
		try {
			notifyId = EventBus.getInstance().register("com.model.notifycation", new NotificationEventListener(this));
		} catch (RemoteException e) {
			notifyId = -1;
			e.printStackTrace();
		}
		
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		try {
			// Each unregister has its own try block, so a failure on the first does not skip the
			// second.
			EventBus.getInstance().unregister("com.user.operation", userOperationId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		try {
			EventBus.getInstance().unregister("com.model.notifycation", notifyId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		super.onDestroy();
	}
	
	//获取黑名单数据，由于涉及到网络请求，所以操作是异步的
	void loadBlacklist(String loadmodel) {		
		// "1" is the refresh path driven by AppState.pendingArgs; any other value clears
		// pendingArgs and fetches the full blacklist into BlacklistRefreshCallback. On "1": null
		// or empty pendingArgs does nothing, two or more args fetch the blacklist into
		// BlacklistLoadCallback, and exactly one clears pendingArgs and refreshes the adapter.
		// E.g. {"a","b"} gives size 2 and a fetch.
		if(loadmodel.equals("1")){
			if(AppState.getInstance().pendingArgs!=null&&AppState.getInstance().pendingArgs.length>0){ 
				// Items is a copy used only for logging and for its size, which equals
				// pendingArgs.length.
				List<String> items = new ArrayList<String>();
				for (String arg : AppState.getInstance().pendingArgs) {
					items.add(arg);
					System.out.println("------------集合数据："+arg);
				}
				System.out.println("-------------集合大小："+items.size());
				if(items.size()>1){
					//拉取到黑名单的数据之后，执行更新操作
					System.out.println("-------------获取黑名单刷新数据");
					if(RongIM.getInstance().getRongIMClient()!=null){
						RongIM.getInstance().getRongIMClient().getBlacklist(new BlacklistLoadCallback(this));
					}
				}else{
					System.out.println("--------------直接刷新数据");
					AppState.getInstance().pendingArgs = null;
					// runOnUiThread posts the adapter refresh to the main thread whichever thread
					// called loadBlacklist.
					runOnUiThread(new AdapterRefresher(this));
				}
			}
		}else{
			
			AppState.getInstance().pendingArgs = null;//置null
			
			System.out.println("--------------------------**********开始获取数据************-----------------------");
			if(RongIM.getInstance().getRongIMClient()!=null){
				RongIM.getInstance().getRongIMClient().getBlacklist(new BlacklistRefreshCallback(this));
			}
		}
	}

	@Override
	public void onResume() {
		// Redraws contacts on every return so changes made while away appear.
		if (contactAdapter != null) {
			contactAdapter.notifyDataSetChanged();
		}
		
		MobclickAgent.onResume(this);
		super.onResume();
	}

	private void initViews() {
		emptyView = findViewById(R.id.ll_empty);
		listView = findViewById(R.id.ll_list);
		
		searchLayout = (LinearLayout) findViewById(R.id.search_view);
		searchText = (TextView) findViewById(R.id.txt_search);
		searchText.setOnClickListener(this);
		
		fragmentLayout = (LinearLayout) findViewById(R.id.rlly_fragment);
		viewLayout = (RelativeLayout) findViewById(R.id.rlly_view);
		toMessageImage = (ImageView)findViewById(R.id.toMessage);
		msgCountText = (TextView)findViewById(R.id.msgCount);
		
		SegmentedRadioGroup segmentedGroup = (SegmentedRadioGroup)findViewById(R.id.segment_text);
		segmentedGroup.setOnCheckedChangeListener(new TabCheckedListener(this, segmentedGroup));
		
		contactListView = (ExpandableListView) findViewById(R.id.lst_view_contact);
		assortView=(AssortView) findViewById(R.id.assort);
		
		// The adapter is built over the friends list that the load callbacks update.
		contactAdapter = new FriendListAdapter2(this, friends);
		contactListView.setAdapter(contactAdapter);
		contactListView.setOnChildClickListener(new GroupChildClickListener(this));
		
		//设置字母导航触摸监听
		assortView.setOnTouchAssortListener(new AssortTouchListener(this));
				
		toMessageImage.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		
		// The badge is set once here and refreshed when a message screen started with request code
		// 333 returns.
		updateMessageCount();
	}
	
	final void handleAddContact(long userId,String remark) {
		   // Each call replaces the handler field with a new Handler; the callback gets the userId
		   // and remark it needs after the contact is added.
		   handler = new Handler();
		   //add contact
		   UserService.getInstance().addContact(userId, new GroupInfoCallback(this, userId,remark));
	}
	
	//显示确认对话框
	final void showConfirmDialog(String content, String processBy,Activity context) {
		   //confirm dialog
           Dialog dialog =  new MessageDialog3(context, R.style.MyDialog,true,content);
           
		   // The dialog is shown before its buttons are looked up; touching outside it does not
		   // cancel it.
		   dialog.show();
		   
		   dialog.setCanceledOnTouchOutside(false);
		   
		   //ok button
		   TextView btnOK = (TextView) dialog.findViewById(R.id.alert_ok);
		   TextView txtMessage = (TextView) dialog.findViewById(R.id.alert_title);
		   // The OK handler gets the calling activity, processBy and the dialog; cancel only gets
		   // the dialog.
		   btnOK.setOnClickListener(new AlbumSetDetailWithMoreHandler(this,context,processBy,dialog));
		   
		   //cancel button
		   TextView btnCancel = (TextView) dialog.findViewById(R.id.alert_back);
		   txtMessage.setText("提示信息");
		   btnOK.setText("确定");
		   btnCancel.setText("取消");
		   //取消按钮
		   btnCancel.setOnClickListener(new AlbumSetCommentHandler(this,dialog));
		   
		   btnOK.setOnTouchListener(touchListener);
		   btnCancel.setOnTouchListener(touchListener);
			
	}
	
	//加载好友列表
	void loadFriends(final int pageIndex) {
		// Only one request at a time: calls made while requesting is true are dropped.
		if (!requesting) {
			requesting = true;
			AppState.getInstance().showOnUiThread(this);
			// The page index goes to the callback as well, so the result is tied to the page that
			// was asked for.
			UserService.getInstance().getMyFriends(null,pageIndex,new CommentAlbumsSetHandler(this,pageIndex));
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 333 is the request code used when either message screen is opened in onClick.
		if(requestCode == 333) {
			updateMessageCount();
		}
	}
	
	private void updateMessageCount() {
		// A positive count shows the badge with the number, e.g. 3 shows "3"; zero or less hides
		// it.
		int count = AppState.getInstance().getPendingCount();
		
		if(count>0) {
			msgCountText.setVisibility(View.VISIBLE);
			msgCountText.setText(String.valueOf(count));
		} else {
			msgCountText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_search: {
			   // The inline search bar is hidden while the search dialog is open; the cancel
			   // listeners get this activity.
			   searchLayout.setVisibility(View.GONE);
			   //search dialog
	           Dialog dialog =  new SearchDialog(this, R.style.MyDialog);
			   
			   dialog.show();
			   
			   dialog.setCanceledOnTouchOutside(true);
			   
			   EditText keywordEdit = (EditText) dialog.findViewById(R.id.edit_keyword);
			   TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancle);
			   TextView viewNoResult = (TextView) dialog.findViewById(R.id.noresult_view);
			   ListView resultListView = (ListView) dialog.findViewById(R.id.result_lstView);
			   ImageView imageDelete = (ImageView) dialog.findViewById(R.id.img_del);
			   
			   // A new adapter is built on each opening, over the same searchResults list.
			   searchAdapter = new FriendAdapter(searchResults,this);
			   resultListView.setAdapter(searchAdapter);
			   
			   imageDelete.setOnClickListener(new ClearSearchListener(this,keywordEdit));
			   resultListView.setOnItemClickListener(new AlbumSetFavHandler(this));
				
			   dialog.setOnCancelListener(new DeleteAlbumSetHandler(this));
				
			   btnCancel.setOnClickListener(new SearchDialogCancelListener(this,dialog));
					
			   // Showing the keyboard waits 300 ms after show() so the dialog's edit field is on
			   // screen.
			   searchHandler.postDelayed(new ShowKeyboardRunnable(this,keywordEdit), 300);
				
			   // Typing and the keyboard action both get the result list and the no-result view,
			   // so either can switch what the dialog shows.
			   keywordEdit.addTextChangedListener(new FriendSearchWatcher(this,keywordEdit,imageDelete,resultListView,viewNoResult));
				
			   keywordEdit.setOnEditorActionListener(new FriendSearchActionListener(this,keywordEdit,resultListView,viewNoResult));
		}
			break;
		//点击跳转到发现页面
		case R.id.tv_attention:{
			// Opens SearchActivity with flag "0" and action 1, only when a user is logged in.
			if(AppState.instance.currentUser!=null){
				Intent intent = new Intent();
				intent.setClass(this, SearchActivity.class);
				intent.putExtra("flag", "0");
				intent.putExtra("action", 1);
				startActivity(intent);
			}
			break;
		}
		case R.id.toMessage: {
			// Business and fans roles open BNMessageActivity, any other non-null role opens
			// MDMessageActivity; a null user or role does nothing.
			if(AppState.getInstance().currentUser!=null&&AppState.getInstance().currentUser.Role!=null){
				if(AppState.getInstance().currentUser.Role.equals("business")||AppState.getInstance().currentUser.Role.equals("fans")){
					Intent intent = new Intent();
					intent.setClass(this, BNMessageActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, 333);
				}else{
					Intent intent = new Intent();
					intent.setClass(this, MDMessageActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, 333);
				}
			}
		}
			break;
		}
	}
	
	//Search**********************begin
	Handler searchHandler = new Handler();
	
	   /**
	    * The window token of v identifies the window whose keyboard is hidden; any exception is
	    * printed and swallowed.
	    */
	   protected void hideKeyboard(View v) {
	   	try {
	   		InputMethodManager input = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	   		input.hideSoftInputFromWindow(v.getWindowToken(), 0);
	   	} catch (Exception e) {
	   		e.printStackTrace();
	   	}
	   }
	   
	   protected void showKeyboard(View v) {
	   	try {
	   		InputMethodManager input = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	   		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
	   		input.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	   	} catch (Exception e) {
	   		e.printStackTrace();
	   	}
	   }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//系统用于捕获触发KeyDown事件
	//主界面，菜单键和返回键都不起效，每经过一次back退出键判断，有个连续时间的判断
		if (keyCode == KeyEvent.KEYCODE_BACK) {//如果按下的是退出按钮(4代表back)，响应连续按一下，退出应用
			// E.g. first press at 10000 ms with last 0 gives 10000 ≥ 2000, so the toast shows and
			// last becomes 10000; a press at 11500 gives 1500 < 2000 and exits.
			long now = System.currentTimeMillis();
			long interval = now - lastBackPressTime;
			if (interval < 2000) {
				// exitApp runs before this activity is finished.
				ModelApplication.getInstance().exitApp();
				this.finish();
			} else {
				Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = now;
			}
			// The back key is always consumed, so the default back handling never closes the
			// screen on a single press.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
