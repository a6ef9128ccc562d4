/*
 * Handles the home page model list response. A non-empty list replaces activity.models and sends
 * handler message 6. A failed status shows the server message, and a transport failure shows a
 * network error.
 */
package me.syrabex.view;

import com.model.main.data.common.GetFirstPageModelsResponse;
import com.model.main.entities.output.VUser_Model;

import java.util.List;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ModelListResultCallback implements TaskCallback {

	final HomePageActivity activity;
	
	ModelListResultCallback(final HomePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int code, final BaseResponse baseResponse) {
        // Set before the result is checked, so it holds for every outcome.
        activity.firstLoad = true;
        GetFirstPageModelsResponse modelsResponse = (GetFirstPageModelsResponse)baseResponse;
        if (code == 200)
        {
          if (modelsResponse.status == 200)
          {
            if (modelsResponse.body != null)
            {
              List<VUser_Model> modelList = modelsResponse.body;
              // An empty list keeps the previous models and sends no handler message.
              if ((modelList != null) && (modelList.size() > 0))
              {
                activity.models.clear();
                activity.models.addAll(modelList);
                activity.handler.sendEmptyMessage(6);
              }
            }
          }else{
            activity.showLoadingAlert("", modelsResponse.msg);
          }
          
        } else {
          activity.showNetError();
        }
	}
}
