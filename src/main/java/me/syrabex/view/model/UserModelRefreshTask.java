/*
 * Redraws the home model list on the UI thread after UserModelEventListener has updated a model's
 * isFriend value.
 */
package me.syrabex.view.model;

class UserModelRefreshTask
    implements Runnable
{

    UserModelRefreshTask(UserModelEventListener usermodeleventlistener)
    {
        outer = usermodeleventlistener;
    }

    @Override
    public void run()
    {
        outer.activity.modelAdapter.notifyDataSetChanged();
    }

    final UserModelEventListener outer;
}
