/*
 * Schedules stored reminders, each a row in a cn.jpush.android.d.j store. a(Context, a_2) saves an
 * entry and, when it is due within five minutes, posts an n runnable on the main-thread handler,
 * while c(Context) rescans the store for rows in that window. Each n run reloads its row into the
 * shared static record g and either counts the row down or sends its content as an ordered
 * broadcast to the app's own package. d runs a catch-up pass and a rescan on a single-thread
 * executor. Each store access starts with f.a() and, on success, ends with f.b().
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.e.ak;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class l
{

    /**
     * Instances come only from a(Context), which keeps the first context and its package name for
     * every later broadcast.
     */
    private l(Context context)
    {
        c = null;
        d = null;
        e_3 = "";
        ak.c();
        c = new Handler(Looper.getMainLooper());
        d = context;
        e_3 = d.getPackageName();
    }

    public static l a(Context context)
    {
        ak.c();
        // The instance is created once; later calls return it and ignore their context argument.
        if(a == null)
            a = new l(context);
        return a;
    }

    /**
     * Posts an n runnable for row id on the main-thread handler. A delay of zero or less, as for
     * an entry whose time has passed, posts it at once; a delay of 120000 runs it two minutes
     * later.
     */
    private void a(long id, long delay)
    {
        ak.c();
        // Negative ids are logged and dropped before anything is posted.
        if(id < 0L)
        {
            ak.f();
            return;
        }
        if(c == null)
            return;
        n runnable = new n(this, id);
        if(delay <= 0L)
        {
            ak.c();
            c.post(runnable);
            return;
        } else
        {
            (new StringBuilder(h[4])).append(delay).toString();
            ak.c();
            c.postDelayed(runnable, delay);
            return;
        }
    }

    /**
     * Builds an intent with action h[10]. It holds the extra, the package name, the content and
     * the int 1 under keys from h, and carries the package name as a category. It goes out as an
     * ordered broadcast that requires the permission named by the package name plus h[13].
     */
    final void a(Context context, String content, String packageName, String extra)
    {
        ak.c();
        Intent intent = new Intent(h[10]);
        intent.putExtra(h[11], extra);
        intent.putExtra(h[9], packageName);
        intent.putExtra(h[12], content);
        intent.putExtra(h[8], 1);
        intent.addCategory(packageName);
        context.sendOrderedBroadcast(intent, (new StringBuilder(String.valueOf(packageName))).append(h[13]).toString());
        ak.c();
    }

    /**
     * Catch-up pass that m runs on the executor. It asks the store for rows with f.a(1, now),
     * broadcasts each row's content to the app's own package, and rewrites the row with the three
     * counters zeroed while keeping its d, f and e values.
     */
    static void access$5300(l scheduler, Context context)
    {
        ak.c();
        Cursor cursor = null;
        try
        {
            if(f == null)
                f = new cn.jpush.android.d.j(context);
            f.a();
            long now = System.currentTimeMillis();
            cursor = f.a(1, now);
            // this runs on the executor: its own record, not the one the main thread's reminders share
            cn.jpush.android.d.l record = new cn.jpush.android.d.l();
            if(cursor.moveToFirst())
            {
                do
                {
                    cn.jpush.android.d.j.a(cursor, record);
                    scheduler.a(context, record.d(), scheduler.e_3, "");
                    f.b(record.a(), 0, 0, 0, record.d(), record.f(), record.e());
                } while(cursor.moveToNext());
            }
            f.b();
        }
        catch(Exception exception)
        {
            // A failure is logged with its message, and the finally block still closes the cursor.
            ak.d(h[1], (new StringBuilder(h[5])).append(exception.getMessage()).toString());
            exception.printStackTrace();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }

    /**
     * Loads row id into the shared record g. If its b count is positive, the row is rewritten with
     * counters 0, 1, 0, the same pattern n writes when c is 1. The method returns true whatever
     * happens, because store errors are swallowed.
     */
    public static boolean a(Context context, long id)
    {
        ak.b(h[1], h[2]);
        if(f == null)
            f = new cn.jpush.android.d.j(context);
        Cursor cursor = null;
        try
        {
            f.a();
            cursor = f.a(id, 0);
            cn.jpush.android.d.j.a(cursor, g);
            if(g.b() > 0)
            {
                (new StringBuilder(h[3])).append(g.b()).toString();
                ak.c();
                f.b(id, 0, 1, 0, g.d(), g.f(), g.e());
            }
            f.b();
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
        return true;
    }

    /**
     * Opens the store, calls f.c() and logs when that returns true. There is no try block here, so
     * store exceptions reach the caller.
     */
    public static void b(Context context)
    {
        ak.b(h[1], h[0]);
        if(f == null)
            f = new cn.jpush.android.d.j(context);
        f.a();
        if(f.c())
            ak.c();
        f.b();
    }

    /**
     * Saves the entry, then decides whether to schedule it now; delay is entry.c() minus the
     * current time.
     */
    public final boolean a(Context context, cn.jpush.android.d.a_2 entry)
    {
        ak.b(h[1], h[7]);
        long now = System.currentTimeMillis();
        long delay = entry.c() - now;
        if(e.j(context))
            ak.c();
        if(f == null)
            f = new cn.jpush.android.d.j(context);
        Cursor cursor = null;
        try
        {
            f.a();
            cursor = f.a(entry.b(), 0);
            cn.jpush.android.d.j.a(cursor, g);
            // When the loaded record's id differs from entry.b(), the row is written with f.a,
            // otherwise with f.b. Both receive counters 1, 0, 0, the entry's a and c values, and
            // now.
            if(g.a() != entry.b())
                f.a(entry.b(), 1, 0, 0, entry.a(), entry.c(), now);
            else
                f.b(entry.b(), 1, 0, 0, entry.a(), entry.c(), now);
            f.b();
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
        // Only entries due within 300000 ms (five minutes) are posted here. An entry two minutes
        // ahead gives a delay of 120000 and is posted. One ten minutes ahead gives 600000 and
        // waits for a later c(Context) scan. A past time gives a negative delay and runs at once.
        if(delay < 300000L)
            a(entry.b(), delay);
        return true;
    }

    /**
     * Rescan that passes the same five-minute window to f.a(now, 300000L) and posts each returned
     * row with its f() time minus now as the delay.
     */
    public final void c(Context context)
    {
        ak.c();
        try
        {
            if(f == null)
                f = new cn.jpush.android.d.j(context);
            Cursor cursor = null;
            try
            {
                f.a();
                long now = System.currentTimeMillis();
                cursor = f.a(now, 300000L);
                cn.jpush.android.d.l record = new cn.jpush.android.d.l();
                if(cursor.moveToFirst())
                {
                    do
                    {
                        cn.jpush.android.d.j.a(cursor, record);
                        a(record.a(), record.f() - now);
                    } while(cursor.moveToNext());
                }
                f.b();
            }
            catch(Exception exception)
            {
                // A failure inside the scan returns quietly; only exceptions raised while creating
                // the store reach the outer log.
                return;
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
        }
        catch(Exception exception)
        {
            (new StringBuilder(h[6])).append(exception).toString();
            ak.c();
            exception.printStackTrace();
        }
    }

    public final void d(Context context)
    {
        ak.c();
        // The executor has a single thread, so passes queued by repeated calls run one after
        // another and never overlap.
        b.execute(new m(this, context));
    }

    /**
     * Log tags, messages, the intent action, extra keys and the permission suffix, filled by the
     * static block.
     */
    static final String h[];
    private static l a;
    private static ExecutorService b;
    /**
     * Store helper shared by every method here and by n; whichever code needs it first creates it
     * from the context it holds.
     */
    static cn.jpush.android.d.j f;
    /**
     * Shared record that a(Context, long), a(Context, a_2) and each n run load rows into.
     */
    static cn.jpush.android.d.l g;
    /**
     * Main-looper handler, so every n runnable runs on the main thread.
     */
    private Handler c;
    Context d;
    String e_3;

    // decodes the XOR-obfuscated string table, then sets up the shared state
    static 
    {
        // Stages -1 through 12 fill indices 0 through 13, one string at a time, using the same
        // per-character XOR with a key chosen by position modulo 5.
        String table[] = new String[14];
        int index = 0;
        String encoded = "";
        int stage = -1;
outer:
        while(true)
        {
            char chars[] = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int ready;
            if(length <= 1)
                ready = 0;
            else
                ready = 1;
            while(true)
            {
                if(ready == 0)
                {
                    int keyIndex = pos;
                    char buffer[] = chars;
                    while(true)
                    {
                        char ch = buffer[pos];
                        int key;
                        switch(keyIndex % 5)
                        {
                        case 0:
                            key = 109;
                            break;
                        case 1:
                            key = 27;
                            break;
                        case 2:
                            key = 122;
                            break;
                        case 3:
                            key = 110;
                            break;
                        default:
                            key = 69;
                            break;
                        }
                        buffer[pos] = (char)(key ^ ch);
                        pos = keyIndex + 1;
                        if(length != 0)
                            break;
                        buffer = chars;
                        keyIndex = pos;
                        pos = length;
                    }
                    ready = 1;
                    continue;
                }
                if(length <= pos)
                {
                    String value = (new String(chars)).intern();
                    switch(stage)
                    {
                    case 0:
                        table[index] = value;
                        index = 2;
                        encoded = "";
                        stage = 1;
                        continue outer;
                    case 1:
                        table[index] = value;
                        index = 3;
                        encoded = "";
                        stage = 2;
                        continue outer;
                    case 2:
                        table[index] = value;
                        index = 4;
                        encoded = "";
                        stage = 3;
                        continue outer;
                    case 3:
                        table[index] = value;
                        index = 5;
                        encoded = "";
                        stage = 4;
                        continue outer;
                    case 4:
                        table[index] = value;
                        index = 6;
                        encoded = "";
                        stage = 5;
                        continue outer;
                    case 5:
                        table[index] = value;
                        index = 7;
                        encoded = "";
                        stage = 6;
                        continue outer;
                    case 6:
                        table[index] = value;
                        index = 8;
                        encoded = "";
                        stage = 7;
                        continue outer;
                    case 7:
                        table[index] = value;
                        index = 9;
                        encoded = "";
                        stage = 8;
                        continue outer;
                    case 8:
                        table[index] = value;
                        index = 10;
                        encoded = "";
                        stage = 9;
                        continue outer;
                    case 9:
                        table[index] = value;
                        index = 11;
                        encoded = "";
                        stage = 10;
                        continue outer;
                    case 10:
                        table[index] = value;
                        index = 12;
                        encoded = "";
                        stage = 11;
                        continue outer;
                    case 11:
                        table[index] = value;
                        index = 13;
                        encoded = "";
                        stage = 12;
                        continue outer;
                    // The array is published, and the singleton, executor, store and shared record
                    // are set, only after the last string is stored, so all of them exist once
                    // class initialization finishes.
                    case 12:
                        table[index] = value;
                        h = table;
                        a = null;
                        b = Executors.newSingleThreadExecutor();
                        f = null;
                        g = new cn.jpush.android.d.l();
                        break outer;
                    default:
                        table[index] = value;
                        index = 1;
                        encoded = "";
                        stage = 0;
                        continue outer;
                    }
                }
                ready = 0;
            }
        }
    }
}
