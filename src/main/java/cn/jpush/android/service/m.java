/*
 * Executor task that runs the l catch-up broadcast pass first and then rescans the store to post
 * upcoming reminders.
 */
package cn.jpush.android.service;

import android.content.Context;

final class m
    implements Runnable
{

    m(l scheduler, Context context)
    {
        b = scheduler;
        a = context;
    }

    @Override
    public final void run()
    {
        l.access$5300(b, a);
        b.c(a);
    }

    final l b;
    final Context a;
}
