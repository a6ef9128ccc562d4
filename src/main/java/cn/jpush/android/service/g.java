/*
 * Polls a worker on the given looper. While the worker's a flag is false, each message passes the
 * worker's d and e fields to the callback and reposts message 0 through the worker's c handler two
 * seconds later.
 */
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.e.ak;

final class g extends Handler
{

    public g(f worker, Looper looper, h callback)
    {
        super(looper);
        b = null;
        a = worker;
        b = callback;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if(a.a)
            ak.b();
        else
        {
            if(b != null)
                b.a(a.d, a.e);
            a.c.sendEmptyMessageDelayed(0, 2000L);
        }
    }

    private h b;
    final f a;
}
