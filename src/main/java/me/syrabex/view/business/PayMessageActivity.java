/*
 * Payment screen with back and commit buttons. onCreate stores the live activity in the static
 * instance field so other code can reach it. Only the back button has a case in onClick; a commit
 * click falls through to the default branch and does nothing.
 */
package me.syrabex.view.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

public class PayMessageActivity extends BaseActivity implements View.OnClickListener {
	public static PayMessageActivity instance=null;

	TextView backButton;
	TextView commitButton;


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.payment_layout);
		instance=this;
		
		initViews();
		initData();

	}

	private void initData() {
	}

	private void initViews() {
		backButton = (TextView)this.findViewById(R.id.btn_back);
		commitButton = (TextView)this.findViewById(R.id.btn_comit);
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Sets the shared searchText to "999" before closing the screen.
			AppState.getInstance().searchText = "999";
			finish();
			break;
		default:
			break;
		}
	}

}
