/*
 * Collects the shared enums and one small count holder used by the entity classes for their state,
 * type, channel and category fields. Every member is a static nested type, so each is named
 * CommonDef.X without a CommonDef instance. An enum constant's name is what name() returns and
 * what valueOf() looks up, and declaration order sets ordinal(), so renaming or reordering
 * constants changes both.
 */
package com.model.main.entities;

public class CommonDef {
    /**
     * The count is a boxed Long, so a missing count stays null rather than reading as zero.
     */
    public static class Count{
        public Long count;
    }

    public static enum SessionState{
        normal,
        logout,
        bequit,
        timeout,
    }
    public static enum UserState{
        register,
        normal,
        disable,
    }

    /**
     * The numeric prefixes match declaration order: _0edit has ordinal 0, _1request 1, _2fail 2
     * and _3succeed 3, so keep them aligned if a state is inserted. The leading underscore is
     * needed because a Java identifier cannot begin with a digit.
     */
    public static  enum IdentityCertState {
        _0edit,
        _1request,
        _2fail,
        _3succeed
    }
    /**
     * The constants fall into three groups of three by the guest_, model_ and business_ prefixes;
     * TopBanner, TopModel and TopNotice all type their Category field with this enum.
     */
    public static enum TopCategory{
        guest_banner,
        guest_hot_model,
        guest_star_model,

        model_banner,
        model_star_model,
        model_new_notice,

        business_banner,
        business_hot_model,
        business_star_model,
    }
    public static enum ModelBodyCertState{
        unorder,
        requestOrder,
        order,
        requestCert,
        fail,
        finish,
    }
    
    public static enum BusinessCertState{
        request,
        fail,
        finish,
    }

    /**
     * Each request state has a changed and a fail counterpart with the same _m or _b suffix, and
     * init stands apart from both groups.
     */
    public static enum RoleChangeState{
        init,
        request_m,  //模特申请
        changed_m,
        fail_m,
        request_b, //商家申请
        changed_b,
        fail_b,
    }

    public static enum PropertyCertState{
        request,
        fail,
        finish,
    }

    public static enum ClientType{
        android,
        ios,
        web_model,
        web_business,
        web_admin,
    }

    /**
     * The constants are grouped by an ios_ or android_ prefix, in the same order as the ios and
     * android values of ClientType.
     */
    public static enum ChannelType{

        ios_appstore_dev,
        ios_appstore_pro,
        ios_enterprise_dev,
        ios_enterprise_pro,

        android_syrabex,
        android_dev,
        android_fir,
        android_umeng,
        android_360,
        android_baidu,
        android_qq,
        android_91,
        android_hiapk,
    }

    public static enum AppVersionState{
        normal,
        stop
    }
    public static enum AppVersionType{
        force,
        select
    }

    public static enum NoticeState{
        prepare,
        refuse,
        employ,
        lock,
        working,
        wait_pay,
        pay_offline,
        pay_later,
        finish,
        cancel,
    }

    /**
     * Used by Notice, NoticeJob and NoticeEmploy; the constants are grouped into invite, request
     * and employ/cancel blocks, with the complaint and finish states last.
     */
    public static enum EmployState{
        invite,
        refuse_invite,
        request_invite,

        request,
        cancel_request,
        refuse_request,

        request_select,
        employ,
        refuse_employ,
        employ_model_request_cancel,
        employ_business_request_cancel,
        cancel_employ,
        cancel_employ_by_model,
        cancel_employ_by_business,
        employ_model_refuse_cancel,
        employ_business_refuse_cancel,

        employ_complain,
        finish_unpay,
        finish_pay,
    }

    /**
     * The prefixes notice_, business_ and model_ group the constants; NoticeLog.Type holds one of
     * them.
     */
    public static enum NoticeLogType{
        notice_create,
        notice_lock,
        notice_start,
        notice_wait_pay,
        notice_finish,

        business_invite,
        business_employ,
        business_cancel_employ,
        business_accept_cancel,
        business_refuse_cancel,
        business_pay,
        business_complain,
        business_evaluate,
        business_pay_model,

        model_request,
        model_accept_invite,
        model_refuse_invite,
        model_cancel_request,
        model_cancel_employ,
        model_accept_cancel,
        model_refuse_cancel,
        model_complain,
    }

    public static enum OrderState{
        pending,
        pledge,
        taking,
        succeed,
        cancel,
        fail,
    }

    public static enum OrderType{
        recharge,
        pay,
        refund,
        deposit,
        recharge_deposit,
        recharge_pay,
    }

    public static enum OrderTaskE{
    }

    public static enum TopState{
        edit,
        publish,
        remove,
    }

    public static enum TopBannerType{
        browser,
        app,
        webview,
        sysbrowser,
    }

    public static enum GoodsConsumeState{
        init,
        buy,
        contacted,
        ordered,
        finish,
        request_refund,
        refund,
    }
    /**
     * PayOrderState and PayOrderType are shared by PayOrder and PaySerial and are separate from
     * the OrderState and OrderType enums that Order uses.
     */
    public  static  enum  PayOrderState{
        pending,
        pay,
        fail,
    }
    public  static  enum PayOrderType{
        pay,
        refund
    }

    public static enum EmailType{
        notice,
        system
    }
}
