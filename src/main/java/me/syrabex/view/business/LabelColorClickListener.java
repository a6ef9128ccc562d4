/*
 * Single-choice label picker, active only while the user's identity state is null or anything
 * other than _3succeed. Each label node's id doubles as its display color, and white means
 * unselected. Tapping a white label clears every selection, then selects that label and colors it
 * from labeltypecolors by name. Tapping a colored label clears all selections, so a second tap
 * deselects.
 */
package me.syrabex.view.business;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.CommonDef;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;
import me.syrabex.view.model.TreeNode;

class LabelColorClickListener implements AdapterView.OnItemClickListener {
    final BNLabelActivity activity;

    LabelColorClickListener(BNLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Users whose identity state is _3succeed get only a toast refusing the change.
        if (AppState.getInstance().currentUser.IdentityState == null || AppState.getInstance().currentUser.IdentityState != CommonDef.IdentityCertState._3succeed) {
            int white = Color.parseColor("#ffffff");
            // Example: with A white and B colored, tapping A whitens B, sets selectedLabels to [A]
            // and colors A; tapping A again empties the selection.
            if (activity.labelAdapter.getLabels().get(position).getId() == white) {
                activity.selectedLabels.clear();
                for (TreeNode labelSelectedNode : activity.labelAdapter.getLabels()) {
                    labelSelectedNode.setId(white);
                }
                activity.selectedLabels.add(activity.labelAdapter.getLabels().get(position).getName());
                // The color is looked up by the label's name, so labeltypecolors needs an entry
                // for every label shown.
                activity.labelAdapter.getLabels().get(position).setId(activity.citysConfig.labeltypecolors.get(activity.labelAdapter.getLabels().get(position).getName()).intValue());
                activity.labelAdapter.notifyDataSetChanged();
            } else {
                activity.selectedLabels.clear();
                for (TreeNode labelSelectedNode : activity.labelAdapter.getLabels()) {
                    labelSelectedNode.setId(white);
                }
                activity.labelAdapter.notifyDataSetChanged();
            }
        } else {
            AppUtils.showToastWithDefault("", "您已认证成功，无法修改！");
        }
    }
}
