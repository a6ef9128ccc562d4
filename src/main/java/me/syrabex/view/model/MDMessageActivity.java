/*
 * Shows one row per sender from the shared AppState emails, swaps in an empty-state view when
 * there are none, and offers a slide-up action dialog whose buttons start UserService calls.
 * refreshMessages rebuilds the list and runs at creation and whenever a result for request code
 * 333 comes back. Both server calls open the wait dialog first and hand the reply to their own
 * callback.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.model.main.entities.UserEmail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.net.TaskCallback;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.MessageListAdapter;
import me.syrabex.widget.ActionDialog;

@SuppressLint("HandlerLeak")
public class MDMessageActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	MessageListAdapter messageAdapter;
	/**
	 * Synchronized wrappers: messages is the deduplicated working copy, and adapterMessages is the
	 * list the adapter was built over.
	 */
	List<UserEmail> messages = Collections
			.synchronizedList(new ArrayList<UserEmail>()),
			adapterMessages = Collections
					.synchronizedList(new ArrayList<UserEmail>());
	Dialog optionsDialog;
	long lastId;
	String selectedSender;
	Handler messageHandler = new MessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_message);
		initViews();
		refreshMessages();
	}

	/**
	 * Copies the shared emails and keeps only the first message from each sender, comparing Sender
	 * by its toString; [A1, B1, A2, C1, B2] becomes [A1, B1, C1]. The inner loop walks from the
	 * end down to i + 1, so a removal never shifts an entry it has yet to check.
	 */
	private void refreshMessages() {
		messages.clear();
		messages.addAll(AppState.getInstance().emails);
		System.out.println("消息集合大小：" + messages.size());
		if (messages.size() > 0) {
			for (int i = 0; i < messages.size() - 1; i++) {
				for (int j = messages.size() - 1; j > i; j--) {
					if (messages.get(j).Sender.toString().equals(
							messages.get(i).Sender.toString())) {
						messages.remove(j);
					}
				}
			}
		}
		// With no senders left, the list is hidden and the ll_empty view is shown instead.
		if (messages.size() == 0) {
			findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_empty).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

		messageAdapter.getItems().clear();
		messageAdapter.getItems().addAll(messages);
		messageAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lst_view);
		messageAdapter = new MessageListAdapter(adapterMessages, this, listView);
		listView.setAdapter(messageAdapter);
		listView.setOnItemLongClickListener(new MessageItemLongClickListener(
				this));
		listView.setOnItemClickListener(new EmailItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Refreshes for request 333 whatever the result code is, and does so before calling super.
		if (requestCode == 333) {
			refreshMessages();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void finish(View v) {
		finish();
	}

	/**
	 * Reuses the ActionDialog layout: the call button and its divider are hidden, bt_Camera is
	 * relabelled "全部已读" and bt_Photo "清空". The window animation is set before show so that it
	 * applies on opening.
	 */
	private void showMenu() {
		Bundle bundle = new Bundle();
		optionsDialog = new ActionDialog(this, R.style.MyDialog, bundle);
		Window window = optionsDialog.getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
		optionsDialog.show();
		optionsDialog.setCanceledOnTouchOutside(true);
		Button cancelBtn = (Button) optionsDialog
				.findViewById(R.id.btn_take_cancel), markReadBtn = (Button) optionsDialog
				.findViewById(R.id.bt_Camera), clearBtn = (Button) optionsDialog
				.findViewById(R.id.bt_Photo);
		optionsDialog.findViewById(R.id.bt_call).setVisibility(View.GONE);
		optionsDialog.findViewById(R.id.txt_call_line).setVisibility(View.GONE);
		markReadBtn.setText("全部已读");
		markReadBtn.setTextColor(Color.parseColor("#00a5c5"));
		clearBtn.setText("清空");
		cancelBtn.setOnClickListener(new CancelDialogClickListener(this));
		markReadBtn.setOnClickListener(new ClearMessagesClickListener(this));
		clearBtn.setOnClickListener(new DeleteMessagesClickListener(this));
	}

	/**
	 * Opens the wait dialog, then calls readEmail with null for both ids; ReadEmailLoadCallback
	 * gets the reply.
	 */
	void markAllRead() {
		startWaitDialog();
		UserService.getInstance().readEmail((Long) null, (Long) null,
				(TaskCallback) new ReadEmailLoadCallback(this));
	}

	/**
	 * Same pattern as markAllRead, but calls removeEmail and uses ClearAllCallback.
	 */
	void clearAllMessages() {
		startWaitDialog();
		UserService.getInstance().removeEmail((Long) null, (Long) null,
				(TaskCallback) new ClearAllCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_menu:
			showMenu();
			break;

		default:
			break;
		}
	}
}
