/*
 * Relays the events of a b_2 task. Completion stores the path on the task according to its kind,
 * reports a result code and may post a follow-up message. Progress reaches the service unless
 * quiet is set. Failure cancels notification b, reports error codes for statuses that f.a accepts,
 * and passes the status back to the service.
 */
package cn.jpush.android.service;

import cn.jpush.android.d.z;
import cn.jpush.android.e.ak;

final class i
    implements h
{

    i(b_2 service, boolean quiet, int notificationId)
    {
        c = service;
        a = quiet;
        b = notificationId;
    }

    @Override
    public final void a(String path, boolean flag)
    {
        c.d.N = true;
        b_2.a.remove(c.d);
        // The code starts at 1001. It becomes 1003 when d.a() holds and q.a accepts Y and Z for
        // this service, and 1004 when d.b() holds. A flag of true overrides all of these with
        // 1013, so a d.a() task with flag set reports 1013 even when q.a returned true.
        int code = 1001;
        if(c.d.a())
        {
            // The cast relies on d.a() being true only for cn.jpush.android.d.m tasks; ai is reset
            // first, so it ends up recording this call's q.a result alone.
            cn.jpush.android.d.m apkTask = (cn.jpush.android.d.m)c.d;
            apkTask.ah = path;
            apkTask.ai = false;
            if(cn.jpush.android.d.q.a(apkTask.Y, apkTask.Z, c))
            {
                code = 1003;
                apkTask.ai = true;
            }
        } else
        if(c.d.b())
        {
            ((z)c.d).aa = path;
            code = 1004;
        } else
        if(c.d.f())
            c.d.U = path;
        if(flag)
            code = 1013;
        e.a(c.d.c, code, c);
        // Only tasks for which f() is false post message b, the notification id, to c.m after 500
        // ms.
        if(!c.d.f())
            c.m.sendEmptyMessageDelayed(b, 500L);
        c.d.M = true;
        b_2.access$5100(c, c.d);
    }

    /**
     * The percentage uses float division, so 512 of 2048 gives 25, and a total of 0 gives a
     * non-finite value instead of an ArithmeticException.
     */
    @Override
    public final void a(long current, long total)
    {
        (new StringBuilder(d[1])).append((int)(((float)current / (float)total) * 100F)).append(d[0]).append(current).append(d[2]).append(total).toString();
        ak.c();
        // With quiet set, progress never reaches the service's c.a.
        if(!a)
            c.a(c.d, b, current, total);
    }

    @Override
    public final void a(int status)
    {
        c.c.cancel(b);
        // Only statuses accepted by f.a set L and report 1011 followed by 1022; notification b is
        // cancelled whatever the status.
        if(f.a(status))
        {
            c.d.L = true;
            e.a(c.d.c, 1011, c);
            String s;
            // When c.d is not a cn.jpush.android.d.m, the cast throws and an empty string goes to
            // d_2.b instead.
            try
            {
                s = ((cn.jpush.android.d.m)c.d).ac;
            }
            catch(Exception exception)
            {
                s = "";
            }
            e.a(c.d.c, 1022, cn.jpush.android.e.d_2.b(c, s), c);
        }
        // M is set on every failure before access$4300 receives the id, the task and the status.
        c.d.M = true;
        b_2.access$4300(c, b, c.d, status);
    }

    private static final String d[];
    final boolean a;
    final int b;
    final b_2 c;

    // decodes the XOR-obfuscated string table
    static 
    {
        // The three slots are filled in order. Stage -1 stores index 0, stage 0 stores index 1,
        // and stage 1 stores index 2 and then publishes the array to d.
        String table[] = new String[3];
        String encoded = "";
        int stage = -1;
        String result[] = table;
        int index = 0;
outer:
        while(true)
        {
            char chars[] = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int ready;
            if(length <= 1)
            {
                pos = 0;
                ready = 0;
            } else
            {
                pos = 0;
                ready = 1;
            }
            while(true)
            {
                // Each pass XORs one character with a key picked by its position modulo 5, then
                // goes back to check whether the position has reached the length.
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
                            key = 18;
                            break;
                        case 1:
                            key = 9;
                            break;
                        case 2:
                            key = 69;
                            break;
                        case 3:
                            key = 54;
                            break;
                        default:
                            key = 105;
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
                    // Once every character is transformed, the text is interned and stored, and
                    // the stage picks the next slot.
                    String value = (new String(chars)).intern();
                    switch(stage)
                    {
                    case 0:
                        table[index] = value;
                        index = 2;
                        table = result;
                        encoded = "";
                        stage = 1;
                        continue outer;
                    case 1:
                        table[index] = value;
                        d = result;
                        break outer;
                    default:
                        table[index] = value;
                        encoded = "";
                        index = 1;
                        table = result;
                        stage = 0;
                        continue outer;
                    }
                }
                ready = 0;
            }
        }
    }
}
