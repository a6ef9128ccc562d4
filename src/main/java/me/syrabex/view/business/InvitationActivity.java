/*
 * Lists the notices returned by getEmployNoticeList through NoticeListAdapter over datas, with a
 * back button and a button that opens SendAnnouncementActivity. InvitationListCallback receives
 * the reply, and coming back from the send screen with request code 333 repeats the same request
 * so the list is reloaded.
 */
package me.syrabex.view.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.Notice;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.NoticeListAdapter;

public class InvitationActivity extends BaseActivity implements OnClickListener{
	Button btn_back;
	ListView list_invitation;
	TextView btn_tosendAnnouncement;
	List<Notice> sends = new ArrayList<Notice>();
	List<Notice> datas = new ArrayList<Notice>();
	
	NoticeListAdapter adapterNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation);
		init();
		setData();
	}

	private void setData() {
		BusinessApi.getInstance().getEmployNoticeList(0L,
				1000, new InvitationListCallback(this));
	}

	private void init() {
		btn_back = (Button) this.findViewById(R.id.btn_back);
		list_invitation = (ListView) this.findViewById(R.id.list_invitation);
		btn_tosendAnnouncement = (TextView) this
				.findViewById(R.id.btn_tosendAnnouncement);
		adapterNotice = new NoticeListAdapter(datas, mContext, list_invitation);
		list_invitation.setAdapter(adapterNotice);
		btn_back.setOnClickListener(this);
		btn_tosendAnnouncement.setOnClickListener(this);
		list_invitation.setOnItemClickListener(new InvitationItemClickListener(this));
	}

	/**
	 * 获得返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for request 333 whatever the result code, so backing out of the send screen also
		// triggers a new request.
		if(requestCode == 333){
			setData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_tosendAnnouncement:
			Intent intent = new Intent();
			intent.setClass(this, SendAnnouncementActivity.class);
			// 333 is the code onActivityResult checks before reloading.
			startActivityForResult(intent, 333);
			break;
		default:
			break;
		}

	}

}
