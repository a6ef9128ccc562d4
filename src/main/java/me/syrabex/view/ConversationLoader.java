/*
 * Background task that builds the adapter's groups and then sends code 4, so the handler shows and
 * expands the list.
 */
package me.syrabex.view;

class ConversationLoader implements Runnable
{
    final ConversationListHandler handler;

    ConversationLoader(ConversationListHandler handler)
    {
        this.handler = handler;
    }

    public void run()
    {
        handler.activity.contactAdapter.buildGroups();
        handler.activity.uiHandler.sendEmptyMessage(4);
    }
}
