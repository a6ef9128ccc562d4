/*
 * Shows the users stored in AppState.models through HistoryAdapter, with a header giving their
 * count and a back button. Data is read once in onCreate, after init, because setData uses
 * adapterHistory and txt_size.
 */
package me.syrabex.view.business;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.HistoryAdapter;

//邀约历史列表
public class InvitationHistoryActivity extends BaseActivity implements OnClickListener{
	Button btn_back;
	ListView list_invitation_history;
	TextView txt_size;
	
	List<VUser_Model> users = new ArrayList<VUser_Model>();
	HistoryAdapter adapterHistory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_history);
		init();
		setData();
	}

	private void setData() {
		// Replaces the adapter's own list with AppState.models and notifies it. An empty models
		// list changes nothing, so the header keeps its layout text; three models give a header
		// stating 3.
		if(AppState.getInstance().models.size()>0){
			txt_size.setText("  您已经发送了"+AppState.getInstance().models.size()+"条通告邀约");
			adapterHistory.getUsers().clear();
			adapterHistory.getUsers().addAll(AppState.getInstance().models);
			adapterHistory.notifyDataSetChanged();
		}
	}

	private void init() {
		btn_back = (Button) this.findViewById(R.id.btn_back);
		txt_size = (TextView) this.findViewById(R.id.txt_size);
		list_invitation_history = (ListView) this.findViewById(R.id.list_invitation_history);
		adapterHistory = new HistoryAdapter(users, InvitationHistoryActivity.this);
		list_invitation_history.setAdapter(adapterHistory);
		list_invitation_history.setOnItemClickListener(new InvitationHistoryItemClickListener(
				this));
		btn_back.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;

		default:
			break;
		}

	}
}
