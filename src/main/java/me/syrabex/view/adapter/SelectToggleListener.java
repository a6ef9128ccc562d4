/*
 * Click handler for a row's add button. It toggles the row user's ID in HomeSelectAdapter's
 * selection, passes the updated list to the host activity, and then redraws the clicked button.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.model_client.R;

class SelectToggleListener implements View.OnClickListener {

    final HomeSelectAdapter adapter;
    private final VUser_Model user;

    SelectToggleListener(HomeSelectAdapter homeSelectAdapter, VUser_Model user) {
        this.adapter=homeSelectAdapter;
        this.user=user;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelection(user.UserID.intValue());
        // The adapter's own list object is passed, so the activity sees later toggles too.
        adapter.activity.setSelectedUserIds(adapter.selectedUserIds);
        ImageView addButton=(ImageView)v;
        // The image is read back from the selection rather than flipped, so an add refused at the
        // limit leaves the button unchanged.
        if (adapter.isSelected(user.UserID.intValue())){
            addButton.setImageResource(R.drawable.select_md_off);
        }
        else {
            addButton.setImageResource(R.drawable.select_md_on);
        }

    }

}
