/*
 * Callback for a finished path and flag, for current and total progress, or for an integer status.
 */
package cn.jpush.android.service;

public interface h
{

    public abstract void a(String path, boolean flag);

    public abstract void a(long current, long total);

    public abstract void a(int status);
}
