/*
 * Main-thread task for one stored row. It reloads the row into l's shared record g and, depending
 * on its counters, marks the row, counts it down, or broadcasts it once its time has come.
 */
package cn.jpush.android.service;

import android.database.Cursor;

import cn.jpush.android.e.ak;

final class n
    implements Runnable
{

    n(l scheduler, long id)
    {
        b = scheduler;
        a = id;
    }

    @Override
    public final void run()
    {
        // The store is created from the scheduler's context if no earlier call has made it.
        if(l.f == null && b.d != null)
            l.f = new cn.jpush.android.d.j(b.d);
        Cursor cursor = null;
        try
        {
            l.f.a();
            cursor = l.f.a(a, 0);
            cn.jpush.android.d.j.a(cursor, l.g);
            // A c value of 1 takes precedence: the row is rewritten with counters 0, 1, 0 and
            // nothing is sent.
            if(1 == l.g.c())
            {
                ak.c();
                l.f.b(l.g.a(), 0, 1, 0, l.g.d(), l.g.f(), l.g.e());
            } else
            if(l.g.b() > 1)
            {
                // A b count above one is only decremented, so 3 is stored as 2 and no broadcast is
                // sent.
                ak.c();
                l.f.b(l.g.a(), l.g.b() - 1, 0, 0, l.g.d(), l.g.f(), l.g.e());
            } else
            if(l.g.b() == 1)
            {
                ak.c();
                long now = System.currentTimeMillis();
                // With b equal to 1, a row whose f time is still in the future is left as it is;
                // otherwise its content goes out and its counters are zeroed.
                if(l.g.f() > now)
                    ak.c();
                else
                {
                    b.a(b.d, l.g.d(), b.e_3, "");
                    l.f.b(l.g.a(), 0, 0, 0, l.g.d(), l.g.f(), l.g.e());
                }
            } else
            {
                ak.c();
            }
            l.f.b();
        }
        catch(Exception exception)
        {
            // database failures are ignored
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }

    final l b;
    final long a;
}
