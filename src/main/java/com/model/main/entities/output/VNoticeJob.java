/*
 * Flattens a job notice for display in one object: the poster's profile, ratings and images, the
 * job's pay, place, time window and body requirements, star counts, deposit, agent and money
 * figures, plus the attached employ records. All fields are public, and every numeric field is a
 * boxed type, so each can be null.
 */
package com.model.main.entities.output;

import com.model.main.entities.CommonDef;
import com.model.main.entities.NoticeEmploy;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class VNoticeJob extends  BaseResponse implements java.io.Serializable{
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	public Long UserRef;
	public String NickName;
	public String Sex;
	public CommonDef.IdentityCertState IdentityState;
	public String HeadImgSquare;
	public String HeadImgSrc;
	public Integer IsOffical;
	public String HeadImg;
	public Float UStar;
	public String BMemo;
	public String Country; 
	public String TypeImg;
	
	/**
	 * Notice fields begin here; NoticeID and NoticeRef are separate values.
	 */
	public Long NoticeID;
	public String Type;
	public String SubType;
	public String Section;
	public String Title;
	public Long CreateTime;
	public Long UnitPrice;
	public Integer UnitNum;
	public String UnitDes;
	public String Currency ;
	public String JobNote;
	public String WorkPlace;
	public Integer FundsRatio;
	public Integer OfflineRatio;
	public Integer TrafficMoney;
	public Integer PromisePayDays;
	public Integer JobNumber;
	public String ModelCountry;
	public Float NStar;
	public Integer Weight;
	public String Cup;
	/**
	 * Height is a range split into Height_max and Height_min, while Weight and the other
	 * measurements are single values.
	 */
	public Integer Height_max;
	public Integer Height_min;
	public Integer Bust;
	public Integer Waist;
	public Integer Hip;
	public Integer Leg;
	public Integer Arm;
	public Integer Shoulder;
	public Integer ShoeSize;
	public String  Content;
	public Double  Longitude;
	public Double  Latitude;
	public Long    StartTime;
	public Long    EndTime;
	public Integer NeedInterval;
	public CommonDef.NoticeState State;
	public String  Province ;//省份,
	public String  City     ;//城市
	public String  Town     ;//区县
	public String  Address  ;
	public Long    NoticeRef;

	/**
	 * Star1 to Star5 are five separate Integer fields rather than one array.
	 */
	public Integer Star1;
	public Integer Star2;
	public Integer Star3;
	public Integer Star4;
	public Integer Star5;

	public Long    TotalDeposit;
	
	/**
	 * Agent and job money figures, held as Long.
	 */
	public String AgentMemo;
	public Long AgentRef;
	public Long JobMoney;
	public Long PayMoney;
	public Long JobID;
	
	/**
	 * A single EmployState sits beside the Employs list of NoticeEmploy records.
	 */
	public CommonDef.EmployState EmployState;
	public List<NoticeEmploy> Employs;
}
