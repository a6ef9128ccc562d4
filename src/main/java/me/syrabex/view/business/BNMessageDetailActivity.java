/*
 * Lists every message from one sender, whose id arrives as the long extra "Sender". It filters
 * AppState's emails by comparing string forms of the sender and loads the matches into the detail
 * adapter in their original order.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.model.main.entities.UserEmail;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.MessageDetailAdapter;

@SuppressLint("HandlerLeak")
public class BNMessageDetailActivity extends BaseActivity {
	private ListView messageListView;	
	MessageDetailAdapter detailAdapter;
	private long senderId;	
	private List<UserEmail> allEmails=new ArrayList<UserEmail>();
	List<UserEmail> displayedEmails=new ArrayList<UserEmail>();
	private List<UserEmail> senderEmails=new ArrayList<UserEmail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_message_detail);	
		
		initList();
		loadSenderMessages();
	}
	
	private void loadSenderMessages(){
		// Defaults to 0 when the extra is missing.
		senderId=getIntent().getLongExtra("Sender", 0);
		allEmails.clear();
		senderEmails.clear();
		allEmails.addAll(AppState.getInstance().emails);
		if(allEmails.size()>0){
			for(int i=0;i<allEmails.size();i++){
				// Compares text forms: a sender id of 42 matches only when Sender.toString() gives
				// "42". Sender must be non-null.
				if(allEmails.get(i).Sender.toString().equals(Long.toString(senderId))){
					senderEmails.add(allEmails.get(i));
				}
			}
		}
		// The adapter's list is emptied and refilled in place with the filtered messages.
		detailAdapter.getItems().clear();
		detailAdapter.getItems().addAll(senderEmails);
		detailAdapter.notifyDataSetChanged();
	}
	 
	private void initList(){
		messageListView = (ListView) findViewById(R.id.lst_view);
		detailAdapter=new MessageDetailAdapter(displayedEmails,this,messageListView);
		messageListView.setAdapter(detailAdapter);
		messageListView.setOnItemLongClickListener(new DetailLongClickListener(this));
		messageListView.setOnItemClickListener(new MessageDetailItemClickListener(this));
	}
	
	public void finish(View v){
		this.finish();
	}

}
