/*
 * Handles the reply to a blacklist fetch: it stores the returned ids in the shared app state, logs
 * each one, and posts an adapter redraw to the UI thread; a failed fetch is only logged.
 */
package me.syrabex.view;

import io.rong.imlib.RongIMClient;

import me.syrabex.api.AppState;

class BlacklistLoadCallback extends RongIMClient.GetBlacklistCallback
{
    final ConversationListActivity activity;

    BlacklistLoadCallback(ConversationListActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String[] obj)
    {
        handleBlacklist(obj);
    }

    public void handleBlacklist(String[] blockedIds)
    {
        // The ids are stored before the redraw is posted, replacing any earlier list even when the
        // new one is empty; a null array would throw at the length check below.
        AppState.getInstance().pendingArgs = blockedIds;
        if (blockedIds.length > 0)
        {
            for (String id : blockedIds)
            {
                System.out.println("----------获取数据成功：" + id);
            }
        } else
        {
            System.out.println("----------获取数据成功：黑名单无数据");
        }
        activity.runOnUiThread(new AdapterRefreshRunnable(this));
    }

    public void onError(RongIMClient.ErrorCode errorCode)
    {
        System.out.println("----------获取数据失败");
    }
}
