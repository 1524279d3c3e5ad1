/*
 * Client-side Binder stub for a remote loader interface. Each method builds a request with
 * createParcel, writes its arguments in a fixed order and calls transact with a method-specific
 * code. It then turns the reply into a ModuleHandle through TextFormatter.toWrapper. The methods
 * keep no state between calls. A failed call surfaces as RemoteException, which the methods
 * declare and do not catch.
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

public final class DynamiteLoaderProxy extends BaseProxy {
	public DynamiteLoaderProxy(IBinder iBinder) {
		// The descriptor string and the 1 are passed to BaseProxy, which uses them for every
		// transaction of this proxy.
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader", 1);
	}

	public final ModuleHandle createModule(ObjectWrapper wrapper, String str, int i) throws RemoteException {
		Parcel obtainAndWriteInterfaceToken = createParcel();
		// Arguments are written in the order the remote method reads them: wrapper, then string,
		// then int. Reordering these writes would misalign every later read.
		ParcelUtils.writeWrapper(obtainAndWriteInterfaceToken, wrapper);
		obtainAndWriteInterfaceToken.writeString(str);
		obtainAndWriteInterfaceToken.writeInt(i);
		// The second argument is the Binder transaction code that selects the remote method. Each
		// method in this class uses a different code.
		Parcel transactAndReadException = transact(obtainAndWriteInterfaceToken, 2);
		ModuleHandle wrapper2 = TextFormatter.toWrapper(transactAndReadException);
		return wrapper2;
	}

	public final ModuleHandle createModuleWithVersion(
			ObjectWrapper wrapper, String str, int i, ObjectWrapper wrapper2) throws RemoteException {
		Parcel obtainAndWriteInterfaceToken = createParcel();
		ParcelUtils.writeWrapper(obtainAndWriteInterfaceToken, wrapper);
		obtainAndWriteInterfaceToken.writeString(str);
		obtainAndWriteInterfaceToken.writeInt(i);
		// The second wrapper goes after the int, so this request is the createModule layout with
		// one extra trailing value.
		ParcelUtils.writeWrapper(obtainAndWriteInterfaceToken, wrapper2);
		Parcel transactAndReadException = transact(obtainAndWriteInterfaceToken, 8);
		ModuleHandle wrapper3 = TextFormatter.toWrapper(transactAndReadException);
		return wrapper3;
	}

	public final ModuleHandle getModuleVersion(ObjectWrapper wrapper, String str, int i) throws RemoteException {
		Parcel obtainAndWriteInterfaceToken = createParcel();
		ParcelUtils.writeWrapper(obtainAndWriteInterfaceToken, wrapper);
		obtainAndWriteInterfaceToken.writeString(str);
		obtainAndWriteInterfaceToken.writeInt(i);
		Parcel transactAndReadException = transact(obtainAndWriteInterfaceToken, 4);
		ModuleHandle wrapper2 = TextFormatter.toWrapper(transactAndReadException);
		return wrapper2;
	}

	public final ModuleHandle createModuleWithCheck(
			ObjectWrapper wrapper, String str, boolean z, long j) throws RemoteException {
		Parcel obtainAndWriteInterfaceToken = createParcel();
		ParcelUtils.writeWrapper(obtainAndWriteInterfaceToken, wrapper);
		obtainAndWriteInterfaceToken.writeString(str);
		// The boolean is sent as int 1 for true and 0 for false, followed by the long. The
		// receiver must read the same two slots in that order.
		obtainAndWriteInterfaceToken.writeInt(z ? 1 : 0);
		obtainAndWriteInterfaceToken.writeLong(j);
		Parcel transactAndReadException = transact(obtainAndWriteInterfaceToken, 7);
		ModuleHandle wrapper2 = TextFormatter.toWrapper(transactAndReadException);
		return wrapper2;
	}
}
