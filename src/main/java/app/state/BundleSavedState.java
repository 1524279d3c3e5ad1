/*
 * Saved view state that carries one Bundle alongside the base state. It is rebuilt from a Parcel
 * through the constructor and written back by writeToParcel.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.m3_2;

import app.savedstate.SavedStateBase;

public final class BundleSavedState extends SavedStateBase {
	public static final Parcelable.Creator<BundleSavedState> CREATOR = new m3_2(12);
	public Bundle bundle;

	public BundleSavedState(Parcel parcel, ClassLoader loader) {
		super(parcel, loader);
		this.bundle = parcel.readBundle(loader);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		// The base state is written before the bundle, matching the constructor, which reads the
		// bundle only after super(parcel, loader) has run.
		parcel.writeParcelable(this.superState, i);
		parcel.writeBundle(this.bundle);
	}
}
