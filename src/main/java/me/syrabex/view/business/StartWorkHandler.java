package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

import com.model.main.entities.CommonDef;
import com.model.main.entities.NoticeJob;
import com.model.main.entities.output.VUser_Model;

import me.syrabex.util.AppUtils;

/**
 * Applies notice-load results to the work-finish activity. Message 1 rebuilds the hired candidate
 * list from every job, then updates the count label and the adapter. Message 2 shows titleText as
 * a toast. Message 406 shows it and then calls exitActivity.
 */
class StartWorkHandler extends Handler {
    final WorkFinishActivity activity;

    StartWorkHandler(WorkFinishActivity activity){
        this.activity=activity;
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                if(activity.jobs.size()>0){
                    activity.candidates.clear();
                    for (NoticeJob job:activity.jobs){
                        for(VUser_Model model:job.models){
                            // Each model is stamped with its job's id, because flattening the jobs
                            // into one list would otherwise lose which job it came from.
                            model.JobID = job.JobID;
                            // Keeps models whose state text starts with the employ state's name or
                            // with "finish". For example, two jobs with 3 and 2 matching models
                            // give 5 candidates and a label reporting 5.
                            if(model.EmployState.toString().startsWith(CommonDef.EmployState.employ.toString())||model.EmployState.toString().startsWith("finish")){
                                activity.candidates.add(model);
                            }
                        }
                    }
                    if(activity.candidates.size()>0)
                        activity.pyCountText.setText("已聘用"+activity.candidates.size()+"人");
                    else
                        activity.pyCountText.setText("已聘用0人");

                    activity.jobAdapter.getUserList().clear();
                    activity.jobAdapter.getUserList().addAll(activity.candidates);
                    activity.jobAdapter.notifyDataSetChanged();
                }else
                    activity.pyCountText.setText("已聘用0人");
                break;
            case 2:
                AppUtils.showToastWithDefault("",activity.titleText);
                break;
            case 406:
                AppUtils.showToastWithDefault("",activity.titleText);
                activity.exitActivity(activity);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
