/*
 * Opens a private RongIM chat with the work's poster, reaching the activity through the callback
 * chain. When AppState reports no server connection, it shows a toast instead.
 */
package me.syrabex.view.adapter;

import com.model.main.entities.output.VModelWork;

import io.rong.imkit.RongIM;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class StartChatRunnable implements Runnable {
	final PostChatRunnable parent;
	private final VModelWork work;
	StartChatRunnable(final PostChatRunnable parent, final VModelWork work) {
		this.parent=parent;
		this.work=work;
	}

	@Override
	public void run() {
		try
		{
			if (AppState.getInstance().serverConnected) {
				String targetId = Long.toString(work.UserRef);
				String name = work.NickName;
				// The numeric UserRef is passed as a string target id and NickName as the name
				// argument. Any exception is only printed.
				RongIM.getInstance().startPrivateChat(parent.parent.parent.adapter.activity, targetId, name);
			}
			else {
				AppUtils.showToastWithDefault("", "服务器连接失败！");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
