/*
 * Live-filters the friend list as the user types. After each edit it rebuilds allFriends and the
 * search adapter's list from friends whose nickname contains the trimmed text. It then sets the
 * clear button, result layout, list and empty view to match. The other two TextWatcher callbacks
 * do nothing.
 */
package me.syrabex.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.UserFriend;

class FriendSearchWatcher2 implements TextWatcher {
    final MyContactActivity activity;
    private final EditText searchInput;
    private final ImageView clearButton;
    private final LinearLayout resultLayout;
    private final ListView resultList;
    private final TextView emptyView;

    FriendSearchWatcher2(MyContactActivity myContactActivity, EditText editText, ImageView imageView, LinearLayout linearLayout, ListView listView, TextView textView) {
        this.activity = myContactActivity;
        this.searchInput = editText;
        this.clearButton = imageView;
        this.resultLayout = linearLayout;
        this.resultList = listView;
        this.emptyView = textView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank text hides the clear button and the results without touching the lists, so old
        // matches stay in the adapter until the next non-blank search.
        if (this.searchInput.getText().toString().trim().equals("")) {
            this.clearButton.setVisibility(View.GONE);
            this.resultLayout.setVisibility(View.GONE);
            return;
        }
        this.resultLayout.setVisibility(View.VISIBLE);
        this.clearButton.setVisibility(View.VISIBLE);
        // Clearing before the loop keeps each edit's result set independent of the previous one.
        this.activity.allFriends.clear();
        this.activity.searchAdapter.getFriends().clear();
        for (UserFriend item : this.activity.friends) {
            // This is a case-sensitive substring match: typing "an" keeps "banana" but drops
            // "ANT".
            if (item.NickName.contains(this.searchInput.getText().toString().trim())) {
                this.activity.allFriends.add(item);
            }
        }
        if (this.activity.allFriends.size() > 0) {
            this.resultList.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.activity.searchAdapter.getFriends().addAll(this.activity.allFriends);
            // The trimmed query goes to the adapter through setKeyword before the adapter is
            // notified, which the search-key path does not do.
            this.activity.searchAdapter.setKeyword(this.searchInput.getText().toString().trim());
            this.activity.searchAdapter.notifyDataSetChanged();
            return;
        }
        this.resultList.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }
}
