/*
 * Wallet screen: shows whether a payment password is set, the card binding state, the balance and,
 * for business users, a deposit row, and sends taps to recharge, MentionNowActivity, password and
 * card screens. refreshStatus reads the current user from AppState and either uses cached money
 * figures or fetches them; MoneyPackageHandler and the callbacks receive this activity to update
 * the views. Screens opened with codes 222 and 333 lead back to onActivityResult, which drops the
 * money cache and runs refreshStatus again so the figures come from the server.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.api.OrderManager;
import me.syrabex.model_client.R;
import me.syrabex.view.moneypackge.BindingActivity;
import me.syrabex.view.moneypackge.MentionNowActivity;
import me.syrabex.view.moneypackge.RechargeActivity;
import me.syrabex.view.moneypackge.SetPayActivity;
import me.syrabex.view.moneypackge.UpdatePayPassActivity;

/**
 * @Description 钱包页面
 */
@SuppressLint("HandlerLeak") public class MoneyPackgeActivity extends BaseActivity implements OnClickListener  {
	TextView backButton,setPayStatus,cardStatus,depositText,balanceText,depositLine;
	User user;
	/**
	 * Filled from the cached money entry before handler message 1; as Long objects they can hold
	 * null.
	 */
	Long bodyAmount,depositAmount;

	LinearLayout setPayLayout,cardLayout,depositLayout;
	TextView rechargeButton,mentionNowButton,transactionButton;
	String pendingAction;
	Handler handler = new MoneyPackageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdmoney_packge);
        initViews();
        refreshStatus();
    }
                  
	private void refreshStatus() {
		// Expects AppState's currentUser to be non-null; it is re-read on every call, so changes
		// made by the screens opened below show up after they return.
		user = AppState.getInstance().currentUser;
		
	   // A null PayPassword means no payment password yet and gets a red label; otherwise the
	   // label is gray.
	   if(user.PayPassword == null){
		   setPayStatus.setText("未设置    ");
		   setPayStatus.setTextColor(Color.RED);
	   }else{
		   setPayStatus.setText("重置密码    ");
		   setPayStatus.setTextColor(Color.GRAY);
	   }
	   
	   // Only the roles model and business change the deposit row; a null or other role leaves it
	   // as the layout set it.
	   if(user.Role !=null){
		     if(user.Role.equals("model")){
			    depositLine.setVisibility(View.GONE);
			    depositLayout.setVisibility(View.GONE);
			 }else if(user.Role.equals("business")){
			    depositLine.setVisibility(View.VISIBLE);
			    depositLayout.setVisibility(View.VISIBLE);
		     }
	   }
	   
	   // A cached money entry is used without a request and the handler is signalled at once;
	   // otherwise getMyMoney fetches it.
	   if(AppState.getInstance().myMoney !=null){
			bodyAmount = AppState.getInstance().myMoney.body;
			depositAmount = AppState.getInstance().myMoney.deposit;
		    handler.sendEmptyMessage(1);
		}else{
			OrderManager.getInstance().getMyMoney(null, new MoneyPackageBalanceCallback(this));
		}
	   
	   // The card list is requested on every refresh, whether or not money was cached.
	   OrderManager.getInstance().getMyCardList(new BankCardListCallback(this));
	}
	
	private void initViews() {		
		backButton = (TextView)findViewById(R.id.btn_back);
		depositText = (TextView)findViewById(R.id.txt_deposit);
		transactionButton = (TextView)findViewById(R.id.btn_Transaction);
		balanceText = (TextView)findViewById(R.id.txt_account_balance);
		setPayLayout = (LinearLayout)findViewById(R.id.lly_setPay);
		cardLayout = (LinearLayout)findViewById(R.id.lly_card);
		depositLayout = (LinearLayout)findViewById(R.id.lly_deposit);
		cardStatus = (TextView)findViewById(R.id.txt_isCard);
		setPayStatus = (TextView)findViewById(R.id.txt_isSet);
		depositLine = (TextView)findViewById(R.id.line_deposit);
		rechargeButton = (TextView)findViewById(R.id.btn_Recharge);
		mentionNowButton = (TextView)findViewById(R.id.btn_MentionNow);
		   
		backButton.setOnClickListener(this);
		setPayLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		mentionNowButton.setOnClickListener(this);
		transactionButton.setOnClickListener(this);
		depositLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
        switch (v.getId()) 
        {	      
		    case R.id.btn_back:
		    	finish();
		        break;	
		    case R.id.lly_deposit:
		    	OrderManager.getInstance().openDepositDetails(this);
		    	break;
		    case R.id.btn_Recharge:
		    	{
		    		Intent intent = new Intent();
			        intent.setClass(mContext, RechargeActivity.class);
			        // Code 222 marks a return from recharge.
			        startActivityForResult(intent, 222); 
				    break;
		    	}	       
		    case R.id.btn_MentionNow: 
		    	{
		    		Intent intent = new Intent();
			    	// Without a payment password this first leads to SetPayActivity; with one, the
			    	// card status label's text decides between MentionNowActivity and
			    	// BindingActivity, so that label also serves as the bound-card state.
			    	if(user.PayPassword==null){
			    		intent.setClass(mContext, SetPayActivity.class);	    		
			    	}else{
			    		if(cardStatus.getText().toString().trim().equals("已绑定")){
			    		   intent.setClass(mContext, MentionNowActivity.class);		    		
			    		}else{
			    		   intent.setClass(mContext, BindingActivity.class);
			    		}	    		
			    	}
			    	startActivityForResult(intent, 333);
			        break;
		    	}		       
		    case R.id.btn_Transaction:
		    	OrderManager.getInstance().openTransactionDetails(this);
		    	break;	      
		    case R.id.lly_setPay:
		    	{
		    		Intent intent = new Intent();
			    	// Opens SetPayActivity when no password exists, otherwise
			    	// UpdatePayPassActivity; both use code 333.
			    	if(user.PayPassword == null){
			    	  intent.setClass(mContext, SetPayActivity.class);
			        }else{
				      intent.setClass(mContext, UpdatePayPassActivity.class);
			        }	
				    startActivityForResult(intent, 333);
				    break;
		    	}
		    case R.id.lly_card:
		    	{
		    		Intent intent = new Intent();	     
			        intent.setClass(mContext, BindingActivity.class);
			        startActivityForResult(intent, 333);
				    break;
		    	} 	       	
		    default:
		        break;
        }	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so returning from any 333 screen refreshes; the label is
		// first set from the user read on the last refresh, then refreshStatus reads currentUser
		// again and sets it anew.
		if(requestCode == 333){
		   if(user.PayPassword == null){
			    setPayStatus.setText("未设置");
			    setPayStatus.setTextColor(Color.RED);
		   }else{
			    setPayStatus.setText("重置密码");
			    setPayStatus.setTextColor(Color.GRAY);
		   }
		   // Clearing the cached money makes refreshStatus fetch balances from the server instead
		   // of reusing the old figures.
		   AppState.getInstance().myMoney=null;
		   refreshStatus();
		}		
		if(requestCode == 222){
			AppState.getInstance().myMoney=null;
			refreshStatus();
		}		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
