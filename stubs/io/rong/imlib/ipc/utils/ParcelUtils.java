/* Stand-in for RongCloud IMLib 2.x io.rong.imlib.ipc.utils.ParcelUtils: null-safe writing and reading of message
 * fields to a Parcel (a presence flag, then the value). */
package io.rong.imlib.ipc.utils;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
	private static final int EXIST = 1;
	private static final int NOT_EXIST = 0;

	private ParcelUtils() {
	}

	public static void writeToParcel(Parcel out, String value) {
		if (value != null) {
			out.writeInt(EXIST);
			out.writeString(value);
		} else {
			out.writeInt(NOT_EXIST);
		}
	}

	public static <T extends Parcelable> void writeToParcel(Parcel out, T model) {
		if (model != null) {
			out.writeInt(EXIST);
			out.writeParcelable(model, 0);
		} else {
			out.writeInt(NOT_EXIST);
		}
	}

	public static String readFromParcel(Parcel in) {
		return in.readInt() == EXIST ? in.readString() : null;
	}

	public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
		return in.readInt() == EXIST ? in.<T>readParcelable(cls.getClassLoader()) : null;
	}
}
