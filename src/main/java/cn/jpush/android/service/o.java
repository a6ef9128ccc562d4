/*
 * When run, forwards the stored message to e.a together with the service's application context.
 */
package cn.jpush.android.service;

final class o
    implements Runnable
{

    o(d_2 service, cn.jpush.android.d.e message)
    {
        b = service;
        a = message;
    }

    @Override
    public final void run()
    {
        e.a(b.getApplicationContext(), a);
    }

    final cn.jpush.android.d.e a;
    final d_2 b;
}
