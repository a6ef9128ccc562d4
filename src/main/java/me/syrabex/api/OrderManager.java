/*
 * Builds and sends order and payment requests, and opens the screens that depend on them. Each
 * request method fills a request object, stamps it with the current AppState token, serializes it
 * to JSON and encodes it as UTF-8. It then posts it through the shared HttpManager to a URL from
 * ApiConfig.buildUrl, with an HttpCallback that parses the reply and forwards it to the caller's
 * TaskCallback. The three open methods first call AppState's showOnUiThread and leave the matching
 * dismissOnUiThread to the listener they pass.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.order.BankCardListRequest;
import com.model.main.data.order.BindCardRequest;
import com.model.main.data.order.BuyGoodsRequest;
import com.model.main.data.order.CancelBindCardRequest;
import com.model.main.data.order.CancelGoodsOrderRequest;
import com.model.main.data.order.GetMyMoneyRequest;
import com.model.main.data.order.GetMyOrderRequest;
import com.model.main.data.order.NotifyByAppRequest;
import com.model.main.data.order.PayModelV2Request;
import com.model.main.data.order.PayNoticePledgeV2Request;
import com.model.main.data.order.PayOrderRequest;
import com.model.main.data.order.RechargeByUnionPayRequest;
import com.model.main.data.order.RechargeRequest;
import com.model.main.data.order.RefusePayModelRequest;
import com.model.main.data.order.ResetPayPasswordRequest;
import com.model.main.data.order.SendResetPaySmsRequest;
import com.model.main.data.order.TakeMoneyRequest;

import java.util.List;

import me.syrabex.net.HttpManager;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.MoneyPackgeActivity;

public class OrderManager
{

    /**
     * Holds the one shared manager once getInstance has created it, and is null until the first
     * call.
     */
    public static OrderManager instance = null;

    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static OrderManager getInstance()
    {
        if (instance == null)
        {
            instance = new OrderManager();
        }
        return instance;
    }

    /**
     * Pays an order identified by moid using the pay password. PayOrderCallback parses a
     * PayOrderResponse and calls li with the HTTP code and that response, or with null if parsing
     * fails.
     */
    public void payOrder(String moid, String payPasswd, TaskCallback li)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            PayOrderRequest req = new PayOrderRequest();
            // The token is read from AppState each time a request is built, so a later token
            // change affects only later requests.
            req.token = AppState.getInstance().token;
            req.MOID = moid;
            req.PayPasswd = payPasswd;
            // getBytes with a charset name declares the checked UnsupportedEncodingException, one
            // reason the body sits inside a try.
            byte[] body = req.toJson().getBytes("utf-8");

            // The method is void, so the result reaches the caller only through li, called from
            // PayOrderCallback.
            manager.request(ApiConfig.buildUrl("order/payOrder"),
                    "post",
                    null,
                    body,
                    new PayOrderCallback(this, li),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * noticeId is a boxed Long that may be null, and it is copied into the request unchanged.
     * rechargeByUnionPay takes a primitive long, so it always sends a value.
     */
    public void recharge(long value, String bankName, Long noticeId, TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            RechargeRequest req = new RechargeRequest();
            req.token = AppState.getInstance().token;
            // value is sent as TotalAmount with no range check in this method.
            req.TotalAmount = value;
            req.BankName = bankName;
            req.NoticeID = noticeId;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/recharge"),
                    "post",
                    null,
                    body,
                    new RechargeCallback(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Sends the same fields as recharge to order/rechargeByUnionPay, and RechargeUnionPayParser
     * handles the reply before it reaches listener.
     */
    public void rechargeByUnionPay(long value, String bankName, long noticeId, TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            RechargeByUnionPayRequest req = new RechargeByUnionPayRequest();
            req.token = AppState.getInstance().token;
            req.TotalAmount = value;
            req.BankName = bankName;
            req.NoticeID = noticeId;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/rechargeByUnionPay"),
                    "post",
                    null,
                    body,
                    new RechargeUnionPayParser(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * openMoneyPackage calls this with a null noticeId and a GetMyMoneyListener, and
     * GetMyMoneyParser turns the reply into the result that listener sees.
     */
    public void getMyMoney(Long noticeId, TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            GetMyMoneyRequest req = new GetMyMoneyRequest();
            req.token = AppState.getInstance().token;
            req.NoticeID = noticeId;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/getMyMoney"),
                    "post",
                    null,
                    body,
                    new GetMyMoneyParser(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Fetches the order list, with deposit choosing the variant: openTransactionDetails passes
     * false and openDepositDetails passes true.
     */
    public void getMyOrder(boolean deposit, TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            GetMyOrderRequest req = new GetMyOrderRequest();
            req.token = AppState.getInstance().token;
            // Only true writes deposit = 1. For false the field keeps whatever default
            // GetMyOrderRequest gives it.
            if (deposit)
                req.deposit = 1;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/getMyOrder"),
                    "post",
                    null,
                    body,
                    new GetMyOrderParser(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Sends id as ID, the pay password, and money as TotalAmount to order/takeMoney, and
     * TakeMoneyParser handles the reply.
     */
    public void takeMoney(long id, String payPasswd, long money, TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            TakeMoneyRequest req = new TakeMoneyRequest();
            req.token = AppState.getInstance().token;
            req.ID = id;
            req.PayPasswd = payPasswd;
            req.TotalAmount = money;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/takeMoney"),
                    "post",
                    null,
                    body,
                    new TakeMoneyParser(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Sends only the token, and BankCardListParser parses the reply for listener.
     */
    public void getMyCardList(TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            BankCardListRequest req = new BankCardListRequest();
            req.token = AppState.getInstance().token;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/getMyCardList"),
                    "post",
                    null,
                    body,
                    new BankCardListParser(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Sends card ID, bank name, real name, province and city. province is written to the request
     * field Provice.
     */
    public void bindCard(String cardID, String bankName, String realName, String province, String city, TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            BindCardRequest req = new BindCardRequest();
            req.token = AppState.getInstance().token;
            req.CardID = cardID;
            req.BankName = bankName;
            req.RealName = realName;
            req.Provice = province;
            req.City = city;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/bindCard"),
                    "post",
                    null,
                    body,
                    new BindCardParser(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Sends id and the pay password to order/cancelBindCard, and CancelBindCardParser handles the
     * reply.
     */
    public void cancelBindCard(long id, String payPasswd, TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            CancelBindCardRequest req = new CancelBindCardRequest();
            req.token = AppState.getInstance().token;
            req.PayPasswd = payPasswd;
            req.ID = id;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/cancelBindCard"),
                    "post",
                    null,
                    body,
                    new CancelBindCardParser(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Carries the old and new passwords and the SMS code together with ID, card ID and real name.
     * ID is a boxed Long that may be null, and every value is copied unchanged.
     */
    public void resetPayPassword(String oldPasswd, String newPasswd, Long ID, String cardID, String realName, String smsCode, TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            ResetPayPasswordRequest req = new ResetPayPasswordRequest();
            req.token = AppState.getInstance().token;
            req.oldPasswd = oldPasswd;
            req.newPasswd = newPasswd;
            req.smsCode = smsCode;
            req.ID = ID;
            req.CardID = cardID;
            req.RealName = realName;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/resetPayPassword"),
                    "post",
                    null,
                    body,
                    new ResetPayPasswordCallback(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Sends only the token, and SendResetPaySmsCallback forwards the parsed reply to listener.
     */
    public void sendResetPaySms(TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            SendResetPaySmsRequest req = new SendResetPaySmsRequest();
            req.token = AppState.getInstance().token;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/sendResetPaySms"),
                    "post",
                    null,
                    body,
                    new SendResetPaySmsCallback(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }


    /**
     * Parameter names differ from the request fields: level goes to Percent, posMoney to PayMoney
     * and totalMoney to TotalAmount, while accountMoney and bankName keep their names.
     */
    public void payNoticePledge(long noticeID, String payPasswd,int level, long accountMoney,long posMoney,long totalMoney,String bankName, TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            // Uses the V2 request type, and PayNoticePledgeCallback parses the reply as a
            // PayNoticePledgeV2Response.
            PayNoticePledgeV2Request req = new PayNoticePledgeV2Request();
            req.token = AppState.getInstance().token;
            req.NoticeID = noticeID;
            req.PayPasswd= payPasswd;
            req.Percent = level;
            req.AccountMoney = accountMoney;
            req.PayMoney = posMoney;
            req.TotalAmount = totalMoney;
            req.BankName = bankName;

            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/payNoticePledge"),
                    "post",
                    null,
                    body,
                    new PayNoticePledgeCallback(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }

    }

    /**
     * deposit goes to DepositMoney and posMoney to PayMoney. models is assigned by reference and
     * serialized at once, so its contents at this moment are what is sent.
     */
    public void payModelPledge(long noticeID, String payPasswd, List<PayModelV2Request.PayNode> models, long deposit, long accountMoney, long posMoney, String bankName,TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            PayModelV2Request req = new PayModelV2Request();
            req.token = AppState.getInstance().token;
            req.NoticeID = noticeID;
            req.PayPasswd = payPasswd;
            req.Models = models;
            req.DepositMoney = deposit;
            req.AccountMoney = accountMoney;
            req.PayMoney = posMoney;
            req.BankName = bankName;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/payModelPledge"),
                    "post",
                    null,
                    body,
                    new PayModelCallback(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * modelId is sent as UserID, alongside the notice and job IDs and the reason text.
     */
    public void refusePayModel(long noticeID,long jobID, long modelId, String reason,TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            RefusePayModelRequest req = new RefusePayModelRequest();
            req.token = AppState.getInstance().token;
            req.NoticeID = noticeID;
            req.JobID = jobID;
            req.UserID = modelId;
            req.Reason = reason;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/refusePayModel"),
                    "post",
                    null,
                    body,
                    new RefusePayModelCallback(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * moneyMoney is sent as PayMoney and configId as ConfigID. BuyGoodsCallback toasts a reply
     * status other than 200 before handing the response to listener.
     */
    public void buyGoods(long goodsID,long configId, String payPasswd, long accountMoney,long moneyMoney, String bankName,TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            BuyGoodsRequest req = new BuyGoodsRequest();
            req.token = AppState.getInstance().token;
            req.GoodsID = goodsID;
            req.ConfigID = configId;
            req.AccountMoney = accountMoney;
            req.PayMoney = moneyMoney;
            req.BankName = bankName;
            req.PayPasswd = payPasswd;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/buyGoods"),
                    "post",
                    null,
                    body,
                    new BuyGoodsCallback(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * The goodsID argument is written to GOID, and refundReason to RefundReason.
     */
    public void cancelGoodsOrder(long goodsID, String refundReason,TaskCallback listener)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            CancelGoodsOrderRequest req = new CancelGoodsOrderRequest();
            req.token = AppState.getInstance().token;
            req.GOID = goodsID;
            req.RefundReason= refundReason;
            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/cancelGoodsOrder"),
                    "post",
                    null,
                    body,
                    new CancelGoodsOrderCallback(this, listener),
                    false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Fire-and-forget: there is no listener, and NotifyByAppCallback ignores the reply, so neither
     * success nor failure reaches the caller.
     */
    public void notifyByApp(String moid)
    {
        try
        {
            HttpManager manager = HttpManager.getInstance();
            NotifyByAppRequest req = new NotifyByAppRequest();
            req.token = AppState.getInstance().token;
            req.MOID = moid;

            byte[] body = req.toJson().getBytes("utf-8");

            manager.request(ApiConfig.buildUrl("order/payModelPledge"),
                    "post",
                    null,
                    body,
                    new NotifyByAppCallback(this),
                    false);
        }
        catch (Exception ex)
        {
        }
    }


    /**
     * showOnUiThread runs before the request. GetMyMoneyListener calls dismissOnUiThread on
     * success, reply error and network error alike, and opens MoneyPackgeActivity only on success.
     */
    public void openMoneyPackage(final Activity activity)
    {
        AppState.getInstance().showOnUiThread(activity);
        OrderManager.getInstance().getMyMoney(null, new GetMyMoneyListener(this,activity));
    }

    /**
     * Fetches the order list with deposit false. GetMyOrderListener dismisses on every outcome
     * and, on success, refills AppState.orders and opens TransactionDetailsActivity.
     */
    public void openTransactionDetails(final MoneyPackgeActivity activity)
    {
        AppState.getInstance().showOnUiThread(activity);
        OrderManager.getInstance().getMyOrder(false,new GetMyOrderListener(this,activity));
    }

    /**
     * Works like openTransactionDetails but with deposit set to true, and the reply goes to
     * EscrowOrderCallback instead of GetMyOrderListener.
     */
    public void openDepositDetails(final MoneyPackgeActivity activity)
    {
        AppState.getInstance().showOnUiThread(activity);
        OrderManager.getInstance().getMyOrder(true,new EscrowOrderCallback(this,activity));
    }

}
