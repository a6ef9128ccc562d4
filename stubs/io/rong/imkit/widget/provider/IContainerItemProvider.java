/* Stand-in for RongCloud IMKit 2.x io.rong.imkit.widget.provider.IContainerItemProvider: a template that makes and
 * fills the view of an item; MessageProvider is the template of one message type (see RongIM.registerMessageTemplate). */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
	View newView(Context context, ViewGroup group);

	abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<K> {
		public MessageProvider() {
		}

		public abstract void bindView(View view, int position, K content, UIMessage message);

		public abstract Spannable getContentSummary(K data);

		public abstract void onItemClick(View view, int position, K content, UIMessage message);

		public abstract void onItemLongClick(View view, int position, K content, UIMessage message);
	}
}
