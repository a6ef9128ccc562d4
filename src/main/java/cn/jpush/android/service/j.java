/*
 * Handler on the creating thread's looper that hands its service and each message's what code to
 * u.a.
 */
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.b.u;

final class j extends Handler
{

    j(b_2 service)
    {
        super();
        a = service;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        u.a(a, message.what);
    }

    final b_2 a;
}
