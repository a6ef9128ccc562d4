package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class ConversationListHandler extends Handler
{
    final ConversationListActivity activity;

    ConversationListHandler(ConversationListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 1:
                activity.groupAdapter.getGroups().clear();
                activity.groupAdapter.getGroups().addAll(
                        AppState.getInstance().friendList);
                if (activity.groupAdapter.getGroups().size() == 0)
                {
                    AppState.getInstance().dismissOnUiThread(activity);
                    activity.loading = false;
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.footerView.setVisibility(View.GONE);
                } else
                {
                    new Thread(new ConversationLoader(this)).start();
                }
                break;
            case 4:
                AppState.getInstance().dismissOnUiThread(activity);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.footerView.setVisibility(View.VISIBLE);
                int count = activity.groupAdapter.getGroupCount();
                for (int position = 0; position < count; position++)
                    activity.expandableListView.expandGroup(position);
                Log.i("con_list", System.currentTimeMillis() + "");
                activity.groupAdapter.notifyDataSetChanged();
                activity.loading = false;
                break;
            case 2:
                AppUtils.showToastWithDefault("",
                        activity.toastText);
            default:
        }
        super.handleMessage(message);
    }
}
