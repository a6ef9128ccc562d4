/*
 * Carries a user-operation event value back to the list activity and, when run, asks that activity
 * to reload the blacklist with it.
 */
package me.syrabex.view;

class BlacklistRefreshTask implements Runnable
{
    final UserOperationListener listener;
    private final String userId;

    BlacklistRefreshTask(UserOperationListener listener, String userId)
    {
        this.listener = listener;
        this.userId = userId;
    }

    public void run()
    {
        System.out.println("---------------重新获取黑名单");
        listener.activity.loadBlacklist(userId);
    }
}
