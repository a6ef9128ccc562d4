/*
 * Stand-in for RongCloud IMKit 2.x io.rong.imkit.fragment.ConversationFragment, in its plainest form: hosted by the
 * conversation screen started with rong://<package>/conversation/<type>?targetId=..&title=.., it lists the
 * conversation's messages (each with its sender's name), has the extension bar of RongIM.resetInputExtensionProvider
 * and a text box with a send button. Messages of a type with a registered template are drawn and handled by it;
 * taps go to the app's ConversationBehaviorListener first. While it is shown its messages count as read.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
	private static final int HISTORY = 200;

	private Conversation.ConversationType conversationType;
	private String targetId;
	private InputProvider.ExtendProvider[] providers = new InputProvider.ExtendProvider[0];
	private final List<Message> messages = new ArrayList<Message>();
	private final MessageAdapter adapter = new MessageAdapter();
	private ListView listView;
	private EditText input;
	private final Runnable refresher = new Runnable() {
		@Override
		public void run() {
			refresh();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Uri uri = getActivity().getIntent().getData();
		if (uri != null && uri.getLastPathSegment() != null) {
			conversationType = Conversation.ConversationType
					.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
			targetId = uri.getQueryParameter("targetId");
		}
		Context context = inflater.getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		listView = new ListView(context);
		listView.setAdapter(adapter);
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		if (conversationType != null) {
			providers = RongIM.getInstance().getInputExtensionProviders(conversationType);
		}
		if (providers.length > 0) {
			LinearLayout bar = new LinearLayout(context);
			for (final InputProvider.ExtendProvider provider : providers) {
				provider.onAttached(this, conversationType, targetId);
				Button button = new Button(context);
				button.setText(provider.getTitle(context));
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						provider.onPluginClick(v);
					}
				});
				bar.addView(button);
			}
			root.addView(bar);
		}

		LinearLayout inputBar = new LinearLayout(context);
		input = new EditText(context);
		inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText();
			}
		});
		inputBar.addView(send);
		root.addView(inputBar);
		return root;
	}

	private void sendText() {
		String text = input.getText().toString();
		if (conversationType == null || text.trim().length() == 0) {
			return;
		}
		RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null,
				null, null);
		input.setText("");
		refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (conversationType != null) {
			RongIM.getInstance().setForegroundConversation(conversationType, targetId);
			RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(conversationType, targetId);
		}
		if (RongContext.getInstance() != null) {
			RongContext.getInstance().addChangeListener(refresher);
		}
		refresh();
	}

	@Override
	public void onPause() {
		RongIM.getInstance().setForegroundConversation(null, null);
		if (RongContext.getInstance() != null) {
			RongContext.getInstance().removeChangeListener(refresher);
		}
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		for (InputProvider.ExtendProvider provider : providers) {
			provider.onDetached();
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (InputProvider.ExtendProvider provider : providers) {
			provider.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void refresh() {
		messages.clear();
		if (conversationType != null) {
			messages.addAll(
					RongIM.getInstance().getRongIMClient().getLatestMessages(conversationType, targetId, HISTORY));
		}
		adapter.notifyDataSetChanged();
	}

	private final class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return messages.get(position).getMessageId();
		}

		@Override
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Context context = parent.getContext();
			final Message message = messages.get(position);
			final UIMessage uiMessage = UIMessage.obtain(message);
			final IContainerItemProvider.MessageProvider provider = message.getContent() == null ? null
					: RongIM.getMessageTemplate(message.getContent().getClass());
			ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
			int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

			LinearLayout row = new LinearLayout(context);
			row.setPadding(padding, padding, padding, padding);
			boolean own = message.getMessageDirection() == Message.MessageDirection.SEND;
			row.setGravity(tag != null && tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL
					: own ? Gravity.END : Gravity.START);

			final RongIM.ConversationBehaviorListener behavior = RongIM.getConversationBehaviorListener();
			if (tag == null || tag.showPortrait()) {
				UserInfo known = RongIM.getInstance().getUserInfo(message.getSenderUserId());
				final UserInfo sender = known != null ? known
						: new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
				TextView name = new TextView(context);
				name.setText((sender.getName() != null ? sender.getName() : sender.getUserId()) + ": ");
				name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (behavior != null) {
							behavior.onUserPortraitClick(context, conversationType, sender);
						}
					}
				});
				name.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						return behavior != null && behavior.onUserPortraitLongClick(context, conversationType, sender);
					}
				});
				row.addView(name);
			}

			View content;
			if (provider != null) {
				content = provider.newView(context, row);
				provider.bindView(content, position, message.getContent(), uiMessage);
			} else {
				TextView text = new TextView(context);
				String summary = RongIM.summaryOf(message.getContent());
				if (message.getSentStatus() == Message.SentStatus.FAILED) {
					summary = "(!) " + summary;
				}
				text.setText(summary);
				content = text;
			}
			content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ((behavior == null || !behavior.onMessageClick(context, v, message)) && provider != null) {
						provider.onItemClick(v, position, message.getContent(), uiMessage);
					}
				}
			});
			content.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (behavior != null && behavior.onMessageLongClick(context, v, message)) {
						return true;
					}
					if (provider != null) {
						provider.onItemLongClick(v, position, message.getContent(), uiMessage);
						return true;
					}
					return false;
				}
			});
			row.addView(content);
			return row;
		}
	}
}
