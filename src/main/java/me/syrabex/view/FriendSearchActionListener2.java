/*
 * Runs the friend search when the keyboard's search key is pressed. It filters the activity's
 * friends by nickname into allFriends and the search adapter, then shows either the result list or
 * the empty view. It mirrors FriendSearchWatcher2, but it is triggered explicitly and also calls
 * shutDown on the text view.
 */
package me.syrabex.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.UserFriend;

import me.syrabex.util.AppUtils;

class FriendSearchActionListener2 implements TextView.OnEditorActionListener {
    final MyContactActivity activity;
    private final EditText searchInput;
    private final LinearLayout resultLayout;
    private final ListView resultList;
    private final TextView emptyView;

    FriendSearchActionListener2(MyContactActivity myContactActivity, EditText editText, LinearLayout linearLayout, ListView listView, TextView textView) {
        this.activity = myContactActivity;
        this.searchInput = editText;
        this.resultLayout = linearLayout;
        this.resultList = listView;
        this.emptyView = textView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // 3 is EditorInfo.IME_ACTION_SEARCH. Other actions do nothing but are still consumed
            // by the true return.
            case 3:
                // Blank or whitespace-only input only shows a prompt and leaves the current
                // results untouched.
                if (this.searchInput.getText().toString().trim().equals("")) {
                    AppUtils.showMessage("", "请输入关键字");
                    break;
                }
                this.resultLayout.setVisibility(View.VISIBLE);
                this.activity.shutDown(v);
                // Both lists are cleared first, so a repeated search replaces the results instead
                // of appending to them.
                this.activity.allFriends.clear();
                this.activity.searchAdapter.getFriends().clear();
                for (UserFriend item : this.activity.friends) {
                    // Matching is a case-sensitive substring test on the trimmed query: "na"
                    // matches "banana" but not "NAO".
                    if (item.NickName.contains(this.searchInput.getText().toString().trim())) {
                        this.activity.allFriends.add(item);
                    }
                }
                if (this.activity.allFriends.size() > 0) {
                    this.resultList.setVisibility(View.VISIBLE);
                    this.emptyView.setVisibility(View.GONE);
                    // Unlike the watcher, this path passes no keyword to the adapter.
                    this.activity.searchAdapter.getFriends().addAll(this.activity.allFriends);
                    this.activity.searchAdapter.notifyDataSetChanged();
                    break;
                }
                this.resultList.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return true;
    }
}
