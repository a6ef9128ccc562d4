/*
 * Lists the performers of a finished notice from the users list through UserListAdapter2. The
 * notice id comes from the intent, and the detail request starts once in onCreate with
 * WorkNoticeCallback. Row taps go to WorkJobClickListener and messages go to WorkFinishHandler,
 * each of which is given this activity.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.UserListAdapter2;

/**
 * 已结束的通告：录用并完成工作的艺人
 */
@SuppressLint("HandlerLeak")
public class WorkFinishActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	ListView listView;
	/**
	 * Read once from the intent and used here only for the detail request.
	 */
	long noticeId;
	List<NoticeJob> jobs = new ArrayList<NoticeJob>();
	List<VUser_Model> candidates = new ArrayList<VUser_Model>();
	/** 列表显示的艺人 */
	List<VUser_Model> users = new ArrayList<VUser_Model>();
	UserListAdapter2 jobAdapter;
	/** 已聘用人数（StartWorkHandler 写入） */
	TextView pyCountText;
	/** 通告详情（NoticeLoadCallback 写入） */
	Notice notice;
	/** 服务端返回的提示 */
	String titleText;
	Handler handler = new WorkFinishHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_finish);
		// A missing noticeId extra gives 0, which is still sent to getNoticeDetail.
		noticeId = getIntent().getLongExtra("noticeId", 0);

		backButton = (TextView) findViewById(R.id.btn_back);
		listView = (ListView) findViewById(R.id.list_users);
		pyCountText = (TextView) findViewById(R.id.txt_peopleCount);
		jobAdapter = new UserListAdapter2(users, this, listView);
		listView.setAdapter(jobAdapter);
		listView.setOnItemClickListener(new WorkJobClickListener(this));
		backButton.setOnClickListener(this);

		// Starts only after every view and listener is set, so even a quick callback finds them
		// ready.
		BusinessApi.getInstance().getNoticeDetail(noticeId, new WorkNoticeCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
