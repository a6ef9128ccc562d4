/* Stand-in for RongCloud IMKit 2.x io.rong.imkit.model.UIMessage: a message as the conversation screen shows it. */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage extends Message {
	private UIMessage(Message message) {
		super(message);
	}

	public static UIMessage obtain(Message message) {
		return new UIMessage(message);
	}
}
