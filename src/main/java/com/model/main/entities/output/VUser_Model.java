/*
 * Extends a user with a model's albums, order, service and earning totals, payment amounts,
 * evaluations, friend and selection flags, and one job's section, ID, employ state and cancel
 * reason.
 */
package com.model.main.entities.output;

import com.model.main.entities.CommonDef;
import com.model.main.entities.NoticeEvaluate;
import com.model.main.entities.User;
import com.model.main.entities.UserAlbumsSet;

import java.io.Serializable;
import java.util.List;

//模特
public class VUser_Model extends User implements Serializable {
	private static final long serialVersionUID = 1L;
	/*转换的下标*/
	public Integer Index;
	public List<UserAlbumsSet> Sets;
	/*接单人次*/
	public Long NoticeNum;
	/*服务人次*/
	public Long WorkNum;
	/*赚钱量*/
	public Long MoneyNum;
	public String BMemo;
	/**
	 * 支付金额
	 */
	public Long PayMoney;
	/**
	 * 需支付金额
	 */
	public Long NeedPayMoney;
	public List<NoticeEvaluate> Evaluates;
	/**
	 * Holds one evaluation next to the Evaluates list.
	 */
	public NoticeEvaluate evaluate;

	public Integer isFriend;
	/**
	 * Starts true, so a new instance counts as selected until changed.
	 */
	public Boolean isSelected = true;

	public String Section;
	public Long JobID;
	public CommonDef.EmployState EmployState;
	public String CancelReason;
}
