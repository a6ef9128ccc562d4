/*
 * Shared constants for the player package: a placeholder URL string, an invalid marker, playback
 * state codes, numbered event codes and result codes. As plain interface fields they are
 * implicitly public, static and final.
 */
package com.eldanex.player;

public interface PlayerConstants {

	String URL_NONE = "no url";
	int INVALID = -1;

	int STATE_IDLE = 1;
	int STATE_PREPARING = 1;
	int STATE_STARTED = 2;
	int STATE_PAUSED = 3;
	int STATE_STOPPED = 4;
	int STATE_BUFFERING = 5;
	int STATE_SEEKING = 6;
	int STATE_ERROR = 7;
	int STATE_END = 8;

	/**
	 * Same value as INVALID, so both compare equal to -1.
	 */
	int ERROR_NONE = -1;

	int EVENT_4 = 4;
	int EVENT_5 = 5;
	int EVENT_20 = 20;
	int EVENT_9 = 9;
	int EVENT_10 = 10;
	int EVENT_11 = 11;
	int EVENT_14 = 14;
	int EVENT_15 = 15;
	int EVENT_16 = 16;
	int EVENT_17 = 17;

	int EVENT_18 = 18;
	int EVENT_19 = 19;

	int EVENT_99 = 99;
	
	int RESULT_OK = 0;
	int RESULT_1 = 1;
	int RESULT_2 = 2;
	int RESULT_3 = 3;
}
