/*
 * Runs one push-server session on its own thread. It closes any earlier connection, opens and
 * connects a new one, registers the device if needed, logs in, and then receives packets until
 * stopped or until a receive fails. At the end it closes the connection and notifies the service.
 * Login parses the server reply into a session id and time, saves them to preferences and updates
 * per-key connection statistics in a database. The thread shares the connection handle,
 * registration flags and session fields with PushService, and calls PushService.prepareConnect
 * before anything else.
 */
package cn.jpush.android.service;

import android.database.Cursor;

import cn.jpush.android.PushConfig;
import cn.jpush.android.d.StatsDatabase;
import cn.jpush.android.d.StatsRecord;
import cn.jpush.android.e.DeviceInfo;
import cn.jpush.android.e.LogUtils2;
import cn.jpush.android.e.Prefs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PushConnectThread extends Thread {

	/**
	 * Text table built once at class load by decoding each encoded entry; every log message, key
	 * and format string in this class is looked up here by index.
	 */
	private static final String[] strings;

	static {
		String[] encoded = new String[] {
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"" };
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decode(encoded[i]).intern();
		}
		strings = decoded;
	}

	/**
	 * Read by the receive loop before each receive; volatile so that a write from another thread
	 * is seen here.
	 */
	private volatile boolean stopped;

	/**
	 * Starts true and is set false only when the receive loop ends after a successful login.
	 */
	boolean running;

	final PushService pushService;

	public PushConnectThread(PushService paramPushService) {
		this.stopped = false;
		this.running = true;
		this.pushService = paramPushService;
	}

	// XOR with a repeating five-character key
	private static String decode(String encoded) {
		// Each char is XORed with a key chosen by its position modulo 5, so the key cycles through
		// five values and the length is kept; for example, position 6 uses 34. Applying the same
		// XOR twice gives back the input.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 127;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 50;
				break;
			case 3:
				key = 46;
				break;
			default:
				key = 69;
				break;
			}
			chars[i] = (char) (key ^ chars[i]);
		}
		return new String(chars);
	}

	/**
	 * 登录推送服务器，并记录本次登录的响应时间统计
	 */
	private int logPush() throws NoSuchAlgorithmException {

		// MD5 hex digest of the password
		MessageDigest md5 = MessageDigest.getInstance(strings[17]);
		// getBytes uses the platform default charset. Each digest byte is then formatted with a
		// table pattern and appended to build the credential sent as mDeviceId.
		byte[] m5byte = md5.digest(PushService.password.getBytes());
		StringBuilder builder = new StringBuilder(2 * m5byte.length);
		for (byte b : m5byte) {
			builder.append(String.format(strings[26], b));
		}
		String mDeviceId = builder.toString();

		String.format(strings[30], PushService.userId, mDeviceId);
		LogUtils2.verbose();
		// version code
		String[] strArray = strings[23].split(strings[1]);
		// Packs a three-part dotted version into one int: the first part from bit 16 up, the
		// second in bits 8–15, the third in the low byte. For example, 1.2.3 gives 65536 + 512 + 3
		// = 66051.
		int i = (Integer.parseInt(strArray[0]) << 16)
				+ (Integer.parseInt(strArray[1]) << 8)
				+ Integer.parseInt(strArray[2]);

		int h7;
		String str2 = new StringBuilder(PushConfig.appKey.length())
				.append(PushConfig.appKey).toString();

		// Without an open connection, login and statistics are skipped and the method returns -1.
		if (pushService.connection != 0) {
			LogUtils2.verbose();
			String mac = DeviceInfo.getMacAddress(pushService
					.getApplicationContext());
			byte[] revBytes = new byte[128];
			long startTime = System.currentTimeMillis();

			// Fills the fixed 128-byte revBytes with the reply. The returned code is treated as
			// success when it is 0 or 9999 and as a failure otherwise.
			h7 = PushProtocol.LogPushWithBack(pushService.connection, revBytes,
					PushService.userId, mDeviceId, str2, i);

			// Joins MAC, result code, server address and network type, so each combination,
			// including each distinct failure code, gets its own statistics row.
			String statsKey = mac
					+ ""
					+ h7
					+ ""
					+ PushService.getServerAddress()
					+ ""
					+ DeviceInfo.getNetworkType();
			long endTime = System.currentTimeMillis();
			// Measures only the login call, in wall-clock milliseconds.
			long responseTime = endTime - startTime;
			StringBuilder strBuilder2 = new StringBuilder(strings[18]);
			strBuilder2.append(statsKey).append(strings[10])
					.append(endTime).append(strings[13])
					.append(startTime).append(strings[28])
					.append(responseTime);
			LogUtils2.verbose();

			boolean hasErr = false;

			if (h7 != 0 && h7 != 9999) {
				hasErr = true;
				StringBuilder builder2 = new StringBuilder(strings[25]);
				builder2.append(h7);
				LogUtils2.error(strings[22],
						builder2.toString());
				StringBuilder builder3 = new StringBuilder(strings[16]);
				builder3.append(statsKey);
				LogUtils2.verbose();
			} else {

				// A reply shorter than 34 bytes is logged as an error, but parsing still goes on
				// over the full 128-byte buffer.
				int version = DeviceInfo.getPacketVersion(revBytes);
				int n = DeviceInfo.getPacketLength(revBytes);

				StringBuilder builder4 = new StringBuilder(strings[14]);
				builder4.append(h7).append(strings[11])
						.append(version).append(strings[24])
						.append(n);
				LogUtils2.debug();

				StringBuilder builder5 = new StringBuilder(strings[0]);
				builder5.append(PushService.access$5300(revBytes, n));
				LogUtils2.debug();
				if (n < 34) {
					String str5 = strings[22];
					StringBuilder strBuilder7 = new StringBuilder(
							strings[29]);
					strBuilder7.append(n)
							.append(strings[12]);
					LogUtils2.error(
							str5,
							strBuilder7.toString());
				}

				// Big-endian two-byte tag at offset 20; only a zero tag is parsed further.
				int tag = 0;
				for (int k = 0; k < 2; ++k)
					tag = ((tag << 8) + (0xFF & revBytes[(k + 20)]));

				if (tag == 0) {

					// Layout after the tag: four-byte time at 22, two-byte result code at 26,
					// two-byte message length at 28, the message at 30, then a four-byte uid.
					long lSystemTime = 0L;
					for (int m = 0; m < 4; ++m)
						lSystemTime = ((lSystemTime << 8L) + (0xFF & revBytes[(m + 22)]));

					String str6 = strings[20];
					StringBuilder strBuilder8 = new StringBuilder(str6);
					strBuilder8.append(lSystemTime);
					LogUtils2.debug();

					int resultCode = 0;
					for (int m = 0; m < 2; ++m)
						resultCode = ((resultCode << 8) + (0xFF & revBytes[(m + 26)]));

					String text = strings[7];
					StringBuilder strBuilder9 = new StringBuilder(
							text);
					strBuilder9.append(resultCode);
					LogUtils2.debug();

					int msgLength = 0;
					for (int m = 0; m < 2; ++m)
						msgLength = ((msgLength << 8) + (0xFF & revBytes[(28 + m)]));
					// message text plus the four-byte uid must fit in the buffer
					msgLength = Math.max(0, Math.min(msgLength, revBytes.length - 34));

					// For example, a declared length of 200 is clamped to 94, so the text ends at
					// 124 and the uid is read from the last four bytes, 124–127.
					byte[] msgBytes = new byte[msgLength];
					for (int m = 0; m < msgBytes.length; ++m)
						msgBytes[m] = ((byte) (0xFF & revBytes[(30 + m)]));

					String resultMsg = new String(msgBytes);
					StringBuilder builder11 = new StringBuilder(strings[21]);
					builder11.append(resultMsg);
					LogUtils2.debug();

					// Offset just past the message text, where the uid begins.
					int res = 30 + msgLength;

					long uid = 0L;
					for (int m = 0; m < 4; ++m) {
						uid = ((uid << 8L) + (0xFF & revBytes[(res + m)]));
					}
					res += 4;

					// A mismatch with the declared length is only logged; the parsed uid is still
					// used.
					if (res == n) {
						LogUtils2.debug();
					} else {
						StringBuilder strBuilder12 = new StringBuilder(
								strings[3]);
						strBuilder12.append(res)
								.append(strings[4])
								.append(n);
						LogUtils2.debug();
					}

					// Stored in static fields of PushService and written to preferences; the time
					// is in seconds.
					PushService.sessionId = uid;
					PushService.sessionTime = System.currentTimeMillis() / 1000L;

					StringBuilder builder13 = new StringBuilder(
							strings[31]);
					builder13.append(uid);
					LogUtils2.debug();
					StringBuilder builder14 = new StringBuilder(
							strings[9]);
					builder14.append(PushService.sessionId).append(strings[19])
							.append(PushService.sessionTime);
					LogUtils2.verbose();

					String str13 = strings[27];
					Prefs.putLong(pushService
							.getApplicationContext(), str13,
							PushService.sessionId);
					String str14 = strings[2];
					Prefs.putLong(pushService
							.getApplicationContext(), str14,
							PushService.sessionTime);
				}

			}
			LogUtils2.debug();

			// Init statistics parameters
			int isLess1s = 0;
			int isLess3s = 0;
			int isMore3s = 0;

			// Response-time buckets: up to 1000 ms is fast, above 1000 up to 3000 is medium,
			// anything longer is slow; 2500 ms adds one to medium. A failure adds to no bucket,
			// only to the failure count.
			if (!hasErr) {
				isLess1s = responseTime <= 1000 ? 1 : 0;
				isLess3s = (responseTime > 1000 && responseTime <= 3000) ? 1 : 0;
				isMore3s = responseTime > 3000 ? 1 : 0;
			}


			StatsDatabase dbhelper = new StatsDatabase(
					pushService.getApplicationContext());
			if (dbhelper != null) {
				dbhelper.open();

				// An existing row is read and each counter is raised by this attempt's values;
				// otherwise a new row is inserted with a total of 1.
				if (dbhelper.contains(statsKey)) {
					String hasKeyLog = strings[8];
					StringBuilder strBuilder13 = new StringBuilder(
							hasKeyLog);
					strBuilder13.append(statsKey)
							.append(strings[6]);
					LogUtils2.debug();

					StatsRecord stats = null;
					Cursor result = null;
					// Any exception while reading or updating is swallowed, and the cursor is
					// closed in finally either way.
					try {
						result = dbhelper.query(statsKey);
						if (result == null) {
							LogUtils2.warn();
						}

						stats = StatsDatabase.fromCursor(result);
						if (stats != null) {
							dbhelper.update(
									statsKey,
									mac,
									PushService.getServerAddress(),
									DeviceInfo.getNetworkType(),
									h7 + "",
									stats.getFailureCount() + (hasErr ? 1 : 0),
									stats.getTotalCount() + 1,
									stats.getFastCount() + (isLess1s),
									stats.getMediumCount() + (isLess3s),
									stats.getSlowCount() + (isMore3s),
									stats.getReservedCount() + 0);
						} else {
							LogUtils2.warn();
						}
					} catch (Exception e) {
					} finally {
						if (result != null) {
							result.close();
						}
					}
				} else {
					StringBuilder strBuilder15 = new StringBuilder(
							strings[8]);
					strBuilder15.append(statsKey).append(strings[15]);
					LogUtils2.debug();
					dbhelper.insert(statsKey,
							mac,
							PushService.getServerAddress(),
							DeviceInfo.getNetworkType(), h7 + "", (hasErr ? 1 : 0), 1,
							isLess1s, isLess3s, isMore3s, 0);
				}
				dbhelper.close();
			}
		} else {
			h7 = -1;
		}

		String.format(strings[5], h7);
		LogUtils2.verbose();
		// Returns the server's code, or -1 when there was no connection.
		return h7;
	}

	@Override
	public void run() {

		StringBuilder strBuilder = new StringBuilder(strings[32]);
		strBuilder.append(getId());
		LogUtils2.debug();

		// Must run before the old handle is closed and a new one opened.
		PushService.prepareConnect();

		try {
			// Close returns the new handle value, which is stored back so later checks see it.
			if (this.pushService.connection != 0) {
				LogUtils2.warn();
				pushService.connection = PushProtocol.Close(pushService.connection);
			}
		} catch (Exception e) {
			LogUtils2.verbose();
		}

		try {
			// The retry count is reset and the service is marked disconnected before the new
			// handle is created.
			PushService.retryCount = 0;
			pushService.setConnected(false);

			this.pushService.connection = PushProtocol.InitConn();
			int result = this.pushService.connect();


			// A nonzero connect result closes the handle and notifies the service without any
			// login.
			if (result != 0) {
				StringBuilder strBuilder2 = new StringBuilder(
						strings[40]);
				strBuilder2.append(getId());
				LogUtils2.verbose();

				// 关闭链接
				if (this.pushService.connection != 0) {
					LogUtils2.warn();
					this.pushService.connection = PushProtocol.Close(this.pushService.connection);
				}
				this.pushService.onConnectionClosed();
			} else {
				String.format(strings[33], result);
				LogUtils2.verbose();
				// Registration is trusted only if the flag, userId, password and DeviceInfo all
				// agree; otherwise register is called. Login below runs only if userId is nonzero
				// afterwards.
				if (!PushService.isRegistered) {
					PushService.isRegistered = PushService
							.checkRegistered(this.pushService.getApplicationContext());
				}
				if ((PushService.isRegistered) && (PushService.userId != 0L)
						&& (PushService.password != null) && !DeviceInfo.needsRegistration(pushService.getApplicationContext())) {
					PushConfig.registrationValid = true;
				} else {
					pushService.register();
				}

				if (PushService.userId != 0L) {

					int connstate = logPush();
					// Both 0 and 9999 count as a successful login; 9999 also triggers an extra
					// service call with 6000.
					if (connstate == 0 || connstate == 9999) {
						String str6 = strings[22];
						StringBuilder strBuilder6 = new StringBuilder(
								strings[39]);
						strBuilder6.append(DeviceInfo.getDeviceSummary(this.pushService.getApplicationContext()));

						LogUtils2.important(str6,
								strBuilder6.toString());

						PushService.access$4300(pushService, 0);

						if (PushService.keepAliveEnabled) {
							// Keep-alive is refreshed after login and again after each received
							// packet.
							pushService.refreshKeepAlive();
						}
						// Exceptions from afterLogin are swallowed so they do not end the session.
						try {
							pushService.afterLogin();
						} catch (Exception e) {
						}

						if (connstate == 9999) {
							PushService.access$5700(pushService,
									6000);
						}
						pushService.notifyConnectionState(1, strings[36]);

						while (!this.stopped) {

							// A positive result is handed to handlePacket. -994 keeps looping, and
							// any other zero or negative value ends the loop. Each pass pauses 100
							// ms, and an interrupt also ends the loop.
							result = PushProtocol.RecvPush(pushService.connection,
									pushService.recvBuffer, 86400);

							String.format(strings[38], result);
							LogUtils2.verbose();

							if (result > 0) {
								if (PushService.keepAliveEnabled) {
									pushService.refreshKeepAlive();
								}
								pushService.handlePacket(result);
							} else if (result != -994) {
								break;
							}

							try {
								Thread.sleep(100);
							} catch (InterruptedException ex) {
								LogUtils2.logException();
								break;
							}
						}

						this.running = false;

						StringBuilder strBuilder8 = new StringBuilder(strings[37]);
						strBuilder8.append(getId());
						LogUtils2.info();

					} else {
						String str = strings[35] + PushProtocol.GetEsg(pushService.connection);
						LogUtils2.important(strings[22], str);

						// Zero cannot reach here. A positive code calls onLoginError; a negative
						// one calls a different service method with 0.
						if (connstate > 0) {
							pushService.onLoginError();
						} else if (connstate < 0) {
							PushService.access$5100(pushService, 0L);
						}
					}


				}
				else {
					String str = strings[34] + getId();
					LogUtils2.important(strings[22], str);

				}

				// 关闭链接
				if (this.pushService.connection != 0) {
					LogUtils2.warn();
					this.pushService.connection = PushProtocol.Close(this.pushService.connection);
				}

				this.pushService.onConnectionClosed();

			}

		} catch (Exception e) {
			// Any exception, including one from logPush's parsing or database work, also closes
			// the handle and notifies the service.
			LogUtils2.logException();
			// 关闭链接
			if (this.pushService.connection != 0) {
				this.pushService.connection = PushProtocol.Close(this.pushService.connection);
			}
			this.pushService.onConnectionClosed();
		}
	}
}
