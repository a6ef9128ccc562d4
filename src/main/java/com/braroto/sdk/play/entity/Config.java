/*
 * Mutable settings bean for a playback session, holding identifiers for the live stream, user,
 * video and stream plus playback flags, a seek position, payer name and check code. Callers fill
 * it through the setters and read it back through the getters. No method checks or changes a
 * value.
 */
package com.braroto.sdk.play.entity;

public class Config {
	private String liveId;
	private String userKey;
	private String userUnique;
	private String videoUnique;
	private String videoName;
	/**
	 * The only field with a non-default start value: ap is true until setAp(false) is called.
	 */
	private boolean ap = true;
	private boolean isPlayHd;
	/**
	 * Plain int, so a Config whose seek was never set reports 0.
	 */
	private int seek;
	private String payerName;
	private String checkCode;
	
	public boolean isAp() {
		return ap;
	}

	public void setAp(boolean ap) {
		this.ap = ap;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getLiveId() {
		return liveId;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getUserUnique() {
		return userUnique;
	}

	public void setUserUnique(String userUnique) {
		this.userUnique = userUnique;
	}

	public String getVideoUnique() {
		return videoUnique;
	}

	public void setVideoUnique(String videoUnique) {
		this.videoUnique = videoUnique;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public boolean isPlayHd() {
		return isPlayHd;
	}

	public void setPlayHd(boolean isPlayHd) {
		this.isPlayHd = isPlayHd;
	}

	public int getSeek() {
		return seek;
	}

	public void setSeek(int seek) {
		this.seek = seek;
	}

	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	@Override
	public String toString() {
		// Lists the ten fields declared above it. defination, isContinue and streamId are declared
		// later and do not appear in the output.
		return "Config [liveId=" + liveId + ", userKey=" + userKey + ", userUnique=" + userUnique + ", videoUnique="
				+ videoUnique + ", videoName=" + videoName + ", ap=" + ap + ", isPlayHd=" + isPlayHd + ", seek=" + seek
				+ ", payerName=" + payerName + ", checkCode=" + checkCode + "]";
	}

	/**
	 * Declared after toString and not included in its output; null until set.
	 */
	private String defination;

	public String getDefination() {
		return defination;
	}

	public void setDefination(String defination) {
		this.defination = defination;
	}

	/**
	 * Defaults to false; the accessor pair follows the boolean naming pattern
	 * isContinue/setContinue.
	 */
	private boolean isContinue;

	public boolean isContinue() {
		return isContinue;
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}

	/**
	 * Null until setStreamId is called, and not shown by toString.
	 */
	private String streamId;

	public String getStreamId() {
		return streamId;
	}

	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}
}
