package me.syrabex.view.adapter;

import com.model.main.data.business.EmployModelResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class HireResponseHandler implements TaskCallback {
    final HireConfirmListener confirmListener;

    HireResponseHandler(HireConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void onTaskResult(int status, BaseResponse result) {
        // The cast happens before any status check, so result must be an EmployModelResponse or
        // null on every path.
        final EmployModelResponse res = (EmployModelResponse) result;
        if (status == 200) {
            if (res.status == 200) {
                confirmListener.clickListener.adapter.activity.runOnUiThread(new HireSuccessTask(res));
            } else {
                confirmListener.clickListener.adapter.activity.runOnUiThread(new HireFailTask(res));
            }
        } else {
            confirmListener.clickListener.adapter.activity.runOnUiThread(new HireNetworkErrorTask());
        }
    }
}
