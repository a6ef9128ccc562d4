/*
 * Finishes a tap on a message once the read request returns. selectedSender gets the server msg,
 * or wfresult on a non-200 statusCode, and a success also marks the adapter row read and saves the
 * cache. It then signals MessageHandler with 1 on success or 2 otherwise, and both codes open the
 * detail screen for lastId.
 */
package me.syrabex.view.model;

import com.model.main.data.user.ReadEmailResponse;
import com.model.main.entities.UserEmail;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ReadEmailCallback
    implements TaskCallback
{

    ReadEmailCallback(EmailItemClickListener emailitemclicklistener, int i)
    {
        outer = emailitemclicklistener;
        position = i;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse rawResult)
    {
        ReadEmailResponse result = (ReadEmailResponse)rawResult;
        if(statusCode == 200)
        {
            outer.activity.selectedSender = result.msg;
            if(result.status == 200)
            {
                // position is the row index captured when the row was tapped, so it must still
                // point at the same adapter item.
                outer.activity.messageAdapter.getItems().get(position).IsRead = 1;
                AppState.getInstance().saveUserCache();
                outer.activity.messageHandler.sendEmptyMessage(1);
            } else
            {
                outer.activity.messageHandler.sendEmptyMessage(2);
            }
        } else
        {
            outer.activity.selectedSender = MDMessageActivity.wfresult;
            outer.activity.messageHandler.sendEmptyMessage(2);
            return;
        }
    }

    final EmailItemClickListener outer;
    private final int position;
}
