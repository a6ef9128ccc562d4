/*
 * Creator callbacks for the support library's ParcelableCompat. They rebuild
 * MyViewPager.SavedState from a Parcel with the given class loader and allocate arrays of it.
 */
package me.syrabex.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	@Override
	public Object createFromParcel(Parcel in, ClassLoader loader) {
		return createState(in, loader);
	}

	@Override
	public Object[] newArray(int size) {
		return createStateArray(size);
	}

	public MyViewPager.SavedState createState(Parcel in, ClassLoader loader) {
		return new MyViewPager.SavedState(in, loader);
	}

	public MyViewPager.SavedState[] createStateArray(int size) {
		return new MyViewPager.SavedState[size];
	}
}
