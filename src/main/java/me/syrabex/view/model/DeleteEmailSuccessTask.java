/*
 * Applies a confirmed deletion locally. It drops the sender's emails from the shared cache,
 * removes the tapped row from the adapter, refreshes the list, saves the cache and shows a fixed
 * success toast.
 */
package me.syrabex.view.model;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class DeleteEmailSuccessTask
    implements Runnable
{

    DeleteEmailSuccessTask(DeleteEmailCallback deleteemailcallback, int i)
    {
        outer = deleteemailcallback;
        position = i;
    }

    @Override
    public void run()
    {
        // The i-- after each removal keeps the index on the element that slid into slot i. For
        // senders [5,7,7,9] with lastId 7, both 7s are removed and 9 is still checked.
        for(int i = 0; i < AppState.getInstance().emails.size(); i++)
            if(outer.outer.outer.activity.lastId == AppState.getInstance().emails.get(i).Sender.longValue())
            {
                AppState.getInstance().emails.remove(i);
                i--;
            }

        outer.outer.outer.activity.messageAdapter.getItems().remove(position);
        outer.outer.outer.activity.messageAdapter.notifyDataSetChanged();
        AppState.getInstance().saveUserCache();
        AppUtils.showToastWithDefault("", "删除成功");
    }

    private final int position;
    final DeleteEmailCallback outer;
}
