/*
 * Runnable posted by PushMessageHandler that shows a push message's custom text as a long toast
 * with the given context; it must run on a thread with a looper, such as the main thread.
 */
package me.syrabex.app;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final Context context;
    final PushMessageHandler owner;
    private final com.umeng.message.entity.UMessage message;

    ToastRunnable(PushMessageHandler pushMessageHandler, Context context, com.umeng.message.entity.UMessage uMessage) {
        owner = pushMessageHandler;
        this.context = context;
        message = uMessage;
    }
    @Override
    public void run() {
        Toast.makeText(context,message.custom,Toast.LENGTH_LONG).show();
    }
}
