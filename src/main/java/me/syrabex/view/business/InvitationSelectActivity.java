/*
 * Builds the set of users to invite for the notice cached in AppState.currentNotice and sends
 * their IDs with inviteModel. Users are picked in other screens reached through openContacts or
 * SelectMDforSearchActivity. On return with request code 333, onActivityResult reads the chosen
 * IDs from AppState.pendingIds, looks them up in friendListCopy and modelList, and merges the
 * matches into sends2 without duplicates. sendCount tracks how many invitations remain and is
 * handed to each picker.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import com.model.main.entities.UserFriend;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.UserListAdapter4;
import me.syrabex.view.MyListView;

//邀约艺人选择
@SuppressLint("UseValueOf")
public class InvitationSelectActivity extends BaseActivity implements OnClickListener{
	Button btn_back, btn_histry;
	TextView btn_send, txt_sendCount, txt_selectdMd, btn_selectMd,
			selectMd_forSearch;
	String tag;
	Notice notice;
	List<NoticeJob> mdModels = new ArrayList<NoticeJob>();
	MyListView list_invitation;
	List<VUser_Model> sends = new ArrayList<VUser_Model>();
	List<Long> submitList = new ArrayList<Long>();
	/**
	 * Selected users, given to UserListAdapter4 and notified after each merge; addItem keeps their
	 * UserIDs unique.
	 */
	List<VUser_Model> sends2 = new ArrayList<VUser_Model>();
	UserListAdapter4 adapterSend;
	/**
	 * Remaining invitations, 0 until a selection returns; then InviteTotalNum minus InviteNum
	 * minus the selected count.
	 */
	int sendCount;
	
	private Handler handler = new InvitationSelectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_select);
		init();
		initData();
	}

	private void initData() {
		if (AppState.getInstance().currentNotice != null) {
			this.mdModels.clear();
			// notice is assigned only here; the send and history buttons read notice.NoticeID.
			this.notice = AppState.getInstance().currentNotice;
			mdModels.addAll(this.notice.Jobs);
			this.handler.sendEmptyMessage(1);
		}
	}

	private void init() {
		btn_back = (Button) this.findViewById(R.id.btn_back);
		btn_send = (TextView) this.findViewById(R.id.btn_send);
		txt_sendCount = (TextView) this.findViewById(R.id.txt_sendCount);
		txt_selectdMd = (TextView) this.findViewById(R.id.txt_selectdMd);
		btn_selectMd = (TextView) this.findViewById(R.id.btn_selectMd);
		selectMd_forSearch = (TextView) this
				.findViewById(R.id.selectMd_forSearch);
		btn_histry = (Button) this.findViewById(R.id.btn_histry);
		list_invitation = (MyListView) this.findViewById(R.id.list_invitation);
		adapterSend = new UserListAdapter4(sends2, this);
		list_invitation.setAdapter(adapterSend);
		btn_back.setOnClickListener(this);
		btn_selectMd.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		selectMd_forSearch.setOnClickListener(this);
		btn_histry.setOnClickListener(this);
		list_invitation
				.setOnItemClickListener(new InvitationSelectItemRemoveListener(this));
	}

	/**
	 * 获得返回的数据,并且显示
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handled for any result code.
		if (requestCode == 333) {
			List<Integer> IDSubmit = new ArrayList<Integer>();
			List<UserFriend> UFS = new ArrayList<UserFriend>();
			List<VUser_Model> UMS = new ArrayList<VUser_Model>();

			IDSubmit.clear();
			UFS.clear();
			UMS.clear();

			IDSubmit.addAll(AppState.getInstance().pendingIds);
			System.out.println("--------------------选择艺人"
					+ AppState.getInstance().pendingIds.size());
			// Friend matches become new VUser_Model objects carrying only NickName, UserID,
			// HeadImg and Sex.
			if (AppState.getInstance().friendListCopy.size() > 0) {// 如果friendlist
				UFS.addAll(AppState.getInstance().friendListCopy);
				if (IDSubmit.size() > 0) {// 判断是否有选中的UserID
					List<VUser_Model> UMModel = new ArrayList<VUser_Model>();
					for (Integer data1 : IDSubmit) {// 循环遍历提交上来的UserID
						int userId = data1;
						for (int i = 0; i < UFS.size(); i++) {// 遍历的到数据
							// pendingIds holds Integer values while UserID is a long, so each
							// UserID is narrowed with intValue() before the comparison.
							if (userId == new Long(UFS.get(i).UserID).intValue()) {
								VUser_Model model = new VUser_Model();
								model.NickName = UFS.get(i).NickName;
								model.UserID = UFS.get(i).UserID;
								model.HeadImg = UFS.get(i).HeadImg;
								model.Sex = UFS.get(i).Sex;
								UMModel.add(model);

							}
						}
					}
					for (int i = 0; i < UMModel.size(); i++) {
						addItem(UMModel.get(i));
					}
					adapterSend.notifyDataSetChanged();
					// Example: InviteTotalNum 10, InviteNum 3 and 2 selected show 5 remaining and
					// 2 selected, and sendCount ends at 5. Recomputing from notice each time keeps
					// the second block from subtracting the selection twice.
					sendCount = this.notice.InviteTotalNum
							- this.notice.InviteNum;
					if (sends2.size() > 0) {
						txt_sendCount.setText("您还可以发送"
								+ (sendCount - sends2.size()) + "条邀请消息");
						txt_selectdMd.setText("已选择" + sends2.size() + "人");
					} else {
						txt_sendCount.setText("您还可以发送" + sendCount + "条邀请消息");
						txt_selectdMd.setText("已选择" + 0 + "人");
					}
					sendCount = sendCount - sends2.size();
				}
			}
			if (AppState.getInstance().modelList.size() > 0) {
				if (IDSubmit.size() > 0) {// 判断是否有选中的UserID
					// Matches from modelList are the list's own objects; addItem skips IDs already
					// taken from friendListCopy.
					UMS.addAll(AppState.getInstance().modelList);
					List<VUser_Model> UMModel = new ArrayList<VUser_Model>();
					for (Integer data1 : IDSubmit) {// 循环遍历提交上来的UserID
						int userId = data1;
						for (int i = 0; i < UMS.size(); i++) {// 遍历的到数据
							if (userId == new Long(UMS.get(i).UserID).intValue()) {
								UMModel.add(UMS.get(i));

							}
						}
					}
					for (int i = 0; i < UMModel.size(); i++) {
						addItem(UMModel.get(i));
					}
					adapterSend.notifyDataSetChanged();
					sendCount = this.notice.InviteTotalNum
							- this.notice.InviteNum;
					if (sends2.size() > 0) {
						txt_sendCount.setText("您还可以发送"
								+ (sendCount - sends2.size()) + "条邀请消息");
						txt_selectdMd.setText("已选择" + sends2.size() + "人");
					} else {
						txt_sendCount.setText("您还可以发送" + sendCount + "条邀请消息");
						txt_selectdMd.setText("已选择" + 0 + "人");
					}
					sendCount = sendCount - sends2.size();
				}
			}
			// The send button is shown only while the adapter's list has entries.
			if (this.adapterSend.getUsers().size() > 0) {
				btn_send.setVisibility(View.VISIBLE);
			} else {
				btn_send.setVisibility(View.GONE);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	};

	/**
	 * Appends model unless sends2 already holds the same UserID, compared through decimal strings,
	 * which matches numeric equality for longs; the first entry seen is kept.
	 */
	private void addItem(VUser_Model model) {
		boolean flag = false;
		if (sends2.size() > 0) {
			for (int i = 0; i < sends2.size(); i++) {
				String newId = Long.toString(model.UserID);
				String existingId = Long.toString(sends2.get(i).UserID);
				if (newId.equals(existingId)) {
					flag = true;
					break;
				}
			}
			if (!flag)
				sends2.add(model);
		} else
			sends2.add(model);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_send:
			startWaitDialog();
			// Rebuilt from sends2 on each press, cleared first so earlier presses add nothing.
			submitList.clear();
			for(VUser_Model m : sends2){
				submitList.add(m.UserID);
			}
			BusinessApi.getInstance().inviteModel(this.notice.NoticeID, this.submitList,new InviteResponseCallback(this));
			break;
		case R.id.btn_histry:
			BusinessApi.getInstance().openNoticeInvites(this.notice.NoticeID,this);
			break;
		case R.id.btn_selectMd:
			BusinessApi.getInstance().openContacts(
					this.sendCount + "", this);
			break;
		case R.id.selectMd_forSearch:
			Intent intent2 = new Intent();
			intent2.setClass(mContext, SelectMDforSearchActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
			// SelectMDforSearchActivity in the task instead of stacking another one.
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent2.putExtra("selectCount", sendCount + "");
			startActivityForResult(intent2, 333);
			break;
		default:
			break;
		}

	}

}
