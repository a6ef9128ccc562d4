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
                AppUtils.showToastWithDefault("", activity.pendingTag);
                activity.exitActivity(activity);
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.pendingTag);
                break;
            case 1: {
                activity.refreshSignupButton();
                activity.noticeJobs.clear();
                activity.noticeJobs.addAll(activity.currentNotice.Jobs);
                if (activity.noticeJobs.size() > 0) {
                    activity.pendingUsers.clear();
                    activity.rejectedUsers.clear();
                    activity.interviewUsers.clear();
                    activity.approvedUsers.clear();
                    activity.certUsers.clear();
                    activity.signupUsers.clear();
                    activity.recruitUsers.clear();
                    activity.waitUsers.clear();
                    activity.blackUsers.clear();
                    activity.hiredUsers.clear();
                    activity.invitedUsers.clear();

                    List<VUser_Model> pendingModels = new ArrayList<VUser_Model>();

                    for (int i = 0; i < activity.noticeJobs.size(); i++) {
                        // 只给本职位新加入的模特设置 JobID
                        int firstNew = pendingModels.size();
                        if (activity.noticeJobs.get(i).models != null && activity.noticeJobs.get(i).models.size() > 0) {
                            pendingModels.addAll(activity.noticeJobs.get(i).models);
                        }

                        for (int j = firstNew; j < pendingModels.size(); j++) {
                            pendingModels.get(j).JobID = activity.noticeJobs.get(i).JobID;
                        }
                    }
                    activity.pendingUsers.addAll(pendingModels);

                    for (int i = 0; i < activity.pendingUsers.size(); i++) {
                        if (activity.pendingUsers.get(i).EmployState.toString().startsWith("request")) {
                            activity.interviewUsers.add(activity.pendingUsers.get(i));
                        } else if (activity.pendingUsers.get(i).EmployState.toString().equals(CommonDef.EmployState.employ.toString())
                                || activity.pendingUsers.get(i).EmployState.toString().startsWith("cancel_employ_by_model")
                                || activity.pendingUsers.get(i).EmployState.toString().startsWith("finish_unpay")
                                || activity.pendingUsers.get(i).EmployState.toString().startsWith("finish_pay")) {
                            activity.approvedUsers.add(activity.pendingUsers.get(i));
                        }
                    }

                    if (activity.interviewUsers.size() <= 0) {
                        // 如果报名列表为空（一个候选人都没有）
                        SelectMDActivity.listContainer.setVisibility(View.GONE);
                        activity.signupButtonsLayout.setVisibility(View.VISIBLE);
                        activity.strutsLayout.setVisibility(View.GONE);
                    } else {
                        // 如果List里最少有一个候选人
                        SelectMDActivity.listContainer.setVisibility(View.VISIBLE);
                        activity.signupButtonsLayout.setVisibility(View.GONE);

                        for (VUser_Model model : activity.interviewUsers) {
                            if (model.Vip != null && model.Vip.equals(1)) {
                                activity.waitUsers.add(model);
                            } else {
                                activity.blackUsers.add(model);
                            }
                        }
                    }
                    if (activity.currentNotice.EmployNum == activity.currentNotice.NeedNum) {
                        activity.countText.setText("  您的聘用人数已满，已截止报名");
                        activity.lineOne.setVisibility(View.GONE);
                        activity.lineTwo.setVisibility(View.GONE);
                    } else {
                        activity.countText.setText("  当前有" + activity.interviewUsers.size() + "人报名");
                        activity.lineOne.setVisibility(View.VISIBLE);
                        activity.lineTwo.setVisibility(View.VISIBLE);
                    }
                    if (activity.currentNotice.State == CommonDef.NoticeState.working) {
                        activity.lineOne.setVisibility(View.GONE);
                        activity.lineTwo.setVisibility(View.GONE);
                    }

                    SelectMDActivity.signupAdapter.getUsers().clear();
                    SelectMDActivity.signupAdapter.getUsers().addAll(activity.interviewUsers);
                    SelectMDActivity.signupAdapter.setNotice(activity.currentNotice);
                    SelectMDActivity.signupAdapter.notifyDataSetChanged();

                    activity.recruitAdapter.getUsers().clear();
                    activity.recruitAdapter.setNotice(activity.currentNotice);
                    activity.recruitAdapter.getUsers().addAll(activity.approvedUsers);
                    activity.recruitAdapter.notifyDataSetChanged();

                    activity.certAdapter.getUsers().clear();
                    activity.rejectedUsers.addAll(activity.waitUsers);
                    activity.rejectedUsers.add(null);
                    activity.rejectedUsers.addAll(activity.blackUsers);
                    activity.certAdapter.getUsers().addAll(activity.rejectedUsers);
                    activity.certAdapter.setNotice(activity.currentNotice);
                    activity.certAdapter.notifyDataSetChanged();

                    if (activity.pageIndex == 0) {
                        if (SelectMDActivity.signupAdapter != null) {
                            if (SelectMDActivity.signupAdapter.getUsers().size() > 0) {
                                activity.searchLayout.setVisibility(View.VISIBLE);
                            } else {
                                activity.searchLayout.setVisibility(View.GONE);
                            }
                        } else {
                            activity.searchLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (activity.recruitAdapter != null) {
                            if (activity.recruitAdapter.getUsers().size() > 0) {
                                activity.searchLayout.setVisibility(View.VISIBLE);
                            } else {
                                activity.searchLayout.setVisibility(View.GONE);
                            }
                        } else {
                            activity.searchLayout.setVisibility(View.GONE);
                        }
                    }
                }

                if (1 == msg.arg1) {
                    activity.segmentButton.selectSegment(1);
                }
            }
        }
        super.handleMessage(msg);
    }
}
