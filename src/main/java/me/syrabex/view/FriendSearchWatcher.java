/*
 * Filters friends live as the search box changes. After each edit, non-blank text shows the clear
 * button and refills the search adapter with friends whose nickname contains the trimmed text, and
 * passes that text to the adapter as the keyword. Blank text only hides the clear button. The
 * result list and empty view switch visibility as on the search key.
 */
package me.syrabex.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.UserFriend;

class FriendSearchWatcher implements TextWatcher
{
    final ConversationListActivity activity;
    private final EditText searchBox;
    private final ImageView clearButton;
    private final ListView listView;
    private final TextView emptyView;

    FriendSearchWatcher(final ConversationListActivity activity,
            final EditText searchBox, final ImageView imageView,
            final ListView listView, final TextView listView2)
    {
        this.activity = activity;
        this.searchBox = searchBox;
        clearButton = imageView;
        this.listView = listView;
        emptyView = listView2;
    }

    /**
     * Only afterTextChanged does any work; this hook and beforeTextChanged are empty.
     */
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {
    }

    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3)
    {
    }

    public void afterTextChanged(Editable editable)
    {
        // The text is trimmed, so spaces alone count as blank and take the else branch.
        if (!searchBox.getText().toString().trim().equals(""))
        {
            clearButton.setVisibility(View.VISIBLE);
            activity.pendingFriends.clear();
            activity.searchAdapter.getFriends().clear();
            for (UserFriend friend : activity.friends)
            {
                // Matching is a case-sensitive substring test; a friend with a null NickName would
                // throw.
                if (friend.NickName.contains(searchBox.getText().toString()
                        .trim()))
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
                // setKeyword gets the same trimmed text used for matching; for example, input " an
                // " filters by "an" and passes "an" as the keyword.
                activity.searchAdapter.setKeyword(searchBox.getText()
                        .toString().trim());
                activity.searchAdapter.notifyDataSetChanged();
                return;
            }
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else
        {
            // Clearing the box only hides the clear button; the last results and their visibility
            // stay as they were.
            clearButton.setVisibility(View.GONE);
        }
    }
}
