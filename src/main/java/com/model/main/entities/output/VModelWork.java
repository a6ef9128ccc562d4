/*
 * Adds a model's display fields to a notice and checks whether its job touches one day.
 */
package com.model.main.entities.output;

import com.model.main.entities.Notice;

public class VModelWork extends Notice {

	public String NickName; 
	public String HeadImg; 
	public String HeadImgSquare; 
	public String Phone;

	/**
	 * True only if EmployState's text starts with employ or finish and the window from day to
	 * day+86,400,000 ms overlaps StartTime–EndTime; e.g. day 0, start 50,000,000, end 200,000,000
	 * passes the second clause.
	 */
	public boolean isAboutDay(long day){
		return EmployState != null && (EmployState.toString().startsWith("employ")||EmployState.toString().startsWith("finish")) && (
				(day >= StartTime && day <= EndTime)
				||(day + 24 *3600000 > StartTime && day + 24 *3600000 <= EndTime)
				||(day <= StartTime && day + 24 *3600000 > StartTime)
				||(day <= EndTime && day + 24 *3600000 >= EndTime));
	}
}
