/*
 * Runs a search screen with two tabs, one listing VUser_Model rows and one listing VNoticeJob
 * rows. Each tab is narrowed by toggle buttons for address, sex, type and style, a keyword box and
 * a sort choice. Filter state lives in the boolean *Selected flags, the button labels,
 * selectedTypeName/selectedCityName, sortIndex and filterTab. Each load, refresh and load-more
 * method reads that state afresh and passes it to SyrabexApi with a callback object built around
 * this activity. onCreate must run initViews before anything touches the views, and it registers
 * two EventBus listeners whose ids onDestroy uses to unregister them.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.output.VNoticeJob;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.ItemInfo;
import me.syrabex.view.adapter.AnnouncementAdapter2;
import me.syrabex.view.adapter.FrameGridAdapter;
import me.syrabex.view.adapter.NoticeJobAdapter3;
import me.syrabex.view.adapter.UserListAdapter3;
import me.syrabex.widget.MyGridView;
import me.syrabex.widget.PopMenu;

/**
 * Most fields are package-private rather than private. The listener, callback, action and handler
 * objects created here are each given this activity itself.
 */
@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MDSearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Title label, which also opens popupMenu when tapped; initViews sets its text to the starting
	 * tab's name.
	 */
	TextView titleView;
	LinearLayout menuLayout;
	LinearLayout modelOrderLayout;
	LinearLayout announcementOrderLayout;
	LinearLayout yyLayout;
	ListView personList;
	ListView jobList;
	MyGridView cityGrid;
	MyGridView typeGrid;
	MyGridView styleGrid;
	/**
	 * Sex choice panel; updateFilterViews hides it together with the other filter panels.
	 */
	LinearLayout sexLayout;
	ListView announcementList;
	private TextView sendButton;
	private TextView workButton;
	private TextView remunerationButton;
	private TextView creditButton;
	EditText keywordEdit;
	private TextView backButton;
	TextView addressButton;
	TextView sexButton;
	TextView typeButton;
	TextView styleButton;
	private TextView searchButton;
	private TextView manButton;
	private TextView womanButton;
	TextView orderTimeButton;
	TextView orderCommentButton;
	/**
	 * Read once from AppState in initViews, which builds every grid and the notice type tree from
	 * its citys, modellabeltypes, modellabelstyle and noticetypes lists.
	 */
	private CitysConfig config;

	private FrameGridAdapter cityAdapter;
	private FrameGridAdapter typeAdapter;
	private FrameGridAdapter styleAdapter;

	/**
	 * personAdapter shows personData and jobAdapter shows jobData; both adapters are built in
	 * initViews.
	 */
	UserListAdapter3 personAdapter;
	NoticeJobAdapter3 jobAdapter;
	/**
	 * The load-more methods send the current size of these lists as the start position of the next
	 * page.
	 */
	List<VUser_Model> personData = new ArrayList<VUser_Model>();
	List<VNoticeJob> jobData = new ArrayList<VNoticeJob>();
	/**
	 * Each matching request replaces these with a new empty list before it is sent.
	 */
	List<VNoticeJob> noticeJobs;
	List<VUser_Model> users;

	/**
	 * 0 selects the person tab and 1 the notice tab. updateFilterViews and showTypeFilter treat
	 * any value other than 0 as the notice tab.
	 */
	int tabIndex = 0;

	/**
	 * Each flag says the matching button's label holds a chosen value; the load methods read a
	 * label into the query only while its flag is true, and resetFilters clears all four.
	 */
	boolean addressSelected = false;
	boolean sexSelected = false;
	boolean typeSelected = false;
	boolean styleSelected = false;

	/**
	 * Filled once in initViews with one TreeNode per configured name, in config order.
	 */
	List<TreeNode> cityItems = new ArrayList<TreeNode>();
	List<TreeNode> typeItems = new ArrayList<TreeNode>();
	List<TreeNode> styleItems = new ArrayList<TreeNode>();

	/**
	 * Person sort: 1 sends CreateTime and 2 sends Score; 0 and any other value send no order.
	 */
	int sortIndex = 0;
	/**
	 * Notice sort: 1 CreateTime (work button), 2 StartTime (send), 3 JobMoney (remuneration), 4
	 * Star (credit), 0 none. A second tap on the active button returns it to 0.
	 */
	private int filterTab = 0;
	private AnnouncementAdapter2 announcementAdapter;
	/**
	 * selectedTypeName goes into every notice search whether or not typeSelected is set, and
	 * resetFilters nulls it. selectedCityName is sent only while typeSelected is true, labels the
	 * type button when selectedTypeName is null, and resetFilters leaves it unchanged.
	 */
	public String selectedTypeName;
	public String selectedCityName;

	/**
	 * Two-level tree of notice types that feeds announcementAdapter; it is rebuilt in initViews.
	 */
	List<TreeNode> announcementItems = new ArrayList<TreeNode>();

	/**
	 * Overwritten in onCreate from the Intent extra, so it is null when the extra is absent;
	 * initViews treats null like "0".
	 */
	private String flag = "";
	PopMenu popupMenu;
	private ArrayList<ItemInfo> menuItems;

	/**
	 * Both ids stay -1 when registration throws; onDestroy passes them to unregister either way.
	 */
	int employStateListenerId = -1;
	int notifyListenerId = -1;

	String extraText;

	/**
	 * Sets the layout first, because initViews looks up every view by id, and shows the wait
	 * dialog before initViews starts the first requests.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_search_md);
		this.startWaitDialog();
		Intent intent = this.getIntent();
		flag = intent.getStringExtra("flag");
		initViews();

		try {
			// On RemoteException the id falls back to -1 and the screen carries on without this
			// listener.
			notifyListenerId = EventBus.getInstance().register(
					"com.model.notifycation", new NotifyCallback(this));
		} catch (RemoteException e2) {
			notifyListenerId = -1;
			e2.printStackTrace();
		}

		try {
			employStateListenerId = EventBus.getInstance().register(
					"com.model.notice.employstate", new EmployStateCallback(this));
		} catch (RemoteException e2) {
			employStateListenerId = -1;
			e2.printStackTrace();
		}

	}

	/**
	 * Each unregister has its own try block, so a failure on the first does not skip the second;
	 * super.onDestroy runs last.
	 */
	@Override
	protected void onDestroy() {
		try {
			EventBus.getInstance().unregister(
					"com.model.notice.employstate", employStateListenerId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		try {
			EventBus.getInstance().unregister("com.model.notifycation",
					notifyListenerId);
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}

		super.onDestroy();
	}

	/**
	 * Builds the popup menu, looks up every view, fills the three grids and the notice tree from
	 * config, and wires the listeners. It then picks the starting tab from flag and fires the
	 * first requests.
	 */
	@SuppressLint("DefaultLocale")
	private void initViews() {

		// Items are added in order, so the popup lists 艺人 at position 0 and 通告 at position 1.
		popupMenu = new PopMenu(mContext);
		menuItems = new ArrayList<ItemInfo>();

		ItemInfo cw1 = new ItemInfo();
		cw1.setTitle("艺人");
		menuItems.add(cw1);

		ItemInfo cw2 = new ItemInfo();
		cw2.setTitle("通告");
		menuItems.add(cw2);

		popupMenu.addItems(menuItems);
		popupMenu.setOnItemClickListener(menuItemClickListener);

		config = AppState.getInstance().citysConfig;
		backButton = (TextView) this.findViewById(R.id.btn_back);
		titleView = (TextView) this.findViewById(R.id.txt_title);
		menuLayout = (LinearLayout) this.findViewById(R.id.menu_lly);
		addressButton = (TextView) this.findViewById(R.id.btn_address);
		sexButton = (TextView) this.findViewById(R.id.btn_sex);
		typeButton = (TextView) this.findViewById(R.id.btn_type);
		styleButton = (TextView) this.findViewById(R.id.btn_style);
		searchButton = (TextView) this.findViewById(R.id.btn_search);
		workButton = (TextView) this.findViewById(R.id.btn_work);
		sendButton = (TextView) this.findViewById(R.id.btn_send);
		remunerationButton = (TextView) this.findViewById(R.id.btn_Remuneration);
		creditButton = (TextView) this.findViewById(R.id.btn_Credit);

		orderTimeButton = (TextView) this.findViewById(R.id.btn_order_byTime);
		orderCommentButton = (TextView) this.findViewById(R.id.btn_order_comment);
		modelOrderLayout = (LinearLayout) this.findViewById(R.id.lly_model_order);
		announcementOrderLayout = (LinearLayout) this.findViewById(R.id.lly_Announcement_order);

		yyLayout = (LinearLayout) this.findViewById(R.id.lly_yy);
		yyLayout.setOnClickListener(this);
		keywordEdit = (EditText) this.findViewById(R.id.edit_keyword);
		keywordEdit.addTextChangedListener(new KeywordWatcher(this));
		manButton = (TextView) this.findViewById(R.id.btn_man);
		womanButton = (TextView) this.findViewById(R.id.btn_woman);

		cityGrid = (MyGridView) this.findViewById(R.id.grid_city);
		// Copies config.citys into a local list, then adds one grid node per city name in the same
		// order.
		List<CitysConfig.CitysConfigItem> citys = new ArrayList<CitysConfig.CitysConfigItem>();
		citys.addAll(config.citys);

		for (int i = 0; i < citys.size(); i++) {
			TreeNode temp = new TreeNode();
			temp.setName(citys.get(i).name);
			cityItems.add(temp);
		}

		cityAdapter = new FrameGridAdapter(cityItems, this, cityGrid);
		// All three grids use the same flat selector colour.
		cityGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		cityGrid.setAdapter(cityAdapter);

		typeGrid = (MyGridView) this.findViewById(R.id.grid_type);

		for (int i = 0; i < config.modellabeltypes.size(); i++) {
			TreeNode temp = new TreeNode();
			temp.setName(config.modellabeltypes.get(i));
			typeItems.add(temp);
		}

		typeAdapter = new FrameGridAdapter(typeItems, this, typeGrid);
		typeGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		typeGrid.setAdapter(typeAdapter);

		styleGrid = (MyGridView) this.findViewById(R.id.grid_style);

		for (int i = 0; i < config.modellabelstyle.size(); i++) {
			TreeNode temp = new TreeNode();
			temp.setName(config.modellabelstyle.get(i));
			styleItems.add(temp);
		}

		styleAdapter = new FrameGridAdapter(styleItems, this, styleGrid);
		styleGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		styleGrid.setAdapter(styleAdapter);

		sexLayout = (LinearLayout) this.findViewById(R.id.sex_lly);

		personList = (ListView) findViewById(R.id.lst_view);
		// A cache colour hint of 0 makes it transparent, which keeps the list background unchanged
		// while scrolling.
		personList.setCacheColorHint(0);
		personAdapter = new UserListAdapter3(personData, this, 1);

		personList.setAdapter(personAdapter);

		personList.setOnScrollListener(new PersonScrollListener(this));

		jobList = (ListView) findViewById(R.id.lst_view_tg);
		jobAdapter = new NoticeJobAdapter3(jobData, this, jobList);

		jobList.setAdapter(jobAdapter);
		jobList.setOnScrollListener(new JobScrollListener(this));

		announcementList = (ListView) findViewById(R.id.announcement_lst);
		// Clearing first means a repeated initViews call rebuilds the tree instead of appending
		// duplicate groups.
		announcementItems.clear();

		if (config != null) {

			List<Map<String, List<String>>> NoticeData = config.noticetypes;
			if (NoticeData.size() > 0) {
				// Each map in noticetypes may hold several keys, and each key becomes one parent
				// node named after the key. For a key mapped to [a, b] the children are a, b and
				// then 全部. A key mapped to an empty list gets no children at all, because the
				// extra child is only added when k reaches the last index. Parent order follows
				// each map's keySet iteration.
				for (int i = 0; i < NoticeData.size(); i++) {
					Map<String, List<String>> md = NoticeData.get(i);
					Set<String> key = md.keySet();
					List<String> lst_key = new ArrayList<String>();
					lst_key.addAll(key);
					for (int j = 0; j < lst_key.size(); j++) {
						List<String> lst = md.get(lst_key.get(j));
						TreeNode temp = new TreeNode();
						for (int k = 0; k < lst.size(); k++) {
							TreeNode temp1 = new TreeNode();
							temp1.setName(lst.get(k));
							temp.getChildren().add(temp1);
							// an "all" entry closes every notice type group
							if (k == lst.size() - 1) {
								TreeNode temp2 = new TreeNode();
								temp2.setName("全部");
								temp.getChildren().add(temp2);
							}

						}
						temp.setName(lst_key.get(j));
						announcementItems.add(temp);
					}
				}
			}
		}

		announcementAdapter = new AnnouncementAdapter2(announcementItems, this, announcementList);
		announcementList.setAdapter(announcementAdapter);
		// Long clicks are enabled on both result lists.
		personList.setLongClickable(true);
		jobList.setLongClickable(true);
		backButton.setOnClickListener(this);
		addressButton.setOnClickListener(this);
		sexButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		styleButton.setOnClickListener(this);
		manButton.setOnClickListener(this);
		womanButton.setOnClickListener(this);
		orderTimeButton.setOnClickListener(this);
		orderCommentButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		workButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		remunerationButton.setOnClickListener(this);
		creditButton.setOnClickListener(this);

		personList.setOnItemClickListener(personItemClickListener);
		jobList.setOnItemClickListener(jobItemClickListener);
		searchButton.setOnClickListener(new SearchClickListener(this));

		cityGrid.setOnItemClickListener(new CityItemClickListener(this));

		typeGrid.setOnItemClickListener(new TypeItemClickListener(this));

		styleGrid.setOnItemClickListener(new StyleItemClickListener(this));

		// A flag of "0" or null opens the person tab, and any other value opens the notice tab.
		// Every branch loads both the person list and the notice list on this first pass. Every
		// branch also sets firstLoad to false, so later loads gated on firstLoad are skipped until
		// something sets it back to true.
		if (flag != null) {
			if (flag.equals("0")) {
				this.tabIndex = 0;

				titleView.setText("艺人    ");
				styleButton.setVisibility(View.VISIBLE);
				personList.setVisibility(View.VISIBLE);
				jobList.setVisibility(View.GONE);
				modelOrderLayout.setVisibility(View.VISIBLE);
				announcementOrderLayout.setVisibility(View.GONE);
				if (firstLoad) {
					firstLoad = false;
					loadPersons();
					refreshAnnouncements();
				}
			} else {
				this.tabIndex = 1;
				titleView.setText("通告    ");
				// INVISIBLE rather than GONE, so the style button keeps its place in the row on
				// the notice tab.
				styleButton.setVisibility(View.INVISIBLE);
				personList.setVisibility(View.GONE);
				jobList.setVisibility(View.VISIBLE);
				modelOrderLayout.setVisibility(View.GONE);
				announcementOrderLayout.setVisibility(View.VISIBLE);
				if (firstLoad) {
					firstLoad = false;
					loadPersons();
					refreshAnnouncements();
				}
			}
		} else {
			this.tabIndex = 0;

			titleView.setText("艺人    ");
			styleButton.setVisibility(View.VISIBLE);
			personList.setVisibility(View.VISIBLE);
			jobList.setVisibility(View.GONE);
			modelOrderLayout.setVisibility(View.VISIBLE);
			announcementOrderLayout.setVisibility(View.GONE);
			if (firstLoad) {
				firstLoad = false;
				loadPersons();
				refreshAnnouncements();
			}
		}

	}

	/**
	 * Field initializers run during construction, before onCreate, so these listeners and
	 * firstLoad already exist when initViews uses them.
	 */
	AdapterView.OnItemClickListener menuItemClickListener = new MenuItemClickListener(
			this);

	private AdapterView.OnItemClickListener jobItemClickListener = new JobItemClickListener(
			this);

	private AdapterView.OnItemClickListener personItemClickListener = new PersonItemClickListener(
			this);

	/**
	 * Gate for every load triggered from initViews, showTypeFilter and the notice sort buttons;
	 * each of those clears it before loading.
	 */
	boolean firstLoad = true;

	/**
	 * Empty body; updateFilterViews calls it as its last step.
	 */
	final void onFilterChanged() {

	}

	/**
	 * Sends the first page of the person search and passes the result to PersonsCallback; it calls
	 * showOnUiThread first.
	 */
	@SuppressWarnings("deprecation")
	final void loadPersons() {
		AppState.getInstance().showOnUiThread(this);
		users = new ArrayList<VUser_Model>();
		// sortIndex maps to the order field, for example sortIndex 2 sends Score.
		String order = null;
		if (sortIndex == 0) {
			order = null;
		} else {
			if (sortIndex == 1) {

				order = "CreateTime";
			} else if (sortIndex == 2) {

				order = "Score";
			}
		}
		// Only the exact label 女 maps to female. Any other label while sexSelected is true,
		// including the default 性别, sends male.
		String sex = null;
		if (sexSelected) {
			if (sexButton.getText().toString().equals("女")) {

				sex = "female";

			} else {

				sex = "male";

			}
		}
		String address = null;
		if (addressSelected) {

			// the button label carries one trailing character after the city name
			address = addressButton.getText().toString();
			// Expects a non-empty label; an empty one gives an end index of -1 and substring
			// throws StringIndexOutOfBoundsException. A four-character label keeps its first
			// three.
			address = address.substring(0, address.length() - 1);
		}
		String mstyle = null;
		if (typeSelected) {
			mstyle = typeButton.getText().toString();
		}
		String mtype = null;
		if (styleSelected) {
			mtype = styleButton.getText().toString();
		}
		String key = null;

		// A keyword of only whitespace trims to empty and goes out as null; otherwise the trimmed
		// text is sent.
		String text = keywordEdit.getText().toString().trim();

		if (text.equals("")) {
			key = null;
		} else {

			key = keywordEdit.getText().toString().trim();

		}
		// 0 fills the slot where loadMorePersons passes personData.size(), and 10 is the same in
		// all three person requests.
		SyrabexApi.getInstance().findModelWithSection(key, sex, address, order, mstyle,
				mtype, null, null, null, null, 0, 10, new PersonsCallback(this));

	}

	/**
	 * Builds exactly the same query as loadPersons, also from position 0, but passes the result to
	 * PersonsRefreshCallback.
	 */
	@SuppressWarnings("deprecation")
	final void refreshPersons() {
		AppState.getInstance().showOnUiThread(this);
		users = new ArrayList<VUser_Model>();
		String order = null;
		if (sortIndex == 0) {
			order = null;
		} else {
			if (sortIndex == 1) {

				order = "CreateTime";
			} else if (sortIndex == 2) {

				order = "Score";
			}
		}
		String sex = null;
		if (sexSelected) {
			if (sexButton.getText().toString().equals("女")) {

				sex = "female";

			} else {

				sex = "male";

			}
		}
		String address = null;
		if (addressSelected) {

			address = addressButton.getText().toString();
			address = address.substring(0, address.length() - 1);
		}
		String mstyle = null;
		if (typeSelected) {
			mstyle = typeButton.getText().toString();
		}
		String mtype = null;
		if (styleSelected) {
			mtype = styleButton.getText().toString();
		}
		String key = null;

		String text = keywordEdit.getText().toString().trim();

		if (text.equals("")) {
			key = null;
		} else {

			key = keywordEdit.getText().toString().trim();

		}
		SyrabexApi.getInstance().findModelWithSection(key, sex, address, order, mstyle,
				mtype, null, null, null, null, 0, 10, new PersonsRefreshCallback(this));

	}

	/**
	 * Builds the same query without the showOnUiThread call the other two make, and sends
	 * personData.size() as the start.
	 */
	@SuppressWarnings("deprecation")
	final void loadMorePersons() {

		users = new ArrayList<VUser_Model>();
		String order = null;
		if (sortIndex == 0) {
			order = null;
		} else {
			if (sortIndex == 1) {

				order = "CreateTime";
			} else if (sortIndex == 2) {

				order = "Score";
			}
		}
		String sex = null;
		if (sexSelected) {
			if (sexButton.getText().toString().equals("女")) {

				sex = "female";

			} else {

				sex = "male";

			}
		}
		String address = null;
		if (addressSelected) {

			address = addressButton.getText().toString();
			address = address.substring(0, address.length() - 1);
		}
		String mstyle = null;
		if (typeSelected) {
			mstyle = typeButton.getText().toString();
		}
		String mtype = null;
		if (styleSelected) {
			mtype = styleButton.getText().toString();
		}
		String key = null;

		String text = keywordEdit.getText().toString().trim();

		if (text.equals("")) {
			key = null;
		} else {

			key = keywordEdit.getText().toString().trim();

		}
		// With 20 rows already in personData this asks for 10 more from position 20; with an empty
		// list it asks from 0, like loadPersons.
		SyrabexApi.getInstance().findModelWithSection(key, sex, address, order, mstyle,
				mtype, null, null, null, null, personData.size(), 10, new PersonsMoreCallback(this));

	}

	/**
	 * Sends the first page of the notice search, from position 0 with size 10, to NoticesCallback,
	 * after calling showOnUiThread.
	 */
	@SuppressWarnings("deprecation")
	final void loadAnnouncements() {

		AppState.getInstance().showOnUiThread(this);
		noticeJobs = new ArrayList<VNoticeJob>();

		// filterTab maps to the order field, for example 3 sends JobMoney; values outside 0 to 4
		// also send no order.
		String order = null;
		if (filterTab == 0) {
			order = null;
		} else if (filterTab == 1) {
			order = "CreateTime";
		} else if (filterTab == 2) {
			order = "StartTime";
		} else if (filterTab == 3) {
			order = "JobMoney";
		} else if (filterTab == 4) {
			order = "Star";
		}

		String sex = null;
		if (sexSelected) {
			if (sexButton.getText().toString().equals("女")) {
				sex = "female";

			} else {
				sex = "male";
			}
		}

		String address = null;
		if (addressSelected) {
			address = addressButton.getText().toString();
			address = address.substring(0, address.length() - 1);
		}

		// The city goes out only while typeSelected is true.
		String city = null;
		if (typeSelected) {
			city = selectedCityName;
		}

		String key = null;

		String text = keywordEdit.getText().toString().trim();

		if (text.equals("")) {
			key = null;
		} else {

			key = keywordEdit.getText().toString().trim();
		}
		// selectedTypeName is passed unchanged, so a type picked earlier still narrows the search
		// until resetFilters nulls it.
		SyrabexApi.getInstance().findNoticeWithSection(key, sex, address, city,
				selectedTypeName, order, null, null, 0, 10, new NoticesCallback(this));

	}

	/**
	 * Same query as loadAnnouncements from position 0, but the result goes to
	 * NoticesRefreshCallback.
	 */
	@SuppressWarnings("deprecation")
	final void refreshAnnouncements() {
		AppState.getInstance().showOnUiThread(this);
		noticeJobs = new ArrayList<VNoticeJob>();
		String order = null;
		if (filterTab == 0) {
			order = null;
		} else if (filterTab == 1) {
			order = "CreateTime";
		} else if (filterTab == 2) {
			order = "StartTime";
		} else if (filterTab == 3) {
			order = "JobMoney";
		} else if (filterTab == 4) {
			order = "Star";
		}

		String sex = null;
		if (sexSelected) {
			if (sexButton.getText().toString().equals("女")) {
				sex = "female";

			} else {
				sex = "male";
			}
		}

		String address = null;
		if (addressSelected) {
			address = addressButton.getText().toString();
			address = address.substring(0, address.length() - 1);
		}

		String city = null;
		if (typeSelected) {
			city = selectedCityName;
		}

		String key = null;

		String text = keywordEdit.getText().toString().trim();

		if (text.equals("")) {
			key = null;
		} else {

			key = keywordEdit.getText().toString().trim();

		}
		SyrabexApi.getInstance().findNoticeWithSection(key, sex, address, city,
				selectedTypeName, order, null, null, 0, 10, new NoticesRefreshCallback(this));
	}

	/**
	 * Same query started at jobData.size() and without showOnUiThread; with 10 jobs shown it asks
	 * for 10 more from position 10.
	 */
	@SuppressWarnings("deprecation")
	final void loadMoreAnnouncements() {
		noticeJobs = new ArrayList<VNoticeJob>();
		String order = null;
		if (filterTab == 0) {
			order = null;
		} else if (filterTab == 1) {
			order = "CreateTime";
		} else if (filterTab == 2) {
			order = "StartTime";
		} else if (filterTab == 3) {
			order = "JobMoney";
		} else if (filterTab == 4) {
			order = "Star";
		}

		String sex = null;
		if (sexSelected) {
			if (sexButton.getText().toString().equals("女")) {
				sex = "female";

			} else {
				sex = "male";
			}
		}

		String address = null;
		if (addressSelected) {
			address = addressButton.getText().toString();
			address = address.substring(0, address.length() - 1);
		}

		String city = null;
		if (typeSelected) {
			city = selectedCityName;
		}

		String key = null;

		String text = keywordEdit.getText().toString().trim();

		if (text.equals("")) {
			key = null;
		} else {

			key = keywordEdit.getText().toString().trim();
		}
		SyrabexApi.getInstance().findNoticeWithSection(key, sex, address, city,
				selectedTypeName, order, null, null, jobData.size(), 10,
				new NoticesMoreCallback(this));
	}

	/**
	 * Created at construction with this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SearchHandler(this);

	/**
	 * Marks the type filter as chosen and labels the button with selectedTypeName, or with
	 * selectedCityName when that is null. It then highlights the button, closes the type panels
	 * and loads the current tab. The load runs only while firstLoad is true.
	 */
	public void showTypeFilter() {
		typeSelected = true;
		if (selectedTypeName != null) {
			typeButton.setText(selectedTypeName);
		} else {
			typeButton.setText(selectedCityName);
		}
		typeButton.setBackgroundResource(R.drawable.re_bg);
		typeButton.setTextColor(Color.parseColor("#ff4d4d"));
		
		// View.setBackground exists from API 16 (JELLY_BEAN); older devices fall back to
		// setBackgroundDrawable.
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
		    menuLayout.setBackground(imagebakground);
		} else{
			menuLayout.setBackgroundDrawable(imagebakground);
		}	
		
		// Hides the notice type tree and the lly_yy layout.
		announcementList.setVisibility(View.GONE);
		yyLayout.setVisibility(View.GONE);

		if (tabIndex == 0) {
			if (firstLoad) {
				firstLoad = false;
				refreshPersons();
			}
		} else {
			if (firstLoad) {
				firstLoad = false;
				loadAnnouncements();
			}
		}

	}

	/**
	 * Back finishes the activity and the title opens the popup menu. The four notice sort buttons
	 * change filterTab directly, and the remaining filter buttons post their action objects.
	 */
	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.txt_title:
			popupMenu.show(v);
			break;
		// Works like a toggle: tapping send while filterTab is 1 makes it 2 with send highlighted,
		// and tapping it again while 2 greys all four and resets to 0.
		case R.id.btn_send:
			if (this.filterTab != 2) {
				sendButton.setTextColor(Color.parseColor("#ff4d4d"));
				workButton.setTextColor(Color.parseColor("#535353"));
				remunerationButton.setTextColor(Color.parseColor("#535353"));
				creditButton.setTextColor(Color.parseColor("#535353"));
				// updateFilterViews does not read filterTab, so calling it before the new value is
				// stored does not change what it draws.
				updateFilterViews();
				filterTab = 2;
				// The notice list reloads here only while firstLoad is still true.
				if (firstLoad) {
					firstLoad = false;
					loadAnnouncements();
				}
			} else {
				sendButton.setTextColor(Color.parseColor("#535353"));
				workButton.setTextColor(Color.parseColor("#535353"));
				remunerationButton.setTextColor(Color.parseColor("#535353"));
				creditButton.setTextColor(Color.parseColor("#535353"));
				updateFilterViews();
				filterTab = 0;
				if (firstLoad) {
					firstLoad = false;
					loadAnnouncements();
				}
			}
			break;
		case R.id.btn_order_byTime:
			// Called from the click handler on the UI thread, so runOnUiThread runs the action at
			// once rather than queueing it.
			this.runOnUiThread(new SortByTimeAction(this));
			break;
		case R.id.btn_order_comment:
			this.runOnUiThread(new SortByCommentAction(this));
			break;
		case R.id.btn_work:
			if (this.filterTab != 1) {
				workButton.setTextColor(Color.parseColor("#ff4d4d"));
				sendButton.setTextColor(Color.parseColor("#535353"));
				remunerationButton.setTextColor(Color.parseColor("#535353"));
				creditButton.setTextColor(Color.parseColor("#535353"));
				updateFilterViews();
				filterTab = 1;
				if (firstLoad) {
					firstLoad = false;
					loadAnnouncements();
				}
			} else {
				workButton.setTextColor(Color.parseColor("#535353"));
				sendButton.setTextColor(Color.parseColor("#535353"));
				remunerationButton.setTextColor(Color.parseColor("#535353"));
				creditButton.setTextColor(Color.parseColor("#535353"));
				updateFilterViews();
				filterTab = 0;
				if (firstLoad) {
					firstLoad = false;
					loadAnnouncements();
				}
			}
			break;
		case R.id.btn_Remuneration:
			if (this.filterTab != 3) {
				remunerationButton.setTextColor(Color.parseColor("#ff4d4d"));
				sendButton.setTextColor(Color.parseColor("#535353"));
				workButton.setTextColor(Color.parseColor("#535353"));
				creditButton.setTextColor(Color.parseColor("#535353"));
				updateFilterViews();
				filterTab = 3;
				if (firstLoad) {
					firstLoad = false;
					loadAnnouncements();
				}
			} else {
				remunerationButton.setTextColor(Color.parseColor("#535353"));
				sendButton.setTextColor(Color.parseColor("#535353"));
				workButton.setTextColor(Color.parseColor("#535353"));
				creditButton.setTextColor(Color.parseColor("#535353"));
				updateFilterViews();
				filterTab = 0;
				if (firstLoad) {
					firstLoad = false;
					loadAnnouncements();
				}
			}
			break;
		case R.id.btn_Credit:
			if (this.filterTab != 4) {
				creditButton.setTextColor(Color.parseColor("#ff4d4d"));
				remunerationButton.setTextColor(Color.parseColor("#535353"));
				sendButton.setTextColor(Color.parseColor("#535353"));
				workButton.setTextColor(Color.parseColor("#535353"));
				updateFilterViews();
				filterTab = 4;
				if (firstLoad) {
					firstLoad = false;
					loadAnnouncements();
				}
			} else {
				creditButton.setTextColor(Color.parseColor("#535353"));
				remunerationButton.setTextColor(Color.parseColor("#535353"));
				sendButton.setTextColor(Color.parseColor("#535353"));
				workButton.setTextColor(Color.parseColor("#535353"));
				updateFilterViews();
				filterTab = 0;
				if (firstLoad) {
					firstLoad = false;
					loadAnnouncements();
				}
			}
			break;
		case R.id.btn_address:
			this.runOnUiThread(new AddressAction(this));
			break;
		case R.id.btn_sex:
			this.runOnUiThread(new SexAction(this));
			break;
		case R.id.btn_type:
			this.runOnUiThread(new TypeAction(this));
			break;
		case R.id.btn_style:
			this.runOnUiThread(new StyleAction(this));
			break;
		case R.id.lly_yy:
			// Tapping the lly_yy layout closes every filter panel and restyles the buttons,
			// without changing any filter state.
			updateFilterViews();
			break;
		case R.id.btn_man:
			this.runOnUiThread(new ManAction(this));
			break;
		case R.id.btn_woman:
			this.runOnUiThread(new WomanAction(this));
			break;
		default:
			break;
		}
	}

	/**
	 * Clears all four filter flags and restores default labels and grey styling, and nulls
	 * selectedTypeName. It leaves selectedCityName, the keyword, sortIndex and filterTab as they
	 * were, and starts no reload.
	 */
	public void resetFilters() {
		addressSelected = false;
		addressButton.setText("所在地");
		addressButton.setTextColor(Color.parseColor("#535353"));
		addressButton.setBackgroundResource(R.drawable.view_line_bg);
		sexSelected = false;
		sexButton.setText("性别");
		sexButton.setTextColor(Color.parseColor("#535353"));
		sexButton.setBackgroundResource(R.drawable.view_line_bg);
		typeSelected = false;
		typeButton.setText("类型");
		typeButton.setBackgroundResource(R.drawable.view_line_bg);
		typeButton.setTextColor(Color.parseColor("#535353"));
		styleSelected = false;
		styleButton.setText("风格");
		styleButton.setBackgroundResource(R.drawable.view_line_bg);

		styleButton.setTextColor(Color.parseColor("#535353"));
		selectedTypeName = null;
	}

	/**
	 * Closes every filter panel and redraws each filter button from its flag: red text on re_bg
	 * when chosen, grey on view_line_bg when not.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void updateFilterViews() {
		yyLayout.setVisibility(View.GONE);
		cityGrid.setVisibility(View.GONE);
		
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
		    menuLayout.setBackground(imagebakground);
		} else{
			menuLayout.setBackgroundDrawable(imagebakground);
		}

		// Each tab has its own type panel: the person tab uses typeGrid and the notice tab uses
		// the announcement tree, so only the current tab's panel is hidden here.
		if (tabIndex == 0) {
			typeGrid.setVisibility(View.GONE);
		} else {
			announcementList.setVisibility(View.GONE);
		}

		sexLayout.setVisibility(View.GONE);
		styleGrid.setVisibility(View.GONE);

		if (addressSelected) {
			addressButton.setBackgroundResource(R.drawable.re_bg);
			addressButton.setTextColor(Color.parseColor("#ff4d4d"));
		} else {
			addressButton.setBackgroundResource(R.drawable.view_line_bg);
			addressButton.setTextColor(Color.parseColor("#535353"));
		}

		if (sexSelected) {
			sexButton.setBackgroundResource(R.drawable.re_bg);

			sexButton.setTextColor(Color.parseColor("#ff4d4d"));
		} else {
			sexButton.setBackgroundResource(R.drawable.view_line_bg);
			sexButton.setTextColor(Color.parseColor("#535353"));
		}
		if (typeSelected) {
			typeButton.setBackgroundResource(R.drawable.re_bg);
			typeButton.setTextColor(Color.parseColor("#ff4d4d"));
		} else {
			typeButton.setBackgroundResource(R.drawable.view_line_bg);
			typeButton.setTextColor(Color.parseColor("#535353"));
		}

		if (styleSelected) {
			styleButton.setBackgroundResource(R.drawable.re_bg);
			styleButton.setTextColor(Color.parseColor("#535353"));
		} else {
			styleButton.setBackgroundResource(R.drawable.view_line_bg);
			styleButton.setTextColor(Color.parseColor("#535353"));
		}

		onFilterChanged();
	}
}
