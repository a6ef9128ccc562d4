/*
 * Response payload carrying a list of VNoticeJob entries, with status preset to 200 and msg for
 * failure details.
 */
package com.model.main.data.business;

import com.model.main.entities.output.VNoticeJob;

import java.util.List;

import me.syrabex.data.BaseData;

public class FindNoticeResponse extends BaseData {
	public int  status=200;  /*  http的返回状态码 */
	public String msg;  /*  如果失败，这里返回错误的具体信息 */
	public List<VNoticeJob> body;

}
