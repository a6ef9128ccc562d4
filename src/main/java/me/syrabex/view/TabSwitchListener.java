/*
 * Switches the contact screen between its two tabs from the popup menu. It sets currentTab and the
 * title, reloads friends for that tab and dismisses the menu.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

class TabSwitchListener implements AdapterView.OnItemClickListener {
    final MyContactActivity activity;

    TabSwitchListener(MyContactActivity myContactActivity) {
        this.activity = myContactActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            this.activity.currentTab = 0;
            this.activity.titleView.setText("关注 ");
        } else if (position == 1) {
            this.activity.currentTab = 1;
            this.activity.titleView.setText("粉丝 ");
        }
        // Positions other than 0 and 1 keep the old tab, but they still trigger a reload and close
        // the menu.
        this.activity.loadFriends(this.activity.currentTab);
        this.activity.popupMenu.dismiss();
    }
}
