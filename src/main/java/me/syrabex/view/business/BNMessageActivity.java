/*
 * Inbox that shows one entry per sender, taken from the emails held in AppState. refreshList
 * copies that list, keeps the first message from each sender and switches between the list and an
 * empty-state view. A bottom dialog offers read-all and clear, which send requests through
 * UserService while the wait dialog shows. Returning from request code 333 rebuilds the list.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.model.main.entities.UserEmail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.MessageListAdapter;
import me.syrabex.widget.ActionDialog;

@SuppressLint("HandlerLeak")
public class BNMessageActivity extends BaseActivity implements View.OnClickListener {
	private ListView messageListView;	
	MessageListAdapter messageAdapter;
	Dialog menuDialog;
	long lastTime;
	String selectedSender;
	/**
	 * Both lists are wrapped with Collections.synchronizedList, which makes single calls atomic.
	 * Loops that span several calls, as in refreshList, are not locked as a whole.
	 */
	List<UserEmail> allEmails=Collections.synchronizedList(new ArrayList<UserEmail>());
	List<UserEmail> displayedEmails=Collections.synchronizedList(new ArrayList<UserEmail>());
	Handler handler=new BNMessageActivityHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_message);	
		
		initList();
		refreshList();
	}
	
	private void refreshList(){
		allEmails.clear();
		// Works on a copy so that removing duplicates below leaves AppState's own list unchanged.
		allEmails.addAll(AppState.getInstance().emails);
		System.out.println("消息集合大小："+allEmails.size());
		// keep only one message per sender
		if(allEmails.size()>0){ 			
			// For each i, scans j from the end down to i+1 and removes later messages from the
			// same sender. Walking backwards keeps indices valid after a removal. Senders
			// [5,7,5,7] become [5,7]. Every Sender must be non-null because toString is called on
			// it.
			for(int i=0;i<allEmails.size()-1;i++){ 
				for(int j=allEmails.size()-1;j>i;j--){ 					
					if(allEmails.get(j).Sender.toString().equals((allEmails.get(i).Sender.toString()))){ 
						allEmails.remove(j); 
					} 
				} 
			}
		}  
		if(allEmails.size()==0){
			findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
			messageListView.setVisibility(View.GONE);
		}else{
			findViewById(R.id.ll_empty).setVisibility(View.GONE);
			messageListView.setVisibility(View.VISIBLE);
		}
		// The adapter's list is replaced in place with the deduplicated messages, and then the
		// list is redrawn.
		messageAdapter.getItems().clear();
		messageAdapter.getItems().addAll(allEmails);
		messageAdapter.notifyDataSetChanged();
	}
	
	private void initList(){
		messageListView = (ListView) findViewById(R.id.lst_view);
		messageAdapter=new MessageListAdapter(displayedEmails,this,messageListView);
		messageListView.setAdapter(messageAdapter);
		messageListView.setOnItemLongClickListener(new EmailLongClickListener(this));
		messageListView.setOnItemClickListener(new EmailItemClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 333 triggers a rebuild whatever the result code is.
		if(requestCode==333){
			refreshList();
		}
		super.onActivityResult(requestCode, resultCode, data);				
	}
	
	public void finish(View v){
		this.finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_menu:
			showMenu();
			break;
		}
	}

	private void showMenu(){
		Bundle bundle=new Bundle();
		menuDialog=new ActionDialog(this, R.style.MyDialog, bundle);
		menuDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		menuDialog.show();
		menuDialog.setCanceledOnTouchOutside(true);
		Button cancelButton=(Button)menuDialog.findViewById(R.id.btn_take_cancel);		
		Button readAllButton=(Button)menuDialog.findViewById(R.id.bt_Camera);
		Button clearButton=(Button)menuDialog.findViewById(R.id.bt_Photo);
		// The dialog's third action and its divider are hidden, so only the two relabelled buttons
		// and cancel remain.
		menuDialog.findViewById(R.id.bt_call).setVisibility(View.GONE);
		menuDialog.findViewById(R.id.txt_call_line).setVisibility(View.GONE);
		
		readAllButton.setText("全部已读");
		readAllButton.setTextColor(Color.parseColor("#00a5c5"));
		clearButton.setText("清空");
		cancelButton.setOnClickListener(new MessageDismissClickListener(this));
		readAllButton.setOnClickListener(new MessageClearDismissClickListener(this));
		clearButton.setOnClickListener(new MessageActionDismissClickListener(this));
	}
	
	void loadMessages(){
		startWaitDialog();
		// Both id arguments are null. The wait dialog is started here, before the request goes
		// out.
		UserService.getInstance().readEmail((Long) null,(Long) null,new ReadAllCallback(this));
	}
	
	void clearMessages(){			
		startWaitDialog();
		UserService.getInstance().removeEmail((Long) null,(Long) null,new ClearAllCallback(this));
	}
}
