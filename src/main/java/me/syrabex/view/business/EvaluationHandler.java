package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.model.main.entities.CommonDef;
import com.model.main.entities.NoticeEvaluate;
import com.model.main.entities.NoticeJob;
import com.model.main.entities.output.VUser_Model;

import me.syrabex.util.AppUtils;

class EvaluationHandler extends Handler {

	final EvaluationModelActivity activity;
	EvaluationHandler(EvaluationModelActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 406:
			AppUtils.showToastWithDefault("", activity.evaluationTag);
			activity.exitActivity(activity);
			break;
		case 1: {
			if (activity.notice == null) {
				activity.finish();
				return;
			}

			activity.noticeJobs.clear();
			activity.noticeJobs.addAll(activity.notice.Jobs);
			if (activity.noticeJobs.size() <= 0) {
				activity.viewEvaluationButton.setVisibility(View.GONE);
				AppUtils.showLoadingDialog(activity, "提示信息", "该通告未雇佣艺人！");
				break;
			}
			activity.users.clear();
			for (NoticeJob job : activity.noticeJobs) {
				for (VUser_Model u : job.models) {
					u.JobID = job.JobID;
					if (u.EmployState.toString().startsWith(CommonDef.EmployState.employ.toString()) ||
							u.EmployState.toString().startsWith("finish")) {
						activity.users.add(u);
						for (NoticeEvaluate evaluate : activity.notice.noticeEvaluateList) {
							if (evaluate.DesUserID.longValue() == u.UserID.longValue()) {
								u.evaluate = evaluate;
								break;
							}
						}
					}
				}
			}

			for (int i = 0; i < activity.users.size(); ++i) {
				EvaluationModelActivity.EvaluationRow row = activity.new EvaluationRow();
				row.bind((VUser_Model) activity.users.get(i));
				activity.rows.add(row);
			}
			activity.countText.setText("当前有" + activity.pendingCount + "个艺人需要评价");
			if (activity.pendingCount == 0) {
				activity.viewEvaluationButton.setVisibility(View.VISIBLE);
				activity.allButton.setVisibility(View.GONE);
				activity.submitButton.setVisibility(View.GONE);
			} else {
				activity.viewEvaluationButton.setVisibility(View.GONE);
				activity.menuLayout.setVisibility(View.VISIBLE);
				activity.submitButton.setVisibility(View.VISIBLE);
			} 
			break;
		}
		case 2: {
			AppUtils.showToastWithDefault("", activity.evaluationTag);
			break;
		}
		case 5:
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
