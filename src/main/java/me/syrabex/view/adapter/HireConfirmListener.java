package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.model.main.data.business.EmployModelRequest;
import com.model.main.data.business.EmployModelRequest.Node;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.BusinessApi;

class HireConfirmListener implements OnClickListener {
    final HireClickListener clickListener;
    private final int userIndex;
    private final Dialog dialog;

    HireConfirmListener(HireClickListener clickListener, int userIndex, Dialog dialog) {
        this.clickListener = clickListener;
        this.userIndex = userIndex;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        List<Node> nodes = new ArrayList<EmployModelRequest.Node>();
        nodes.clear();
        final Node node = new Node();
        // Only Jobs.get(0) is used, so the hire always targets the notice's first job.
        node.JobID = clickListener.adapter.notice.Jobs.get(0).JobID;
        // The user is looked up by index at click time, so the index must still match the
        // adapter's current list.
        node.UserID = clickListener.adapter.users.get(userIndex).UserID;
        nodes.add(node);
        BusinessApi.getInstance().employModel(clickListener.adapter.notice.NoticeID, nodes, new HireResponseHandler(this));
        dialog.dismiss();
    }
}
