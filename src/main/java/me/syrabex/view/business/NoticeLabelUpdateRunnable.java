package me.syrabex.view.business;

import com.model.main.entities.output.VUser_Model;

class NoticeLabelUpdateRunnable implements Runnable {
    private final String eventName;
    private final String userId;
    private final String memo;
    final NoticeLabelEventListener listener;

    NoticeLabelUpdateRunnable(NoticeLabelEventListener listener, String eventName, String userId, String memo) {
        this.listener = listener;
        this.eventName = eventName;
        this.userId = userId;
        this.memo = memo;
    }

    @Override
    public void run() {
        if (eventName.equals("com.model.notice.selectlable")) {
            if (SelectMDActivity.signupAdapter != null) {
                for (VUser_Model user : SelectMDActivity.signupAdapter.getUsers()) {
                    if (user.UserID.toString().equals(userId)) {
                        user.BMemo = memo;
                    }
                }
                SelectMDActivity.signupAdapter.notifyDataSetChanged();
            }

            if (listener.activity.recruitAdapter != null) {
                for (VUser_Model user : listener.activity.recruitAdapter.getUsers()) {
                    if (user.UserID.toString().equals(userId)) {
                        user.BMemo = memo;
                    }
                }
                listener.activity.recruitAdapter.notifyDataSetChanged();
            }

            if (SelectMDActivity.searchSignupAdapter != null) {
                for (VUser_Model user : SelectMDActivity.searchSignupAdapter.getUsers()) {
                    if (user.UserID.toString().equals(userId)) {
                        user.BMemo = memo;
                    }
                }
                SelectMDActivity.searchSignupAdapter.notifyDataSetChanged();
                listener.activity.filterSearch();
            }
            if (SelectMDActivity.searchRecruitAdapter != null) {
                for (VUser_Model user : SelectMDActivity.searchRecruitAdapter.getUsers()) {
                    if (user.UserID.toString().equals(userId)) {
                        user.BMemo = memo;
                    }
                }
                SelectMDActivity.searchRecruitAdapter.notifyDataSetChanged();
                listener.activity.filterSearch();
            }
        }
    }
}
