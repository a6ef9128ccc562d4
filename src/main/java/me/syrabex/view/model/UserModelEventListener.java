/*
 * Applies change events to the home model list. The first model whose UserID matches arg1 gets
 * isFriend parsed from arg2, and the list is then refreshed on the UI thread even if no model
 * matched. Other events and a missing adapter are ignored.
 */
package me.syrabex.view.model;

import java.util.Iterator;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.event.EventListener;

class UserModelEventListener
    implements EventListener
{

    UserModelEventListener(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onEvent(String event, String arg1, String arg2)
    {
        if(event.equals("com.model.notifycation") && activity.modelAdapter != null)
        {
            for(Iterator iterator = activity.modelAdapter.getUsers().iterator(); iterator.hasNext();)
            {
                VUser_Model vMod = (VUser_Model)iterator.next();
                if(vMod.UserID.toString().equals(arg1))
                {
                    // Integer.parseInt throws NumberFormatException if arg2 is null or not a whole
                    // number.
                    vMod.isFriend = Integer.parseInt(arg2);
                    break;
                }
            }

            activity.runOnUiThread(new UserModelRefreshTask(this));
            return;
        }
    }

    final MDHomeActivity activity;
}
