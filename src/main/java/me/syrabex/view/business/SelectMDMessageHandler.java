/*
 * Main-thread handler that rebuilds the lists in SelectMDActivity from its current notice. Message
 * 1 flattens every job's models into allModels, tagging each with its job's JobID. It then splits
 * them by EmployState into spareModels, which feed applicantAdapter, and extraModels, which feed
 * employedAdapter, and splits spareModels again by Vip. Finally it sets the count text and lines
 * and shows the search view only when the current tab's list has users. Messages 2 and 406 toast
 * filterContent, and 406 also exits.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.model.main.entities.CommonDef;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.util.AppUtils;

class SelectMDMessageHandler extends Handler {

    final SelectMDActivity activity;

    SelectMDMessageHandler(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 406:
                AppUtils.showToastWithDefault("", activity.filterContent);
                activity.exitActivity(activity);
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.filterContent);
                break;
            case 1: {
                // Runs before the job check, so the signup button follows the new notice even when
                // it has no jobs.
                activity.refreshSignupButton();
                activity.noticeJobs.clear();
                activity.noticeJobs.addAll(activity.notice.Jobs);
                // With no jobs, every list and adapter keeps its previous contents, and only the
                // segment selection at the end still runs.
                if (activity.noticeJobs.size() > 0) {
                    // Every derived list is cleared first, so a repeated message 1 rebuilds from
                    // scratch instead of appending duplicates.
                    activity.allModels.clear();
                    activity.cachedModels.clear();
                    activity.spareModels.clear();
                    activity.extraModels.clear();
                    activity.certifiedUsers.clear();
                    activity.applicants.clear();
                    activity.employedUsers.clear();
                    activity.likedUsers.clear();
                    activity.complainUsers.clear();
                    activity.pendingModels.clear();
                    activity.invitedUsers.clear();

                    List<VUser_Model> pendingModels = new ArrayList<VUser_Model>();

                    for (int i = 0; i < activity.noticeJobs.size(); i++) {
                        // 只给本职位新加入的模特设置 JobID
                        int firstNew = pendingModels.size();
                        // A job whose models list is null or empty adds nothing, so the tagging
                        // loop below runs zero times for it.
                        if (activity.noticeJobs.get(i).models != null && activity.noticeJobs.get(i).models.size() > 0) {
                            pendingModels.addAll(activity.noticeJobs.get(i).models);
                        }

                        // firstNew marks where this job's models start. For example, if job A
                        // holds 2 models and job B holds 3, B's loop covers indices 2 to 4, so A's
                        // models keep A's JobID.
                        for (int j = firstNew; j < pendingModels.size(); j++) {
                            pendingModels.get(j).JobID = activity.noticeJobs.get(i).JobID;
                        }
                    }
                    activity.allModels.addAll(pendingModels);

                    for (int i = 0; i < activity.allModels.size(); i++) {
                        // States starting with request go to spareModels. employ, and states
                        // starting with cancel_employ_by_model, finish_unpay or finish_pay, go to
                        // extraModels. Any other state stays only in allModels.
                        if (activity.allModels.get(i).EmployState.toString().startsWith("request")) {
                            activity.spareModels.add(activity.allModels.get(i));
                        } else if (activity.allModels.get(i).EmployState.toString().equals(CommonDef.EmployState.employ.toString())
                                || activity.allModels.get(i).EmployState.toString().startsWith("cancel_employ_by_model")
                                || activity.allModels.get(i).EmployState.toString().startsWith("finish_unpay")
                                || activity.allModels.get(i).EmployState.toString().startsWith("finish_pay")) {
                            activity.extraModels.add(activity.allModels.get(i));
                        }
                    }

                    // With no applicants, the list area is hidden and the bottom button layout is
                    // shown; strutsLayout is hidden only in this branch.
                    if (activity.spareModels.size() <= 0) {
                        // 如果报名列表为空（一个候选人都没有）
                        SelectMDActivity.listLayout.setVisibility(View.GONE);
                        activity.bottomButtonLayout.setVisibility(View.VISIBLE);
                        activity.strutsLayout.setVisibility(View.GONE);
                    } else {
                        // 如果List里最少有一个候选人
                        SelectMDActivity.listLayout.setVisibility(View.VISIBLE);
                        activity.bottomButtonLayout.setVisibility(View.GONE);

                        // A model counts as liked only when Vip is non-null and equal to 1; a null
                        // Vip puts it in complainUsers.
                        for (VUser_Model model : activity.spareModels) {
                            if (model.Vip != null && model.Vip.equals(1)) {
                                activity.likedUsers.add(model);
                            } else {
                                activity.complainUsers.add(model);
                            }
                        }
                    }
                    // When EmployNum equals NeedNum, the text says hiring is full and both lines
                    // are hidden. Otherwise it shows the applicant count, for example 3 for three
                    // entries in spareModels.
                    if (activity.notice.EmployNum == activity.notice.NeedNum) {
                        activity.signupCountText.setText("  您的聘用人数已满，已截止报名");
                        activity.lineOne.setVisibility(View.GONE);
                        activity.lineTwo.setVisibility(View.GONE);
                    } else {
                        activity.signupCountText.setText("  当前有" + activity.spareModels.size() + "人报名");
                        activity.lineOne.setVisibility(View.VISIBLE);
                        activity.lineTwo.setVisibility(View.VISIBLE);
                    }
                    // A working notice hides both lines whichever branch ran above.
                    if (activity.notice.State == CommonDef.NoticeState.working) {
                        activity.lineOne.setVisibility(View.GONE);
                        activity.lineTwo.setVisibility(View.GONE);
                    }

                    SelectMDActivity.applicantAdapter.getUsers().clear();
                    SelectMDActivity.applicantAdapter.getUsers().addAll(activity.spareModels);
                    SelectMDActivity.applicantAdapter.setNotice(activity.notice);
                    SelectMDActivity.applicantAdapter.notifyDataSetChanged();

                    activity.employedAdapter.getUsers().clear();
                    activity.employedAdapter.setNotice(activity.notice);
                    activity.employedAdapter.getUsers().addAll(activity.extraModels);
                    activity.employedAdapter.notifyDataSetChanged();

                    activity.certifiedApplicantAdapter.getUsers().clear();
                    // The certified list is the liked users, then one null entry, then the rest.
                    // For example, 2 liked and 3 others give 6 entries, with the null at index 2.
                    activity.cachedModels.addAll(activity.likedUsers);
                    activity.cachedModels.add(null);
                    activity.cachedModels.addAll(activity.complainUsers);
                    activity.certifiedApplicantAdapter.getUsers().addAll(activity.cachedModels);
                    activity.certifiedApplicantAdapter.setNotice(activity.notice);
                    activity.certifiedApplicantAdapter.notifyDataSetChanged();

                    // pageIndex 0 checks applicantAdapter, and any other value checks
                    // employedAdapter. The search view is shown only when that adapter has users.
                    if (activity.pageIndex == 0) {
                        if (SelectMDActivity.applicantAdapter != null) {
                            if (SelectMDActivity.applicantAdapter.getUsers().size() > 0) {
                                activity.searchView.setVisibility(View.VISIBLE);
                            } else {
                                activity.searchView.setVisibility(View.GONE);
                            }
                        } else {
                            activity.searchView.setVisibility(View.GONE);
                        }
                    } else {
                        if (activity.employedAdapter != null) {
                            if (activity.employedAdapter.getUsers().size() > 0) {
                                activity.searchView.setVisibility(View.VISIBLE);
                            } else {
                                activity.searchView.setVisibility(View.GONE);
                            }
                        } else {
                            activity.searchView.setVisibility(View.GONE);
                        }
                    }
                }

                // arg1 is the intent code set by GetNoticeDetailCallback. Messages sent with
                // sendEmptyMessage carry arg1 0, so they never switch segments here.
                if (1 == msg.arg1) {
                    activity.segmentButton.selectSegment(1);
                }
            }
        }
        super.handleMessage(msg);
    }
}
