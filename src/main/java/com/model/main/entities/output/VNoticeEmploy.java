/*
 * Adds the user's nickname to an employment record for display.
 */
package com.model.main.entities.output;

import com.model.main.entities.NoticeEmploy;

public class VNoticeEmploy extends NoticeEmploy {
	public String NickName; 
}
