/*
 * Extends a user with a list index, order and earning totals, the last notice title and a friend
 * flag.
 */
package com.model.main.entities.output;

import com.model.main.entities.User;

import java.io.Serializable;

public class VUser_Business extends User implements Serializable{

	private static final long serialVersionUID = 1L;
	public Integer Index;
	/*订单数量*/
	public Long NoticeNum;
	/*赚钱量*/
	public Long MoneyNum;
	public String LastNoticeTitle;
	/*0:非好友 1：好友*/
	public Integer isFriend;
}
