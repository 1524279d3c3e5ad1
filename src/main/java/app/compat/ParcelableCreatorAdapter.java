/*
 * Acts as a Parcelable creator that rebuilds ParceledState objects from a parcel, with or without
 * a class loader, and makes ParceledState arrays of a requested length.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import app.dynamite.TabIndicatorHelper;
import app.parcel.ParceledState;

public final class ParcelableCreatorAdapter implements Parcelable.ClassLoaderCreator {
    public final TabIndicatorHelper factory;

    public ParcelableCreatorAdapter(TabIndicatorHelper tabIndicatorHelper) {
        this.factory = tabIndicatorHelper;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Without a loader argument, the state is built with a null class loader.
        return new ParceledState(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParceledState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new ParceledState(parcel, classLoader);
    }
}
