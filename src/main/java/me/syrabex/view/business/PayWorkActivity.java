/*
 * Lists the hired models of a notice so the publisher can pay them. onCreate fetches the notice
 * detail. refreshPayInfo then rebuilds the static payModels list from each job's models and
 * preselects those not yet finished. updatePayTotal counts and sums the selected unfinished
 * models. startPay, reached from the pay button or payUser, needs at least one selected model
 * before it fetches balance and deposit. A result from request 333 refreshes the list, and
 * finishWithResult returns the notice to the caller.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import com.model.main.entities.Order;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.BusinessApi;
import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.PayAdapter;

/**
 * 通告结束后向录用的艺人支付报酬（可修改报酬、拒绝支付）
 */
@SuppressLint("HandlerLeak")
public class PayWorkActivity extends BaseActivity implements View.OnClickListener {

	/** 本次要支付的艺人（确认支付页读取其中选中的） */
	static List<VUser_Model> payModels = new ArrayList<VUser_Model>();

	TextView backButton;
	TextView titleText;
	ListView listView;
	CheckBox allCheckBox;
	TextView totalText;
	TextView payButton;

	/**
	 * Taken from the "noticeId" extra, 0 if the extra is missing.
	 */
	Long noticeId;
	Notice notice;
	PayAdapter adapter;
	/** 支付宝支付结果 */
	Handler handler = new PayResultHandler(this);
	Order payOrder;
	/** 余额 */
	Long totalAmount;
	/** 订金 */
	Long deposit;
	/** 选中的艺人数 */
	long totalNum;
	/** 选中的艺人的报酬合计（分） */
	long needPayMoney;
	boolean payStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_work);
		noticeId = getIntent().getLongExtra("noticeId", 0);

		backButton = (TextView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.txt_title);
		listView = (ListView) findViewById(R.id.list_pay);
		allCheckBox = (CheckBox) findViewById(R.id.check_all);
		totalText = (TextView) findViewById(R.id.txt_total);
		payButton = (TextView) findViewById(R.id.btn_pay);

		// The static list is replaced so each screen starts empty, and the adapter is handed this
		// new instance.
		payModels = new ArrayList<VUser_Model>();
		adapter = new PayAdapter(payModels, notice, this, true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PayUserItemClickListener(this));
		allCheckBox.setOnClickListener(new PayCheckBoxListener(this));
		backButton.setOnClickListener(this);
		payButton.setOnClickListener(this);

		BusinessApi.getInstance().getNoticeDetail(noticeId, new NoticeDetailCallback2(this));
	}

	/** 通告加载后：列出录用的艺人 */
	void refreshPayInfo() {
		if (notice == null) {
			return;
		}
		titleText.setText(notice.Title);
		payModels.clear();
		if (notice.Jobs != null) {
			for (NoticeJob job : notice.Jobs) {
				if (job.models == null) {
					continue;
				}
				for (VUser_Model model : job.models) {
					// Models with no EmployState are skipped entirely.
					if (model.EmployState == null) {
						continue;
					}
					// The JobID is copied onto the model so it still knows its job after the jobs
					// are flattened into one list.
					model.JobID = job.JobID;
					// The match is by prefix: states starting with the employ value's text, or
					// with "finish", are listed.
					if (model.EmployState.toString().startsWith(CommonDef.EmployState.employ.toString())
							|| model.EmployState.toString().startsWith("finish")) {
						// The job's money is used only when no amount has been set yet, which
						// keeps an amount that was already edited. A null job money gives 0.
						if (model.NeedPayMoney == null) {
							model.NeedPayMoney = job.JobMoney != null ? job.JobMoney : 0L;
						}
						// Finished models are listed but unselected.
						model.isSelected = !model.EmployState.toString().startsWith("finish");
						payModels.add(model);
					}
				}
			}
		}
		adapter.updateData(payModels, notice);
		adapter.notifyDataSetChanged();
		updatePayTotal();
	}

	/** 合计选中的艺人的报酬 */
	public void updatePayTotal() {
		totalNum = 0;
		needPayMoney = 0;
		for (VUser_Model model : payModels) {
			// A null isSelected counts as unselected, and finished models never count even if
			// selected. For example, selected amounts of 20000 and 30000 plus a finished one give
			// 2 people and 500 元.
			if (model.isSelected != null && model.isSelected
					&& model.EmployState != null && !model.EmployState.toString().startsWith("finish")) {
				totalNum++;
				needPayMoney += model.NeedPayMoney;
			}
		}
		totalText.setText("共" + totalNum + "人，合计 " + AppUtils.formatDecimal(needPayMoney / 100f) + " 元");
	}

	/** 只支付这一位艺人 */
	public void payUser(int position) {
		// Exactly one model ends up selected. A position outside the list selects none, so
		// startPay shows its toast.
		for (int i = 0; i < payModels.size(); i++) {
			payModels.get(i).isSelected = (i == position);
		}
		adapter.notifyDataSetChanged();
		updatePayTotal();
		startPay();
	}

	/** 先取余额与订金，再进入确认支付 */
	void startPay() {
		// totalNum comes from the last updatePayTotal call, so the totals must be current before
		// this check.
		if (totalNum == 0) {
			AppUtils.showToastWithDefault("", "请选择要支付的艺人");
			return;
		}
		// The wait dialog is opened before the asynchronous balance request, which
		// GetMyMoneyCallback2 handles.
		startWaitDialog();
		OrderManager.getInstance().getMyMoney(noticeId, new GetMyMoneyCallback2(this, true));
	}

	void finishWithResult(boolean paid) {
		Intent data = new Intent();
		data.putExtra("notice", notice);
		// The notice is attached to the result whether or not anything was paid.
		setResult(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		payStarted = false;
		// A returned notice that carries jobs replaces the current one directly. Otherwise the
		// detail is fetched again from the server.
		if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
			Notice result = data != null ? (Notice) data.getSerializableExtra("notice") : null;
			if (result != null && result.Jobs != null) {
				notice = result;
				refreshPayInfo();
			} else {
				BusinessApi.getInstance().getNoticeDetail(noticeId, new NoticeDetailCallback2(this));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finishWithResult(false);
			break;
		case R.id.btn_pay:
			startPay();
			break;
		default:
			break;
		}
	}
}
