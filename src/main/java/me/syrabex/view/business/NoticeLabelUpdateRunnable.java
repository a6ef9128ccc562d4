/*
 * Applies one user's label memo change to each of the four user list adapters that exists:
 * applicant, employed and the two search adapters. Each matching user has BMemo replaced, and the
 * adapter is told to redraw. After either search adapter is updated, the activity's filterSearch
 * runs again so the filtered results reflect the new memo. Only the com.model.notice.selectlable
 * event has any effect.
 */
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
            // A null adapter is skipped, and the remaining adapters are still updated.
            if (SelectMDActivity.applicantAdapter != null) {
                for (VUser_Model user : SelectMDActivity.applicantAdapter.getUsers()) {
                    // Matching compares the string form of UserID with userId, so every entry with
                    // that id is updated, including duplicates.
                    if (user.UserID.toString().equals(userId)) {
                        user.BMemo = memo;
                    }
                }
                SelectMDActivity.applicantAdapter.notifyDataSetChanged();
            }

            if (listener.activity.employedAdapter != null) {
                for (VUser_Model user : listener.activity.employedAdapter.getUsers()) {
                    if (user.UserID.toString().equals(userId)) {
                        user.BMemo = memo;
                    }
                }
                listener.activity.employedAdapter.notifyDataSetChanged();
            }

            if (SelectMDActivity.searchApplicantAdapter != null) {
                for (VUser_Model user : SelectMDActivity.searchApplicantAdapter.getUsers()) {
                    if (user.UserID.toString().equals(userId)) {
                        user.BMemo = memo;
                    }
                }
                SelectMDActivity.searchApplicantAdapter.notifyDataSetChanged();
                // filterSearch runs once for each search adapter present, so it runs twice when
                // both exist.
                listener.activity.filterSearch();
            }
            if (SelectMDActivity.searchEmployedAdapter != null) {
                for (VUser_Model user : SelectMDActivity.searchEmployedAdapter.getUsers()) {
                    if (user.UserID.toString().equals(userId)) {
                        user.BMemo = memo;
                    }
                }
                SelectMDActivity.searchEmployedAdapter.notifyDataSetChanged();
                listener.activity.filterSearch();
            }
        }
    }
}
