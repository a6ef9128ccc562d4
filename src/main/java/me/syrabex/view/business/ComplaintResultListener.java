/*
 * Maps a complaint request's outcome to ComplaintActivity handler messages. It first stores the
 * text to show in objectName, so the handler can read it.
 */
package me.syrabex.view.business;

import com.model.main.data.business.ComplainModelResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ComplaintResultListener implements TaskCallback {
    final ComplaintActivity activity;

    ComplaintResultListener(ComplaintActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onTaskResult(int resultCode, BaseResponse baseresponse) {
        ComplainModelResponse evaluatemodelresponse = (ComplainModelResponse) baseresponse;
        // resultCode is the transport status, and the body's own status is checked separately.
        // Example: resultCode 200 with status 405 stores msg and sends 406, while resultCode 500
        // stores wfresult and sends 2.
        if (resultCode == 200) {
            // This is set before any message is sent, so the handler reads this response's text.
            activity.objectName = evaluatemodelresponse.msg;
            if (evaluatemodelresponse.status == 200) {
                activity.handler.sendEmptyMessage(1);
            } else {
                if (evaluatemodelresponse.status == 406 || evaluatemodelresponse.status == 405) {
                    activity.handler.sendEmptyMessage(406);

                } else {
                    activity.handler.sendEmptyMessage(2);
                }
            }
        } else {
            activity.objectName = ComplaintActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }
    }
}
