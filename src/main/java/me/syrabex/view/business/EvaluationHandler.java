/*
 * Drives the evaluation screen on the UI thread from codes that the callbacks send. Code 1 builds
 * a row for each hired model from the loaded notice, 2 shows the stored text, 5 finishes the
 * screen, and 406 shows the text and exits. NoticeDetailCallback must set goodObj before it sends
 * 1, and is_comment must be set before 2 or 406 arrives.
 */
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
			AppUtils.showToastWithDefault("", activity.is_comment);
			activity.exitActivity(activity);
			break;
		case 1: {
			if (activity.goodObj == null) {
				activity.finish();
				// Returns rather than breaks, so super.handleMessage is skipped on this path.
				return;
			}

			activity.mdModels.clear();
			activity.mdModels.addAll(activity.goodObj.Jobs);
			// An empty job list hides the evaluation button and shows a notice, leaving users and
			// rows untouched.
			if (activity.mdModels.size() <= 0) {
				activity.btn_formeEvaluation.setVisibility(View.GONE);
				AppUtils.showLoadingDialog(activity, "提示信息", "该通告未雇佣艺人！");
				break;
			}
			activity.users.clear();
			for (NoticeJob job : activity.mdModels) {
				for (VUser_Model u : job.models) {
					// Each model is stamped with its job's JobID so its row can be tied to that
					// job.
					u.JobID = job.JobID;
					// Only models whose EmployState text starts with the employ value or with
					// "finish" are kept; models in any other state get no row.
					if (u.EmployState.toString().startsWith(CommonDef.EmployState.employ.toString()) ||
							u.EmployState.toString().startsWith("finish")) {
						activity.users.add(u);
						for (NoticeEvaluate evaluate : activity.goodObj.noticeEvaluateList) {
							// The first evaluation whose DesUserID equals the model's UserID is
							// attached. Models with no match keep whatever evaluate value they
							// had.
							if (evaluate.DesUserID.longValue() == u.UserID.longValue()) {
								u.evaluate = evaluate;
								break;
							}
						}
					}
				}
			}

			for (int i = 0; i < activity.users.size(); ++i) {
				// ModelRow is an inner class, so each row is created with this activity as its
				// outer instance.
				EvaluationModelActivity.ModelRow row = activity.new ModelRow();
				row.bind(activity.users.get(i));
				activity.modelRowList.add(row);
			}
			// countNumisEvaluation is not changed in this handler. Its value after the rows are
			// bound decides both the text and which buttons appear.
			activity.txt_Count.setText("当前有" + activity.countNumisEvaluation + "个艺人需要评价");
			// With nothing left to rate, only the evaluation button shows; otherwise the menu and
			// the submit button show instead.
			if (activity.countNumisEvaluation == 0) {
				activity.btn_formeEvaluation.setVisibility(View.VISIBLE);
				activity.btn_all.setVisibility(View.GONE);
				activity.btn_ComitEvaluation.setVisibility(View.GONE);
			} else {
				activity.btn_formeEvaluation.setVisibility(View.GONE);
				activity.lly_menu.setVisibility(View.VISIBLE);
				activity.btn_ComitEvaluation.setVisibility(View.VISIBLE);
			} 
			break;
		}
		case 2: {
			AppUtils.showToastWithDefault("", activity.is_comment);
			break;
		}
		case 5:
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
