/*
 * Reply holding three lists: UserContact entries in body, UserFriend entries in friends and Notice
 * entries in groups, plus a message and a status that defaults to 200.
 */
package com.model.main.data.user;

import com.model.main.entities.Notice;
import com.model.main.entities.UserContact;
import com.model.main.entities.UserFriend;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetContactResponse extends BaseResponse {
    public int status = 200;
    public List<UserContact> body;
    public List<UserFriend> friends;
    public List<Notice> groups;
    public String msg;
}
