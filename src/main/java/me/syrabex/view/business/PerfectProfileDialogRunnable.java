/*
 * Builds and shows the welcome dialog on the home activity for a business user. It fills the title
 * with the user's nickname, sets the tip and button texts, and attaches the key and click
 * listeners. The dialog is kept in alertDialog so those listeners can dismiss it later.
 */
package me.syrabex.view.business;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

class PerfectProfileDialogRunnable implements Runnable {
	final FirstPageCallback owner;

	PerfectProfileDialogRunnable(FirstPageCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.alertDialog = new AlertDialog.Builder(owner.activity).create();
		// The window content is replaced after show(), once the AlertDialog has set up its own
		// layout; replacing it earlier would be overwritten.
		owner.activity.alertDialog.show();
	    Window window = owner.activity.alertDialog.getWindow();
	    window.setContentView(R.layout.dialog_perfect);
	    
	    TextView title = (TextView)window.findViewById(R.id.tv_title);
	    TextView tip = (TextView)window.findViewById(R.id.tv_tip);
	    TextView left = (TextView)window.findViewById(R.id.tv_left);
	    TextView right = (TextView)window.findViewById(R.id.tv_right);
	    
	    // String.valueOf turns a null NickName into "null" instead of throwing.
	    title.setText(new StringBuilder(String.valueOf(AppState.getInstance().currentUser.NickName)).append(", 欢迎使用猫豆").toString());
	    
	    tip.setText("请完善您的资料并取得官方认证，这样才吸引更多艺人报名哟！");
	    left.setText("完善资料");
	    right.setText("暂不完善");
		// The Back key goes to the double-press exit listener, so Back alone does not just close
		// the dialog.
		owner.activity.alertDialog.setOnKeyListener(new DoubleBackExitKeyListener(this));
		
	    left.setOnClickListener(new OpenLabelClickListener(this));
	    
	    right.setOnClickListener(new DismissPerfectDialogClickListener(this));
	}
}
