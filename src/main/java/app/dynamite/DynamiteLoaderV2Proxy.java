/*
 * Client-side Binder stub for a second loader interface with its own descriptor. Both methods
 * write the same argument sequence: wrapper, string, int, wrapper. They differ only in the
 * transaction code, 2 or 3. Each reply is converted to a ModuleHandle by TextFormatter.toWrapper,
 * and RemoteException propagates to the caller.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.dynamic.ModuleHandle;
import app.dynamic.ObjectWrapper;
import app.parcel.ParcelUtils;
import app.text.TextFormatter;

public final class DynamiteLoaderV2Proxy extends BaseProxy {
	public DynamiteLoaderV2Proxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 1);
	}

	public final ModuleHandle createModuleV2(
			ObjectWrapper wrapper, String str, int i, ObjectWrapper wrapper2) throws RemoteException {
		Parcel obtainAndWriteInterfaceToken = createParcel();
		ParcelUtils.writeWrapper(obtainAndWriteInterfaceToken, wrapper);
		obtainAndWriteInterfaceToken.writeString(str);
		obtainAndWriteInterfaceToken.writeInt(i);
		ParcelUtils.writeWrapper(obtainAndWriteInterfaceToken, wrapper2);
		// Only this code tells the remote side which of the two identically shaped requests is
		// meant. Swapping the 2 here with the 3 below would call the other method.
		Parcel transactAndReadException = transact(obtainAndWriteInterfaceToken, 2);
		ModuleHandle wrapper3 = TextFormatter.toWrapper(transactAndReadException);
		return wrapper3;
	}

	public final ModuleHandle createModuleWithVersionV2(
			ObjectWrapper wrapper, String str, int i, ObjectWrapper wrapper2) throws RemoteException {
		Parcel obtainAndWriteInterfaceToken = createParcel();
		ParcelUtils.writeWrapper(obtainAndWriteInterfaceToken, wrapper);
		obtainAndWriteInterfaceToken.writeString(str);
		obtainAndWriteInterfaceToken.writeInt(i);
		ParcelUtils.writeWrapper(obtainAndWriteInterfaceToken, wrapper2);
		Parcel transactAndReadException = transact(obtainAndWriteInterfaceToken, 3);
		ModuleHandle wrapper3 = TextFormatter.toWrapper(transactAndReadException);
		return wrapper3;
	}
}
