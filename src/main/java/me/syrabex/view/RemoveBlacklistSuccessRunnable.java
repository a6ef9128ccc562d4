/*
 * Applies a successful unblock on the UI thread: it announces the change on the event bus, then
 * sets the activity's label, flag and icon to unblocked and closes the wait dialog.
 */
package me.syrabex.view;

import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;

class RemoveBlacklistSuccessRunnable implements Runnable
{
    final RemoveBlacklistCallback callback;

    RemoveBlacklistSuccessRunnable(RemoveBlacklistCallback callback)
    {
        this.callback = callback;
    }

    public void run()
    {
        // "1" marks a removal, where the add path sends "0"; listeners receive it as the third
        // argument.
        EventBus.getInstance().dispatch("com.user.operation",
                Long.toString(callback.activity.user.UserID), "1");
        callback.activity.blockStatusText.setText("未屏蔽");
        callback.activity.blocked = false;
        callback.activity.blockIcon.setImageResource(R.drawable.switch_off);
        callback.activity.finishWaitDialog();
    }
}
