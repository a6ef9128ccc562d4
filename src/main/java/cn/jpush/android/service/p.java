/*
 * Runs two d_2 steps with aq set to true; aq is reset only when both calls return normally.
 */
package cn.jpush.android.service;

import cn.jpush.android.e.ak;

final class p
    implements Runnable
{

    p(d_2 service)
    {
        a = service;
    }

    @Override
    public final void run()
    {
        a.aq = true;
        d_2.access$5400(a, false, true, true);
        ak.c();
        d_2.access$5900(a);
        a.aq = false;
    }

    final d_2 a;
}
