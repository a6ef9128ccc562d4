/*
 * Applies a successful block on the UI thread: it announces the change on the event bus, then sets
 * the activity's label, flag and icon to blocked and closes the wait dialog.
 */
package me.syrabex.view;

import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;

class AddBlacklistSuccessRunnable implements Runnable
{
    final AddBlacklistCallback callback;

    AddBlacklistSuccessRunnable(AddBlacklistCallback callback)
    {
        this.callback = callback;
    }

    public void run()
    {
        // "0" marks an add, and the remove path sends "1" for the same event;
        // UserOperationListener passes this third argument on to loadBlacklist.
        EventBus.getInstance().dispatch("com.user.operation",
                Long.toString(callback.activity.user.UserID), "0");
        callback.activity.blockStatusText.setText("已屏蔽");
        callback.activity.blocked = true;
        callback.activity.blockIcon.setImageResource(R.drawable.switch_on);
        callback.activity.finishWaitDialog();
    }
}
