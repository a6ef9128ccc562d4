/*
 * Stand-in for RongCloud IMKit 2.x io.rong.imkit.fragment.ConversationListFragment, in its plainest form: a list of
 * the connected user's conversations of the types named in its uri (rong://<package>/conversationlist?private=false
 * &group=false...), the latest first, each with its title, unread count and last message. A tap goes to the app's
 * ConversationListBehaviorListener, else opens the conversation (RongIM.startConversation).
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
	private Uri uri;
	private final List<UIConversation> conversations = new ArrayList<UIConversation>();
	private final ConversationAdapter adapter = new ConversationAdapter();
	private final Runnable refresher = new Runnable() {
		@Override
		public void run() {
			refresh();
		}
	};

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		ListView list = new ListView(context);
		TextView empty = new TextView(context);
		empty.setText("暂无会话");
		list.setEmptyView(empty);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UIConversation conversation = conversations.get(position);
				RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
				if (listener == null || !listener.onConversationClick(view.getContext(), view, conversation)) {
					RongIM.getInstance().startConversation(view.getContext(), conversation.getConversationType(),
							conversation.getConversationTargetId(), conversation.getUIConversationTitle());
				}
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
				return listener != null
						&& listener.onConversationLongClick(view.getContext(), view, conversations.get(position));
			}
		});
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (RongContext.getInstance() != null) {
			RongContext.getInstance().addChangeListener(refresher);
		}
		refresh();
	}

	@Override
	public void onPause() {
		if (RongContext.getInstance() != null) {
			RongContext.getInstance().removeChangeListener(refresher);
		}
		super.onPause();
	}

	/** The conversation types the uri names (all when it names none). */
	private Conversation.ConversationType[] types() {
		List<Conversation.ConversationType> types = new ArrayList<Conversation.ConversationType>();
		if (uri != null) {
			for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
				if (uri.getQueryParameter(type.getName()) != null) {
					types.add(type);
				}
			}
		}
		return types.toArray(new Conversation.ConversationType[0]);
	}

	private void refresh() {
		conversations.clear();
		RongIM im = RongIM.getInstance();
		for (Conversation conversation : im.getRongIMClient().getConversationList(types())) {
			conversations.add(im.toUIConversation(conversation));
		}
		adapter.notifyDataSetChanged();
	}

	private final class ConversationAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return conversations.size();
		}

		@Override
		public Object getItem(int position) {
			return conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
			int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
			view.setPadding(padding, padding, padding, padding);
			UIConversation conversation = conversations.get(position);
			StringBuilder text = new StringBuilder(conversation.getUIConversationTitle());
			if (conversation.getUnReadMessageCount() > 0) {
				text.append(" (").append(conversation.getUnReadMessageCount()).append(')');
			}
			text.append('\n').append(RongIM.summaryOf(conversation.getMessageContent()));
			view.setText(text);
			return view;
		}
	}
}
