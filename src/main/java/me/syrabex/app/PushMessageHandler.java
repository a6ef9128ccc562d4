/*
 * Routes Umeng push messages. While the app is in the background, notification messages go to the
 * wrapped original handler; while it is in the foreground, they are dispatched on the app's
 * EventBus. Custom messages are shown as a long toast on the main thread.
 */
package me.syrabex.app;

import android.content.Context;
import android.os.Handler;

import com.umeng.message.UHandler;
import com.umeng.message.UmengMessageHandler;

import me.syrabex.event.EventBus;

/**
 * 收到友盟推送的提醒要做的操作
 */
class PushMessageHandler extends UmengMessageHandler {

    private final UHandler handler;
    final ModelApplication owner;



    PushMessageHandler(ModelApplication modelApplication, UHandler handler) {
        owner = modelApplication;
        this.handler = handler;
    }

    /**
     * 处理通知消息
     *
     * @param context 上下文
     * @param   msg 消息体
     */
    @Override
    public void dealWithNotificationMessage(Context context, com.umeng.message.entity.UMessage msg) {
        // ModelApplication.isAppInBackground dereferences the application singleton, so this check
        // needs onCreate to have run.
        if(ModelApplication.isAppInBackground()) {
            handler.handleMessage(context,msg);
        }else {
            // Dispatches the data extra together with the message text under the event name
            // com.model.apns.getted.
            String Body = msg.extra.get("data");
            EventBus.getInstance().dispatch("com.model.apns.getted", Body,msg.text);
        }
    }

    /**
     * 处理自定义消息
     *
     * @param context     上下文
     * @param msg 消息体
     */
    @Override
    public void dealWithCustomMessage(final Context context, final com.umeng.message.entity.UMessage msg) {
        // A toast needs a looper thread, so it is posted to the application's main looper rather
        // than shown on the calling thread.
        Handler handler1 = new Handler(owner.getMainLooper());
        handler1.post(new ToastRunnable(this, context, msg));
    }

}
