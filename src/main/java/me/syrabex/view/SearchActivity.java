/*
 * Search screen for either artists (searchMode 0) or announcements (searchMode 1), switching
 * between a condition panel and a paged result list. onCreate reads the flag, action and keyword
 * extras, builds everything in initViews, and registers two EventBus listeners that onDestroy
 * unregisters by their saved ids. Filter choices live in two places: ConditionItem lists (sex,
 * sort order, announcement type) shown in one shared popup ListView, and condition texts filled
 * from picker activities through AppState fields in onActivityResult. loadUsers and
 * loadAnnouncements read both back, turn them into nullable query arguments and call SyrabexApi or
 * BusinessApi according to the saved user's role. Hot labels, announcement types and hot jobs are
 * static fields shared by every instance, requested again by bindPopupViews after five minutes.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.output.VNoticeJob;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.SyrabexApi;
import me.syrabex.event.EventBus;
import me.syrabex.data.BaseResponse;
import me.syrabex.model_client.R;
import me.syrabex.view.adapter.HotTagAdapter;
import me.syrabex.view.adapter.NoticeJobAdapter3;
import me.syrabex.view.adapter.UserListAdapter3;
import me.syrabex.view.model.TreeNode;
import me.syrabex.widget.PopMenu;

/**
 * 查找界面
 */
@SuppressLint("HandlerLeak")/*关闭操作警告*/
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SearchActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * 标签列表，缓存
	 */
	static List<String> hotLabels;
	/**
	 * 通告类型，缓存
	 */
	static List<String> annTypeNames;
	/**
	 * 热门通告，缓存
	 */
	static List<VNoticeJob> hotJobs;
	/**
	 * 缓存标志
	 */
	static boolean cacheValid = false;
	/**
	 * 缓存时间
	 */
	static long cacheTime = 0L;
	/**
	 * 达人列表
	 */
	List<VUser_Model> users;

	/**
	 * 关键字
	 */
	String pinnedKeyword;

	/**
	 * 城市
	 */
	private CitysConfig cityConfig;

	/**
	 * 返回按钮
	 */
	private TextView backButton;

	/**
	 *  标题按钮
	 */
	TextView titleText;

	/**
	 * 搜索按钮
	 */
	private TextView searchButton;

	/**
	 * 关键字输入框
	 */
	EditText keywordEdit;

	/**
	 * 选项菜单，可选查看通告或达人
	 */
	PopMenu typePopup;

	/**
	 * 菜单项
	 */
	private ArrayList<ItemInfo> typeItems;

	/**
	 *  List view 模式下的模特排序
	 */
	LinearLayout modelOrderLayout;

	/**
	 * List view 模式下通告排序
	 */
	LinearLayout annOrderLayout;

	/**
	 * List view 模式下，达人列表
	 */
	ListView userList;

	/**
	 * List view 模式，达人适配器
	 */
	UserListAdapter3 userAdapter;

	/**
	 * 通告列表 view
	 */
	ListView announcementList;

	/**
	 * 通告适配器
	 */
	NoticeJobAdapter3 announcementAdapter;

	/**
	 * 通告列表
	 */
	List<VNoticeJob> announcements;

	/**
	 * 分页数量常量
	 */
	private final int pageSize = 15;

	private final int gridColumns = 9;

	/**
	 * Keyword from the intent extra "keyword"; initConditionPopup copies it into keywordEdit when
	 * it is not null.
	 */
	String initialKeyword;

	/**
	 * 通告查找附加条件
	 */
	public String annFilter;

	public String annFilterExtra;

	String pendingText;

	/**
	 * 通告类型分组
	 */
	List<TreeNode> typeGroups = new ArrayList<>();

	/*查找条件，使用 listview 模拟*/

	ConditionAdapter conditionAdapter;

	/**
	 * Announcement-type adapter that shows a checkbox per row; it shares the one conditionList
	 * with conditionAdapter, and onClick sets whichever one the opened button needs.
	 */
	CheckableConditionAdapter annConditionAdapter;

	/**
	 * Sex choices by position: index 0 has a null keyword and means no sex filter, index 1 is male
	 * and index 2 is female, which syncSexChecked relies on.
	 */
	List<ConditionItem> sexOptions;

	/**
	 * Sort choices for announcements; the first has a null keyword, so choosing it sends no order
	 * argument.
	 */
	List<ConditionItem> orderOptions;

	/**
	 * Container of the shared condition popup; its visibility decides whether the sex, order and
	 * type buttons open the list or post message 4 instead.
	 */
	LinearLayout conditionPopup;

	/**
	 * ListView inside conditionPopup; it is given conditionAdapter or annConditionAdapter each
	 * time the popup opens.
	 */
	ListView conditionList;

	/*查找条件结束*/

	/**
	 * 0:model
	 * 1:通告
	 */
	int searchMode = 0;

	/**
	 * Intent extra "flag"; "0" or a missing value selects artist mode, any other value selects
	 * announcement mode.
	 */
	private String flag = "";

	/**
	 * EventBus registration id for the employ-state topic, kept so onDestroy can unregister it; -1
	 * when registration threw.
	 */
	int employStateId = -1;

	/**
	 * EventBus registration id for the notification topic, used the same way as employStateId.
	 */
	int notifyId = -1;
	
	/**
	 * Intent extra "action"; 1 opens straight on the result panel and, once hot data is loaded,
	 * relabels the condition buttons and starts the first search; any other value opens the
	 * condition panel.
	 */
	int action = 0;

	/**
	 * 选项菜单，可选查看通告或达人
	 */
	AdapterView.OnItemClickListener typeClickListener = new SearchTypeItemClickListener(this);

	/**
	 * Announcement type choices filled by setAnnTypes; index 0 is the catch-all entry with a null
	 * keyword, and loadAnnouncements treats a checked index 0 as no type filter.
	 */
	List<ConditionItem> annTypeOptions = new ArrayList<>();
	/**
	 * Page counters for the artist and announcement lists; resetPaging sets both to 0 whenever the
	 * result panel is shown.
	 */
	private int modelPageIndex = 0;
	private int annPageIndex = 0;
	private AdapterView.OnItemClickListener announcementClickListener = new SearchNoticeItemClickListener(this);
	private AdapterView.OnItemClickListener userClickListener = new SearchUserItemClickListener(this);

	/**
	 * Lets refreshConditionLabels start a search only on its first call; later calls only relabel
	 * the buttons.
	 */
	boolean firstLoad = true;

	/**
	 * 查找条件相关消息处理
	 */
	Handler handler = new SearchResultHandler(this);

	/**
	 * City text in the artist panel; loadUsers sends it as the city unless it is empty or "全部".
	 */
	private TextView cityText;

	/**
	 * City text in the announcement panel, set from the city picker and read by loadAnnouncements,
	 * which treats empty or "全部" as no city.
	 */
	private TextView annCityText;

	private TextView annTypeText;

	private TextView cupText;

	private TextView heightMinText;

	/**
	 * Leg-length text set from the picker as "N以上" or "不限"; loadUsers strips the two-character
	 * suffix to get N.
	 */
	private TextView legMinText;

	private TextView labelText;

	/**
	 * 标签、类型不同的设置选项
	 * 0:标签
	 * 1:类型
	 */
	private int modelTypeMode;

	/**
	 * Minimum pay typed by the user; loadAnnouncements multiplies it by 100 before sending.
	 */
	private EditText payMinEdit;

	private RadioButton maleRadio;

	private RadioButton femaleRadio;

	/**
	 * The artist and announcement panels each have their own sex RadioGroup; their radio buttons
	 * share ids and are told apart by looking them up inside modelPop or annPop.
	 */
	private RadioGroup modelSexGroup;

	private RadioButton annMaleRadio;

	private RadioButton annFemaleRadio;

	private RadioGroup annSexGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_search_md);
		// The wait dialog opened here is closed in onHotDataLoaded once hot labels and
		// announcement types are available.
		startWaitDialog();

		Intent intent = getIntent();
		// These extras must be read before initViews, which branches on flag and action and,
		// through initConditionPopup, reads initialKeyword.
		flag  = intent.getStringExtra("flag");
		action = intent.getIntExtra("action", 0);
		initialKeyword = intent.getStringExtra("keyword");

		initViews();
		try {
			// Each registration has its own try so one failing does not stop the other; a failed
			// one leaves its id at -1.
			this.notifyId = EventBus.getInstance().register("com.model.notifycation", new SearchFriendStateEventListener(this));
		} catch (RemoteException e) {
			notifyId = -1;
			e.printStackTrace();
		}
		try {
			this.employStateId = EventBus.getInstance().register("com.model.notice.employstate", new SearchEmployStateEventListener(this));
		} catch (RemoteException e) {
			employStateId = -1;
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {

		try {
			// Unregistering uses the ids saved in onCreate, so the topic strings here must match
			// those used at registration.
			EventBus.getInstance().unregister("com.model.notice.employstate", employStateId);
			EventBus.getInstance().unregister("com.model.notifycation", this.notifyId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void initViews()
	{
		/**选项菜单，可选查看通告或达人*/
		typePopup = new PopMenu(mContext);
		/*设置选项数据*/
		typeItems = new ArrayList<ItemInfo>();
		// The type menu offers 艺人 then 通告, the same titles the title bar shows for searchMode 0
		// and 1.
		ItemInfo item1 = new ItemInfo();
		item1.setTitle("艺人");
		typeItems.add(item1);

		ItemInfo item2 = new ItemInfo();
		item2.setTitle("通告");
		typeItems.add(item2);

		typePopup.addItems(typeItems);
		typePopup.setOnItemClickListener(this.typeClickListener);

		// City configuration shared through AppState; its noticetypes build typeGroups below, and
		// that loop is skipped when it is null.
		this.cityConfig = AppState.getInstance().citysConfig;

		backButton = (TextView)findViewById(R.id.btn_back);
		titleText = (TextView)findViewById(R.id.txt_title);
		searchButton = (TextView)findViewById(R.id.btn_search);
		modelOrderLayout = (LinearLayout)findViewById(R.id.lly_model_order);
		annOrderLayout = (LinearLayout)findViewById(R.id.lly_Announcement_order);
		keywordEdit = (EditText)findViewById(R.id.edit_keyword);
		keywordEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		keywordEdit.setOnClickListener(new SearchBarClickListener(this));
		/*对输入关键字变化监听*/
		keywordEdit.addTextChangedListener(new SearchInputTextWatcher(this));

		userList = (ListView)findViewById(R.id.lst_view);
		userList.setCacheColorHint(0);
		userAdapter = new UserListAdapter3((new ArrayList<VUser_Model>()), this,1);
		userList.setAdapter(userAdapter);
		userList.setOnScrollListener(new SearchUserListScrollListener(this));

		announcementList = (ListView)findViewById(R.id.lst_view_tg);
		announcementAdapter = new NoticeJobAdapter3(new ArrayList<VNoticeJob>(),this,announcementList);
		announcementList.setAdapter(announcementAdapter);
		announcementList.setOnScrollListener(new SearchNoticeListScrollListener(this));

		// Cleared before rebuilding so a repeat call replaces the groups instead of appending
		// duplicates.
		typeGroups.clear();

		if (cityConfig != null) {
			List<Map<String,List<String>>> noticetypes = cityConfig.noticetypes;
			if(noticetypes.size() > 0){
				for (int i = 0; i < noticetypes.size(); i++) {
					Map<String, List<String>> map = noticetypes.get(i);
					Set<String> titleData = map.keySet();
					List<String> titleList = new ArrayList<String>();
					titleList.addAll(titleData);
					// Every key of every map becomes one parent TreeNode named after the key, with
					// one child per listed name.
					for (int j = 0; j < titleList.size(); j++) {
						List<String> lstTreeNode = map.get(titleList.get(j));
						TreeNode t1 = new TreeNode();
						for (int j2 = 0; j2 < lstTreeNode.size(); j2++) {
							TreeNode c1 = new TreeNode();
							c1.setName(lstTreeNode.get(j2));
							t1.getChildren().add(c1);
							// After the last child an extra "全部" child is appended; e.g. a key
							// mapped to [A, B] gives children A, B, 全部, while a key mapped to an
							// empty list gets no children and no 全部 entry.
							if(j2 == (lstTreeNode.size() - 1)){
								TreeNode c2 = new TreeNode();
								c2.setName("全部");
								t1.getChildren().add(c2);
							}
						}
						t1.setName(titleList.get(j));
						typeGroups.add(t1);

					}
				}
			}
		}

		this.userList.setLongClickable(true);
		this.announcementList.setLongClickable(true);

		this.backButton.setOnClickListener(this);
		this.titleText.setOnClickListener(this);

		this.userList.setOnItemClickListener(userClickListener);
		this.announcementList.setOnItemClickListener(announcementClickListener);

		this.searchButton.setOnClickListener(new SearchCancelClickListener(this));

		// A null flag falls back to the artist setup, the same as "0"; both branches set the same
		// views in opposite ways.
		if (null != flag) {
			if(flag.equals("0"))
			{
				this.searchMode = 0;
				titleText.setText("艺人");
				keywordEdit.setHint("输入昵称或者猫豆号");
				userList.setVisibility(View.VISIBLE);
				announcementList.setVisibility(View.GONE);
				this.modelOrderLayout.setVisibility(View.VISIBLE);
				this.annOrderLayout.setVisibility(View.GONE);
			}
			else
			{
				this.searchMode = 1;
				titleText.setText("通告");
				keywordEdit.setHint("输入关键词");
				userList.setVisibility(View.GONE);
				announcementList.setVisibility(View.VISIBLE);
				this.modelOrderLayout.setVisibility(View.GONE);
				this.annOrderLayout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			this.searchMode = 0;
			titleText.setText("艺人");
			keywordEdit.setHint("输入昵称或者猫豆号");
			userList.setVisibility(View.VISIBLE);
			announcementList.setVisibility(View.GONE);
			this.modelOrderLayout.setVisibility(View.VISIBLE);
			this.annOrderLayout.setVisibility(View.GONE);
		}
		// bindPopupViews must run before toggleSearchPanel, which uses modelPop, annPop and the
		// radio and text views bound there.
		bindPopupViews();
		/*action 为 1 时显示结果面板，否则显示查找条件*/
		if (1 == action) {
			toggleSearchPanel(false);
		} else {
			toggleSearchPanel(true);
		}
		// initConditionPopup runs after toggleSearchPanel, so the option lists are still null
		// during that first call; resetConditions checks for null for this reason.
		initConditionPopup();
	}

	/**
	 * 查找条件listview 操作
	 */
	public void initConditionPopup() {
		this.conditionPopup = (LinearLayout) findViewById(R.id.ll_pop_condition);
		this.conditionList = (ListView) findViewById(R.id.ltv_condition);
		this.conditionPopup.setVisibility(View.GONE);
		// Both adapters start empty and receive the shared handler; the real option lists are
		// swapped in with setItems when a button opens the popup.
		this.conditionAdapter = new ConditionAdapter(new ArrayList<ConditionItem>(), this, this.handler);
		this.annConditionAdapter = new CheckableConditionAdapter(new ArrayList<ConditionItem>(), this, this.handler);
		this.conditionList.setAdapter(this.conditionAdapter);
		this.sexOptions = new ArrayList<>();

		// Each entry holds the row text, the keyword sent to the server (null for no filter) and
		// the name later shown on the condition button.
		this.sexOptions.add(new ConditionItem("全部", null, "性别"));
		this.sexOptions.add(new ConditionItem("男", "male", "男"));
		this.sexOptions.add(new ConditionItem("女", "female", "女"));

		this.orderOptions = new ArrayList<>();
		this.orderOptions.add(new ConditionItem("按默认顺序排序", null, "默认顺序"));
		this.orderOptions.add(new ConditionItem("按发布时间排序", "CreateTime", "发布时间"));
		this.orderOptions.add(new ConditionItem("按开工时间排序", "StartTime", "开工时间"));
		this.orderOptions.add(new ConditionItem("按通告价格排序", "JobMoney", "通告价格"));
		// The text watcher was added in initViews before this call, so setting the intent keyword
		// here also notifies SearchInputTextWatcher.
		if (null != this.initialKeyword) {
			keywordEdit.setText(this.initialKeyword);
		}
	}

	/**
	 * 通告类型数据加入查找条件
	 *
	 * @param typeList
	 */
	public void setAnnTypes(List<String> typeList) {
		// Clearing first makes repeated calls replace the choices instead of appending to them.
		this.annTypeOptions.clear();

		this.annTypeOptions.add(new ConditionItem("全部通告", null, "通告类型"));

		// Each type name serves as row text, keyword and button name alike; e.g. ["X", "Y"] yields
		// three entries: the catch-all, X and Y.
		for (String name : typeList) {
			this.annTypeOptions.add(new ConditionItem(name, name, name));
		}
	}

	/**
	 * 转变查找UI面板，转变排序面板和查找按钮显示状态
	 * @param b
	 *   true：选择查找条件
	 *   false：显示结果列表
	 */
	public void toggleSearchPanel(boolean b) {
		if(b) {
			// Every switch to the condition panel unchecks all options and restores the condition
			// buttons before the panel fields are blanked.
			this.resetConditions();
			searchButton.setVisibility(View.VISIBLE);
			if (this.searchMode == 0) {
				this.modelPop.setVisibility(View.VISIBLE);
				this.annPop.setVisibility(View.GONE);
				// Clearing pinnedKeyword here means a later loadUsers uses the panel conditions
				// instead of overriding them.
				this.pinnedKeyword = null;
				this.maleRadio.setChecked(false);
				this.femaleRadio.setChecked(false);
				this.modelSexGroup.clearCheck();
				this.cityText.setText("");
				this.heightMinText.setText("");
				this.cupText.setText("");
				this.legMinText.setText("");
			} else {
				this.modelPop.setVisibility(View.GONE);
				this.annPop.setVisibility(View.VISIBLE);
				this.annMaleRadio.setChecked(false);
				this.annFemaleRadio.setChecked(false);
				this.annSexGroup.clearCheck();
				this.annCityText.setText("");
				this.annTypeText.setText("");
				this.payMinEdit.setText("");
			}
			// The result area is hidden while choosing conditions and shown again in the else
			// branch.
			findViewById(R.id.search_ret).setVisibility(View.GONE);
		} else {
			modelPop.setVisibility(View.GONE);
			annPop.setVisibility(View.GONE);
			// Showing results starts again at page 0 and empties the current adapter's list, so
			// the next load fills a fresh list instead of adding to old results.
			this.resetPaging();
			if (this.searchMode == 0) {
				this.userAdapter.getUsers().clear();
				this.userAdapter.notifyDataSetChanged();
				this.modelOrderLayout.setVisibility(View.VISIBLE);
				this.annOrderLayout.setVisibility(View.GONE);
			} else {
				this.announcementAdapter.getJobs().clear();
				this.announcementAdapter.notifyDataSetChanged();
				this.modelOrderLayout.setVisibility(View.GONE);
				this.annOrderLayout.setVisibility(View.VISIBLE);
			}
			// INVISIBLE rather than GONE keeps the search button's space in the title bar.
			searchButton.setVisibility(View.INVISIBLE);
			findViewById(R.id.search_ret).setVisibility(View.VISIBLE);
		}
	}
	public void resetPaging() {
		annPageIndex = 0;
		modelPageIndex = 0;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.btn_back:
			finish();
			break;
		case R.id.txt_title://标题
			typePopup.show(v);
			break;
		case R.id.tv_model_type://类型标签 ->
		{
			Intent intent = new Intent();
			// The picked label and tag are cleared before the picker opens, so onActivityResult
			// for code 109 sees only what this pick sets.
			AppState.getInstance().pendingLabel = null;
			AppState.getInstance().pendingTag = null;
			intent.setClass(mContext, SelectlabelActivity.class);//跳转到选择标签界面
			this.startActivityForResult(intent, 109);
		}
		break;
		case R.id.btn_model_sex://性别 ->
		{
			// The popup works as a toggle: opening binds the sex list to the shared ListView and
			// marks the button checked, while a tap when it is already open posts message 4.
			if (View.GONE == conditionPopup.getVisibility()) {
				conditionPopup.setVisibility(View.VISIBLE);
				conditionList.setAdapter(conditionAdapter);
				conditionAdapter.setItems(sexOptions);
				conditionAdapter.notifyDataSetChanged();

				findViewById(R.id.btn_model_sex).setBackgroundResource(R.drawable.condition_btn_bg_checked);
			} else {
				handler.sendEmptyMessage(4);
			}
		}
		break;
		case R.id.btn_model_height://身高 ->
		{
			// pendingCount is cleared so an earlier pick cannot be read back as this result; code
			// 108 marks the top-bar height picker.
			AppState.getInstance().pendingCount = null;
			Intent intent = new Intent();
			intent.putExtra("index", 0);
			intent.setClass(mContext, SelectHeightActivity.class);
			this.startActivityForResult(intent, 108);
		}
		break;
		case R.id.btn_city://城市 ->
		{
			// City results come back through pendingButton, so it is cleared first; code 107 marks
			// the top-bar city picker.
			AppState.getInstance().pendingButton = null;
			AppState.getInstance().pendingUrl = null;
			Intent intent = new Intent();
			intent.setClass(mContext, SelectCityActivity.class);
			intent.putExtra("flag", 1);
			this.startActivityForResult(intent, 107);
		}
		break;
		//通告操作部分
		case R.id.btn_order://显示排序条件
		{
			if (View.GONE == conditionPopup.getVisibility()) {
				conditionPopup.setVisibility(View.VISIBLE);
				conditionList.setAdapter(conditionAdapter);
				conditionAdapter.setItems(orderOptions);
				conditionAdapter.notifyDataSetChanged();
				findViewById(R.id.btn_order).setBackgroundResource(R.drawable.condition_btn_bg_checked);
			} else {
				handler.sendEmptyMessage(4);
			}
		}
		break;
		case R.id.btn_annc_type://通告类型 ->
		{
			if (View.GONE == conditionPopup.getVisibility()) {
				conditionPopup.setVisibility(View.VISIBLE);
				// The type popup uses the checkbox adapter, so the list is switched to
				// annConditionAdapter rather than conditionAdapter.
				conditionList.setAdapter(annConditionAdapter);
				annConditionAdapter.setItems(annTypeOptions);
				annConditionAdapter.notifyDataSetChanged();
				findViewById(R.id.btn_annc_type).setBackgroundResource(R.drawable.condition_btn_bg_checked);
			} else {
				handler.sendEmptyMessage(4);
			}
		}
		break;
		case R.id.ll_pop_condition:
		{
			// Tapping the popup background posts message 4, the same as tapping a condition button
			// while the popup is open.
			handler.sendEmptyMessage(4);
		}
		break;
		default:
			break;
		}


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//筛选界面
		//获取城市
		if ((requestCode == 100 || requestCode == 107) && AppState.getInstance().pendingButton != null) {

			// Codes 100 and 107 both deliver a city in pendingButton; "全部" puts the top button
			// back to its gray 城市 placeholder, any other city turns it pink.
			String value= AppState.getInstance().pendingButton;
			TextView button = (TextView)findViewById(R.id.btn_city);
			if(value.equals("全部")){
				button.setText("城市");
				button.setTextColor(Color.rgb(34, 34, 34));
				annCityText.setText(value);
			}else{
				// A name containing 市 loses its last character, e.g. "上海市" becomes "上海", and the
				// trimmed value is what the panel and later searches use.
				if(value.contains("市")){
					value = value.substring(0,value.length()-1);
					button.setText(value);
					annCityText.setText(value);
				}else{
					button.setText(value);
					annCityText.setText(value);
				}
				button.setTextColor(Color.rgb(255, 72, 139));//
			}
			// Only 107, from the top-bar city button, also copies the city into the artist panel
			// in artist mode and posts message 4.
			if (requestCode == 107) {
				if (searchMode == 0) {
					cityText.setText(value);
				}
				handler.sendEmptyMessage(4);
			}
		}
		//获取达人条件城市
		if (requestCode == 101 && AppState.getInstance().pendingButton != null) {
			// Code 101 writes the picked name to the artist panel as it is, without the 市 trimming
			// above.
			cityText.setText(AppState.getInstance().pendingButton);
		}
		//通告获取类型
		if (requestCode == 102 && AppState.getInstance().pendingTypeId != null) {
			// pendingTypeId is an index into annTypeOptions: index 0 checks every entry, any other
			// index checks just that entry and leaves earlier checks as they were.
			int typeId = AppState.getInstance().pendingTypeId;
			String typeTmp = this.annTypeOptions.get(typeId).text;
			annTypeText.setText(typeTmp);
			if (typeId == 0) {
				for (ConditionItem item : this.annTypeOptions) {
					item.isChecked = true;
				}
			} else {
				this.annTypeOptions.get(typeId).isChecked = true;
			}
		}
		//选择标签或者类别
		if (requestCode == 103 || requestCode == 109) {
			// A label wins over a tag when both are set; modelTypeMode records which one was
			// picked so loadUsers sends the text as label (0) or type (1).
			if (AppState.getInstance().pendingLabel != null) {
				modelTypeMode = 0;
				labelText.setText(AppState.getInstance().pendingLabel);
			} else if (AppState.getInstance().pendingTag != null) {
				modelTypeMode = 1;
				labelText.setText(AppState.getInstance().pendingTag);
			}

			TextView tvModelType = (TextView)findViewById(R.id.tv_model_type);
			//获取标签
			if (AppState.getInstance().pendingLabel != null) {
				modelTypeMode = 0;
				tvModelType.setText(AppState.getInstance().pendingLabel);
				tvModelType.setTextColor(Color.rgb(255, 72, 139));

			} else if (AppState.getInstance().pendingTag != null) {
				modelTypeMode = 1;
				tvModelType.setText(AppState.getInstance().pendingTag);
				tvModelType.setTextColor(Color.rgb(255, 72, 139));
			}
			// Only the top-bar picker (109) posts message 4, and only when it returned a label or
			// a tag.
			if (requestCode == 109) {
				if (AppState.getInstance().pendingLabel != null || AppState.getInstance().pendingTag != null)
					handler.sendEmptyMessage(4);
			}
		}
		//选择腿长
		if (requestCode == 104 && AppState.getInstance().pendingCount != null) {
			// A count of 0 means no limit and shows 不限; e.g. 90 shows "90以上", which loadUsers
			// later cuts back to 90.
			if (AppState.getInstance().pendingCount.equals(0))
				this.legMinText.setText("不限");
			else
				this.legMinText.setText(AppState.getInstance().pendingCount + "以上");
		}

		//选择罩杯
		if (requestCode == 105 && AppState.getInstance().pendingExtra != null) {
			cupText.setText(AppState.getInstance().pendingExtra);
		}
		//选择身高
		if ((requestCode == 106 || requestCode == 108) && AppState.getInstance().pendingCount != null) {
			// Height goes both to the panel text and to the top height button; 0 puts the button
			// back to its gray 身高 placeholder, which loadUsers reads as no height limit.
			if (AppState.getInstance().pendingCount.equals(0))
				this.heightMinText.setText("不限");
			else
				this.heightMinText.setText(AppState.getInstance().pendingCount + "以上");
			TextView btn = (TextView)findViewById(R.id.btn_model_height);
			if (AppState.getInstance().pendingCount.equals(0)) {
				btn.setText("身高");
				btn.setTextColor(Color.rgb(34, 34, 34));
			} else {
				btn.setText(AppState.getInstance().pendingCount + "以上");
				btn.setTextColor(Color.rgb(255, 72, 139));
			}
			// Only the top-bar picker (108) posts message 4 after a height is chosen.
			if (requestCode == 108) {
				handler.sendEmptyMessage(4);
			}
		}
	}

	/**
	 * 查找条件窗口 达人相关查找条件
	 */
	LinearLayout modelPop;

	/**
	 *查找条件窗口 通告相关查找条件
	 */
	LinearLayout annPop;

	/**
	 * 绑定查找条件窗口上的控件
	 * 在initViews()中调用
	 */
	private void bindPopupViews() {
		// The two panels reuse the same child ids, so each lookup below goes through modelPop or
		// annPop to reach the right panel's view.
		modelPop = (LinearLayout)findViewById(R.id.search_model_pop);
		annPop = (LinearLayout)findViewById(R.id.search_annc_pop);

		cityText = (TextView) modelPop.findViewById(R.id.tv_condition_city);

		cupText = (TextView) modelPop.findViewById(R.id.tv_condition_cup);
		heightMinText = (TextView) modelPop.findViewById(R.id.tv_condition_height_min);
		legMinText = (TextView) modelPop.findViewById(R.id.tv_condition_leg_min);
		labelText = (TextView) modelPop.findViewById(R.id.tv_condition_label);
		annCityText = (TextView) annPop.findViewById(R.id.tv_condition_city);
		annTypeText = (TextView) annPop.findViewById(R.id.tv_condition_type);
		payMinEdit = (EditText) annPop.findViewById(R.id.tv_condition_pay_min);

		maleRadio = (RadioButton) modelPop.findViewById(R.id.group_male);
		femaleRadio = (RadioButton) modelPop.findViewById(R.id.group_female);
		modelSexGroup = (RadioGroup) modelPop.findViewById(R.id.group_model_sex);
		annMaleRadio = (RadioButton) annPop.findViewById(R.id.group_male);
		annFemaleRadio = (RadioButton) annPop.findViewById(R.id.group_female);
		annSexGroup = (RadioGroup) annPop.findViewById(R.id.group_annc_sex);

		/*为点击热门按钮设置监听器*/
		modelPop.findViewById(R.id.rl_hot).setOnClickListener(new SearchHotTabClickListener(this));
		modelPop.findViewById(R.id.rl_condition).setOnClickListener(new SearchConditionTabClickListener(this));
		annPop.findViewById(R.id.rl_hot).setOnClickListener(new SearchHotSectionClickListener(this));
		annPop.findViewById(R.id.rl_condition).setOnClickListener(new SearchConditionSectionClickListener(this));

		/*为设置按钮添加监听器*/
		modelPop.findViewById(R.id.rl_condition_city).setOnClickListener(new SearchCityFilterClickListener(this));
		modelPop.findViewById(R.id.rl_condition_height).setOnClickListener(new SearchMinHeightClickListener(this));
		modelPop.findViewById(R.id.rl_condition_cup).setOnClickListener(new SearchCupClickListener(this));
		modelPop.findViewById(R.id.rl_condition_leg).setOnClickListener(new SearchMaxHeightClickListener(this));
		modelPop.findViewById(R.id.rl_condition_label).setOnClickListener(new SearchLabelClickListener(this));
		annPop.findViewById(R.id.rl_condition_city).setOnClickListener(new SearchCityPickClickListener(this));
		annPop.findViewById(R.id.rl_condition_type).setOnClickListener(new SearchAnncTypeClickListener(this));
		/*拉取数据，热门标签、通告类型*/
		/*热门标签、通告类型一次拉取，缓存5分钟以内不重新拉取，否则重新拉取*/
		if (!cacheValid || 0L == cacheTime || (System.currentTimeMillis() - cacheTime) >= (5 * 60 * 1000)) {
			AlbumManager.getInstance().getHotKey(new SearchHotKeyResponseCallback(this));
		} else {
			handler.sendEmptyMessage(10);
		}
	}

	/**
	 * Reads the static caches, so it must run only after they are filled; it closes the wait
	 * dialog, builds the announcement type options and binds both panels' hot lists.
	 */
	final void onHotDataLoaded() {
		// 数据获取完毕
		finishWaitDialog();

		setAnnTypes(SearchActivity.annTypeNames);
		final GridView hot = (GridView) modelPop.findViewById(R.id.gv_hot);
		hot.setAdapter(new HotTagAdapter(hotLabels, this));
		hot.setSelector(new ColorDrawable(Color.TRANSPARENT));

		/*gridview 点击事件*/
		hot.setOnItemClickListener(new SearchHotKeyItemClickListener(this));

		/*listview 填充*/
		final ListView hotl = (ListView) annPop.findViewById(R.id.gv_hot);
		// The artist grid and the announcement list share the id gv_hot and are told apart by the
		// panel they are looked up in.
		hotl.setAdapter(new HotAnnouncementAdapter(hotJobs, this, hot));
		hotl.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去列表自带背景
		/*listview 点击事件*/
		hotl.setOnItemClickListener(new SearchHotNoticeItemClickListener(this));

		// With action 1 the screen opened on results, so the buttons are labelled and the first
		// search starts here, after the type options exist.
		if (1 == action) {
			refreshConditionLabels();
		}
	}

	/**
	 * Maps the artist panel's radio buttons onto sexOptions by position: only male checks index 1,
	 * only female checks index 2, and neither or both check index 0; other entries are left as
	 * they are.
	 */
	void syncSexChecked() {
		boolean isMale = maleRadio.isChecked();
		boolean isFemale = femaleRadio.isChecked();

		if (isMale && !isFemale) {
			sexOptions.get(1).isChecked = true;
		} else if (!isMale && isFemale) {
			sexOptions.get(2).isChecked = true;
		} else {
			sexOptions.get(0).isChecked = true;
		}
	}

	/**
	 * 加载用户列表
	 */
	void loadUsers(int type)
	{
		// type 0 shows the waiting indicator; type, pageSize (15) and the callback all go to the
		// API call, and the callback also receives type.
		if(type == 0)
			AppState.getInstance().showOnUiThread(this);
		this.users = new ArrayList<VUser_Model>();

		/*查找字段，根据查找条件变量获得*/
		/*性别*/
		String findModelSex = null;
		/*城市*/
		String city = null;
		/*身高*/
		Integer heightMin = null;
		/*罩杯*/
		String cupSize = null;
		/*腿长*/
		Integer legMin = null;
		/*标签*/
		String label = null;
		/*类型*/
		String type2 = null;
		/*关键词*/
		String keyword = null;

		// The first checked sex option is used; 全部 has a null keyword, which sends no sex filter.
		for (ConditionItem item : sexOptions) {
			if (item.isChecked) {
				findModelSex = item.keyword;
				break;
			}
		}
		String cityTmp = cityText.getText().toString();//获取城市
		if (!cityTmp.equals("全部")&& !cityTmp.equals("")) {
			city = cityTmp;
		}
		TextView heightText = (TextView)findViewById(R.id.btn_model_height) ;
		String heightTmp = heightText.getText().toString();
		// Height is read from the top button, not the panel text: "身高" means no limit, otherwise
		// e.g. "170以上" drops its last two characters and parses 170.
		if (!heightTmp.equals("身高") ) {
			heightMin = Integer.parseInt(heightTmp.substring(0,heightTmp.length()-2));
		}

		String cupTmp = cupText.getText().toString();
		if (!cupTmp.equals("") && !cupTmp.equals("不限")) {
			cupSize = cupTmp;
		}
		String legTmp = legMinText.getText().toString();
		if (!legTmp.equals("") && !legTmp.equals("不限")) {
			legMin = Integer.parseInt(legTmp.substring(0,legTmp.length()-2));
		}
		TextView modelType = (TextView)findViewById(R.id.tv_model_type);//获取标签

		String tmpText = modelType.getText().toString();
		// 所有类型 is the reset text and sends neither value; any other text goes to label or type2
		// according to modelTypeMode.
		if(!tmpText.equals("所有类型"))
			if(modelTypeMode == 0){
				label = tmpText;
			}else{
				type2 = tmpText;
			}

		String keywordTmp = keywordEdit.getText().toString().trim();
		if (!keywordTmp.equals("")) {
			keyword = keywordTmp;
		}

		// A pinned keyword replaces the typed one and drops the sex, city, height, cup and leg
		// filters, while label and type2 still apply.
		if (pinnedKeyword != null) {
			keyword = pinnedKeyword;
			findModelSex = null;
			city = null;
			heightMin = null;
			cupSize = null;
			legMin = null;
		}

		SearchModelResultCallback callback = new SearchModelResultCallback(this, type);
		String role = AppState.getInstance().savedUser.Role;
		// Only the model role uses SyrabexApi, business and fans use BusinessApi, and any other
		// role sends no request.
		if (role.equals("model")) {
			SyrabexApi.getInstance().findModelWithSection(keyword, findModelSex, city, null, label, type2, heightMin, null, cupSize, legMin, type, pageSize, callback);
		} else if (role.equals("business") || role.equals("fans")) {
			BusinessApi.getInstance().findModelWithSection(keyword, findModelSex, city, null, label, type2, heightMin, null, cupSize, legMin, type, pageSize, callback);
		}
	}

	/**
	 * 加载通告列表
	 */
	final void loadAnnouncements(int type)
	{
		if(type == 0)
			AppState.getInstance().showOnUiThread(this);
		this.announcements = new ArrayList<VNoticeJob>();

		/*排序*/
		String order = null;
		// There is no break, so if several sort entries are checked the last one wins; the first
		// entry's null keyword means default order.
		for (ConditionItem item : orderOptions) {
			if (item.isChecked) {
				order = item.keyword;
			}
		}
		/*性别*/
		boolean isMale = annMaleRadio.isChecked();
		// Exactly one checked radio sets the sex; none or both leave it null.
		boolean isFemale = annFemaleRadio.isChecked();
		String sex;
		if (isMale && !isFemale) {
			sex = "male";
		} else {
			sex = null;
		}
		if (!isMale && isFemale) {
			sex = "female";
		}
		/*城市*/
		String city = annCityText.getText().toString();
		if (city.equals("全部") || city.equals("")) {
			city = null;
		}
		/*通告类型，多选时以空格分隔*/
		String annTypes;
		// A checked catch-all sends no type filter; otherwise checked keywords are joined with
		// spaces and the trailing space removed, e.g. A and B give "A B", and no checked entry
		// gives null.
		if (!annTypeOptions.get(0).isChecked) {
			String joined = "";
			for (ConditionItem item : annTypeOptions) {
				if (item.isChecked) {
					joined = joined + item.keyword + " ";
				}
			}
			if (!joined.equals("")) {
				annTypes = joined.substring(0, joined.length() - 1);
			} else {
				annTypes = null;
			}
		} else {
			annTypes = null;
		}
		/*最低酬劳，输入值乘以 100*/
		String payTmp = payMinEdit.getText().toString();
		Integer payMin;
		if (payTmp.equals("")) {
			payMin = null;
		} else {
			// The typed amount is multiplied by 100, e.g. "50" is sent as 5000.
			payMin = Integer.parseInt(payTmp) * 100;
		}
		/*关键词*/
		String keyword;
		// The trimmed keyword is sent, and an empty or blank entry becomes null.
		if (!keywordEdit.getText().toString().trim().equals("")) {
			keyword = keywordEdit.getText().toString().trim();
		} else {
			keyword = null;
		}

		SearchNoticeResultCallback callback = new SearchNoticeResultCallback(this, type);
		String role = AppState.getInstance().savedUser.Role;
		// The model role calls findNoticeWithSection; business and fans call findNotice with the
		// same arguments, including annFilter.
		if (role.equals("model")) {
			SyrabexApi.getInstance().findNoticeWithSection(keyword, sex, city, annTypes, annFilter, order, payMin, null, type, pageSize, callback);
		} else if (role.equals("business") || role.equals("fans")) {
			BusinessApi.getInstance().findNotice(keyword, sex, city, annTypes, annFilter, order, payMin, null, type, pageSize, callback);
		}
	}

	/**
	 * 重置查找条件及条件按钮的显示
	 */
	void resetConditions() {
		// The option lists may still be null on the first call from initViews, hence these null
		// checks.
		if (sexOptions != null) {
			for (ConditionItem item : sexOptions) {
				item.isChecked = false;
			}
		}
		if (annTypeOptions != null && annTypeOptions.size() > 0) {
			for (ConditionItem item : annTypeOptions) {
				item.isChecked = false;
			}
		}
		if (orderOptions != null) {
			for (ConditionItem item : orderOptions) {
				item.isChecked = false;
			}
		}
		// Each top-bar button returns to its placeholder text in gray; loadUsers reads 所有类型 and 身高
		// on these buttons as no filter.
		TextView modelType = (TextView) findViewById(R.id.tv_model_type);
		modelType.setText("所有类型");
		modelType.setTextColor(Color.rgb(34, 34, 34));
		TextView sexButton = (TextView) findViewById(R.id.btn_model_sex);
		sexButton.setText("性别");
		sexButton.setTextColor(Color.rgb(34, 34, 34));
		TextView heightButton = (TextView) findViewById(R.id.btn_model_height);
		heightButton.setText("身高");
		heightButton.setTextColor(Color.rgb(34, 34, 34));
		TextView cityButton = (TextView) findViewById(R.id.btn_city);
		cityButton.setText("城市");
		cityButton.setTextColor(Color.rgb(34, 34, 34));
		TextView orderButton = (TextView) findViewById(R.id.btn_order);
		orderButton.setText("默认顺序");
		orderButton.setTextColor(Color.rgb(34, 34, 34));
		TextView annTypeButton = (TextView) findViewById(R.id.btn_annc_type);
		annTypeButton.setText("通告类型");
		annTypeButton.setTextColor(Color.rgb(34, 34, 34));
		// The shared condition popup is hidden as part of the reset.
		findViewById(R.id.ll_pop_condition).setVisibility(View.GONE);
	}

	/**
	 * 根据选中的查找条件刷新条件按钮，首次调用时开始查找
	 */
	void refreshConditionLabels() {
		// All three popup buttons drop the checked background they were given when their popup
		// opened.
		findViewById(R.id.btn_order).setBackgroundResource(R.drawable.condition_btn_bg);
		findViewById(R.id.btn_annc_type).setBackgroundResource(R.drawable.condition_btn_bg);
		findViewById(R.id.btn_model_sex).setBackgroundResource(R.drawable.condition_btn_bg);
		// The first checked sex option puts its name on the button, gray when its keyword is null
		// and pink otherwise.
		for (ConditionItem item : sexOptions) {
			if (!item.isChecked) {
				continue;
			}
			TextView sexButton = (TextView) findViewById(R.id.btn_model_sex);
			sexButton.setText(item.name);
			if (item.keyword == null) {
				sexButton.setTextColor(Color.rgb(34, 34, 34));
			} else {
				sexButton.setTextColor(Color.rgb(255, 72, 139));
			}
			break;
		}
		for (ConditionItem item : orderOptions) {
			if (!item.isChecked) {
				continue;
			}
			TextView orderButton = (TextView) findViewById(R.id.btn_order);
			orderButton.setText(item.name);
			if (item.keyword == null) {
				orderButton.setTextColor(Color.rgb(34, 34, 34));
			} else {
				orderButton.setTextColor(Color.rgb(255, 72, 139));
			}
			break;
		}
		// The type button is reset first, so it keeps 通告类型 when nothing is checked.
		TextView annTypeButton = (TextView) findViewById(R.id.btn_annc_type);
		annTypeButton.setText("通告类型");
		annTypeButton.setTextColor(Color.rgb(34, 34, 34));
		for (ConditionItem item : annTypeOptions) {
			if (!item.isChecked) {
				continue;
			}
			annTypeButton.setText(item.name);
			// A checked catch-all (null keyword) leaves the text gray; a real type turns it pink
			// and shows 多选 when more than one entry is checked, e.g. two types.
			if (item.keyword != null) {
				int checkedCount = 0;
				for (ConditionItem other : annTypeOptions) {
					if (other.isChecked) {
						checkedCount++;
					}
				}
				if (checkedCount > 1) {
					annTypeButton.setText("多选");
				}
				annTypeButton.setTextColor(Color.rgb(255, 72, 139));
				break;
			}
			annTypeButton.setTextColor(Color.rgb(34, 34, 34));
			break;
		}
		// Only the first call searches, in the list that matches searchMode.
		if (searchMode == 0) {
			if (firstLoad) {
				firstLoad = false;
				loadUsers(0);
			}
		} else if (firstLoad) {
			firstLoad = false;
			loadAnnouncements(0);
		}
	}

	/**
	 * 热门通告列表适配器
	 */
	class HotAnnouncementAdapter extends BaseAdapter {

		private final LayoutInflater inflater;
		private List<VNoticeJob> announcements;

		/**
		 * @param data		通告数据列表
		 * @param activity	当前界面
		 * @param gv		未使用
		 */
		public HotAnnouncementAdapter(List<VNoticeJob> data, Activity activity, GridView gv) {
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			announcements = data;
		}

		@Override
		public int getCount() {
			return announcements.size();
		}

		@Override
		public Object getItem(int position) {
			return announcements.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			HotAnnouncementHolder holder;
			// Rows are inflated once and reused, with the holder kept in the view tag so
			// findViewById runs only on inflation.
			if (null == view) {
				holder = new HotAnnouncementHolder();
				view = this.inflater.inflate(R.layout.hot_annc_lst, arg2, false);
				holder.typeView = (TextView) view.findViewById(R.id.tv_type);
				holder.titleView = (TextView) view.findViewById(R.id.tv_hot_annc);
				view.setTag(holder);
			} else {
				holder = (HotAnnouncementHolder) view.getTag();
			}
			// Each row shows the job's Type and Title from the cached hot job list.
			holder.typeView.setText(announcements.get(position).Type);
			holder.titleView.setText(announcements.get(position).Title);
			return view;
		}

		class HotAnnouncementHolder {
			TextView typeView, titleView;
		}
	}

	/**
	 * 查找条件列表适配器
	 */
	class ConditionAdapter extends BaseAdapter {
		/**
		 * 充盈对象
		 */
		protected final LayoutInflater inflater;

		protected List<ConditionItem> items;

		protected Handler handler;

		public ConditionAdapter(List<ConditionItem> items, Activity activity, Handler handler) {
			this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.items = items;
			this.handler = handler;
		}

		/**
		 * Only swaps the list reference; callers must call notifyDataSetChanged afterwards, as
		 * onClick does.
		 */
		public void setItems(List<ConditionItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ConditionHolder {
			CheckBox checkBox;
			LinearLayout container;
			TextView label;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ConditionHolder holder;
			if (null == convertView) {
				holder = new ConditionHolder();
				// Only the label is looked up here, so checkBox and container stay null in this
				// adapter's holders.
				convertView = inflater.inflate(R.layout.select_height_lst, parent, false);
				holder.label = (TextView) convertView.findViewById(R.id.tv_height);
				convertView.setTag(holder);
			} else {
				holder = (ConditionHolder) convertView.getTag();
			}
			// Checked rows get the highlight background and pink text; every other row is reset,
			// since a reused row may carry an earlier state.
			if (this.items.get(position).isChecked) {
				/*选中效果，要高亮*/
				convertView.setBackgroundResource(R.color.lstall_bg);
				holder.label.setTextColor(Color.rgb(255, 72, 139));
			} else {
				/*未选中状态*/
				convertView.setBackgroundResource(R.color.white);
				holder.label.setTextColor(Color.rgb(34, 34, 34));
			}

			holder.label.setText(this.items.get(position).text);
			final String msgKeyword = this.items.get(position).keyword;
			final ConditionItem item = this.items.get(position);
			// A new listener is attached on each bind because a reused row may now show a
			// different item.
			holder.label.setOnClickListener(new CheckItemClickListener(this, item));

			return convertView;
		}
	}

	/**
	 * One selectable condition: text is the row label, keyword the value sent in a search (null
	 * means no filter), name the text put on the condition button, isChecked the current
	 * selection.
	 */
	class ConditionItem extends BaseResponse {
		public boolean isChecked = false;
		public String text;
		public String keyword;
		public String name;

		public ConditionItem(String text, String keyword, String name) {
			this.text = text;
			this.keyword = keyword;
			this.name = name;
		}

		public ConditionItem(String text, String keyword, String name, boolean isChecked) {
			this.text = text;
			this.keyword = keyword;
			this.name = name;
			this.isChecked = isChecked;
		}
	}

	/**
	 * 通告类型查找条件，带 checkbox
	 */
	class CheckableConditionAdapter extends ConditionAdapter {

		public CheckableConditionAdapter(List<ConditionItem> items,
									   Activity activity, Handler handler) {
			super(items, activity, handler);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ConditionHolder holder;
			if (null == convertView) {
				holder = new ConditionHolder();
				convertView = this.inflater.inflate(R.layout.select_height_lst, parent, false);
				// checkBox and container are found only when inflating; reused rows get them from
				// the holder in the tag.
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_select);
				/*checkbox 可见*/
				holder.checkBox.setVisibility(View.VISIBLE);

				holder.label = (TextView) convertView.findViewById(R.id.tv_height);
				holder.container = (LinearLayout) convertView.findViewById(R.id.ll_height);
				convertView.setBackgroundResource(R.color.white);
				convertView.setTag(holder);
			} else {
				holder = (ConditionHolder) convertView.getTag();
			}

			// The checkbox follows isChecked on every bind because a reused row may still show
			// another item's state.
			if (this.items.get(position).isChecked) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}

			holder.label.setText(this.items.get(position).text);
			// The whole row container, not just the label, takes the click, and its listener also
			// gets the row position.
			final ConditionItem item = this.items.get(position);
			/**
			 * item 点击事件
			 */
			holder.container.setOnClickListener(new SelectAllClickListener(this, item, position));

			return convertView;
		}
	}

}
