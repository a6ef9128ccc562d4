/*
 * Collects a complaint against a person on a notice: a reason from a fixed four-item spinner, a
 * free-text description, and a person picked in ComplaintObjectActivity. selectComplaintObject
 * starts that activity with request code 333 and passes the notice along. onActivityResult then
 * reads the pick from AppState.selectedUser and shows its nickname on the button. to_comit sends
 * the notice ID, the picked user's ID, the reason and the trimmed description through
 * BusinessApi.complainModel, reporting to ComplaintResultListener.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.model.main.entities.Notice;
import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

@SuppressLint("HandlerLeak")
public class ComplaintActivity extends BaseActivity {
	private static final String[] complaintReasons = { "艺人不能准时前来工作",
			"艺人不能根据通告要求完成工作", "艺人无法顺利沟通", "其他投诉理由" };
	private Notice notice;
	private EditText descriptionEdit;
	private ArrayAdapter<String> reasonAdapter;
	private String selectedReason;
	private Spinner reasonSpinner;
	private Button objectButton;
	String objectName;
	private User selectedUser;
	Handler handler = new ComplaintHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint);
		initViews();
		readIntent();
	}

	private void readIntent() {
		notice = (Notice) getIntent().getSerializableExtra("NoticeBean");
		// Starts with the first reason so selectedReason is set before the spinner reports any
		// choice.
		selectedReason = complaintReasons[0];
	}

	private void initViews() {
		descriptionEdit = (EditText) findViewById(R.id.edt_ly);
		objectButton = (Button) findViewById(R.id.btn_model);
		reasonSpinner = (Spinner) findViewById(R.id.Spinner01);
		reasonAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, complaintReasons);
		reasonAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reasonSpinner.setAdapter(reasonAdapter);
		reasonSpinner.setOnItemSelectedListener(new ReasonSelectedListener());
		reasonSpinner.setVisibility(View.VISIBLE);

	}

	public void to_comit(View view) {
		// Shows a toast when no user has been picked, or when both the reason and the trimmed
		// description are empty. Otherwise the notice from the intent supplies NoticeID.
		if ((selectedReason.equals("") && descriptionEdit.getText().toString()
				.trim().equals(""))
				|| selectedUser == null) {
			AppUtils.showToastWithDefault("完善信息", "请完善投诉信息");
		} else {
			BusinessApi.getInstance().complainModel(notice.NoticeID,
					selectedUser.UserID, selectedReason,
					descriptionEdit.getText().toString().trim(), null,
					new ComplaintResultListener(this));
		}

	}

	class ReasonSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// position indexes complaintReasons directly, because the adapter was built from the
			// same array in the same order.
			selectedReason = complaintReasons[position];
			System.out.println(complaintReasons[position]);

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	public void finish(View view) {
		finish();
	}

	public void selectComplaintObject(View view) {
		Intent it = new Intent();
		it.setClass(mContext, ComplaintObjectActivity.class);
		it.putExtra("NoticeBean", notice);
		startActivityForResult(it, 333);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads AppState.selectedUser for request 333 regardless of resultCode. The button text
		// changes only when that user and its nickname are both non-null.
		if(requestCode == 333){
			selectedUser = AppState.getInstance().selectedUser;
			if(selectedUser != null && selectedUser.NickName != null){
				objectButton.setText(selectedUser.NickName);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
