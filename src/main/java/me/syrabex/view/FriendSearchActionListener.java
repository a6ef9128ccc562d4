/*
 * Handles the search key on the friend search box. Blank input gives a prompt toast. Otherwise the
 * keyboard is hidden, and every friend whose nickname contains the trimmed text is gathered into
 * pendingFriends and then into the search adapter. A non-empty result shows the result list and
 * hides the empty view; no match does the reverse.
 */
package me.syrabex.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.UserFriend;

import me.syrabex.util.AppUtils;

class FriendSearchActionListener implements TextView.OnEditorActionListener
{
    final ConversationListActivity activity;
    private final EditText searchBox;
    private final ListView listView;
    private final TextView emptyView;

    /**
     * The last parameter is the empty-state view, which is stored as emptyView.
     */
    FriendSearchActionListener(final ConversationListActivity activity,
            final EditText searchBox, final ListView listView,
            final TextView listView2)
    {
        this.activity = activity;
        this.searchBox = searchBox;
        this.listView = listView;
        emptyView = listView2;
    }

    public boolean onEditorAction(TextView textView, int actionId,
            KeyEvent event)
    {
        switch (actionId)
        {
            case EditorInfo.IME_ACTION_SEARCH:
                // The text is trimmed, so input of only spaces counts as blank.
                if (searchBox.getText().toString().trim().equals(""))
                {
                    AppUtils.showToastWithDefault("",
                            "请输入关键字");
                } else
                {
                    activity.hideKeyboard(textView);
                    // Both lists are cleared first, so no result from an earlier search remains.
                    activity.pendingFriends.clear();
                    activity.searchAdapter.getFriends().clear();
                    for (UserFriend friend : activity.friends)
                    {
                        // Matching is a case-sensitive substring test on NickName; a friend with a
                        // null nickname would throw here.
                        if (friend.NickName.contains(searchBox.getText()
                                .toString().trim()))
                        {
                            activity.pendingFriends.add(friend);
                        }
                    }
                    if (activity.pendingFriends.size() > 0)
                    {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        activity.searchAdapter.getFriends().addAll(
                                activity.pendingFriends);
                        activity.searchAdapter.notifyDataSetChanged();
                    } else
                    {
                        // With no match, the adapter has been cleared but not notified; the list
                        // is hidden instead.
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
        // Returns true for every action id, so the editor treats each action as handled, not only
        // search.
        return true;
    }
}
