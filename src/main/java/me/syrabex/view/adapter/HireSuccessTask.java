package me.syrabex.view.adapter;

import com.model.main.data.business.EmployModelResponse;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;

/**
 * Marks the notice as changed and broadcasts the returned notice as JSON, keyed by its id.
 */
class HireSuccessTask implements Runnable {
    private final EmployModelResponse response;

    HireSuccessTask(EmployModelResponse response) {
        this.response = response;
    }

    public void run() {
        AppState.getInstance().noticeChanged = true;
        EventBus.getInstance().dispatch("com.model.notice.select", response.body.NoticeID.toString(), response.body.toJson());
    }
}
