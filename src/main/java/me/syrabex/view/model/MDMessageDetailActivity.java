/*
 * Lists every message from one sender, taken from the shared AppState emails and filtered by the
 * id in the intent's "Sender" extra, with long-press and tap listeners on the rows. initViews runs
 * first because loadSenderMessages fills its adapter.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.model.main.entities.UserEmail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.MessageDetailAdapter;

@SuppressLint("HandlerLeak")
public class MDMessageDetailActivity extends BaseActivity {
	private ListView listView;
	MessageDetailAdapter adapter;
	List<UserEmail> allMessages = Collections
			.synchronizedList(new ArrayList<UserEmail>());
	private List<UserEmail> senderMessages = new ArrayList<UserEmail>();
	long senderId;
	List<UserEmail> adapterItems = Collections
			.synchronizedList(new ArrayList<UserEmail>());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_message_detail);
		initViews();
		loadSenderMessages();
	}

	private void loadSenderMessages() {
		// A missing extra gives 0. Matching compares string forms, so sender id 42 matches any
		// message whose Sender prints as "42", and the messages keep their original order.
		senderId = getIntent().getLongExtra("Sender", 0);
		allMessages.clear();
		senderMessages.clear();
		allMessages.addAll(AppState.getInstance().emails);
		if (allMessages.size() > 0) {
			for (int i = 0; i < allMessages.size(); i++) {
				if (allMessages.get(i).Sender.toString().equals(
						Long.toString(senderId))) {
					senderMessages.add(allMessages.get(i));
				}
			}
		}
		adapter.getItems().clear();
		adapter.getItems().addAll(senderMessages);
		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lst_view);
		adapter = new MessageDetailAdapter(adapterItems, this, listView);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new EmailLongClickListener(this));
		listView.setOnItemClickListener(new EmailItemClickListener2(this));
	}

	public void finish(View v) {
		finish();
	}
}
