/*
 * Stand-in for RongCloud IMKit 2.x io.rong.imkit.widget.provider.InputProvider: an input tool of the conversation
 * screen. An ExtendProvider is a button of the screen's extension bar (RongIM.resetInputExtensionProvider); what it
 * makes is sent into the open conversation (publish).
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class InputProvider {
	private final RongContext context;
	private Fragment fragment;
	private Conversation.ConversationType conversationType;
	private String targetId;

	public InputProvider(RongContext context) {
		this.context = context;
	}

	public RongContext getContext() {
		return context;
	}

	/** The kit puts the provider on a conversation screen. */
	public void onAttached(Fragment fragment, Conversation.ConversationType type, String targetId) {
		this.fragment = fragment;
		this.conversationType = type;
		this.targetId = targetId;
	}

	public void onDetached() {
		fragment = null;
	}

	public Fragment getCurrentFragment() {
		return fragment;
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** Sends content into the conversation the provider works in. */
	protected void publish(MessageContent content) {
		if (conversationType != null && targetId != null) {
			RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, null);
		}
	}

	public static abstract class ExtendProvider extends InputProvider {
		public ExtendProvider(RongContext context) {
			super(context);
		}

		public abstract CharSequence getTitle(Context context);

		public abstract void onPluginClick(View view);
	}
}
