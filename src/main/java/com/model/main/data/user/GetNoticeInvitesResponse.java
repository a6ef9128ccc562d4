/*
 * Reply whose body is a list of VUser_Model entries from the output package; status defaults to
 * 200.
 */
package com.model.main.data.user;

import com.model.main.entities.output.VUser_Model;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetNoticeInvitesResponse extends BaseResponse {
    public int status = 200;
    public List<VUser_Model> body;
    public String msg;
}
