/*
 * Pairs an int value with a mode code fixed at construction. The constructors set mode 10, 6, 11
 * or the caller's flags. zza switches on the mode to pass the value to a target of one of several
 * types. mapCode translates the value only in mode 2. The version and zza_6 accessors return the
 * value unchanged.
 */
package app.ads;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.internal.ads.da_2;
import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.h60;
import com.google.android.gms.internal.ads.hr0;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.sq0;
import com.google.android.gms.internal.ads.tz0;
import com.google.android.gms.internal.ads.y60;

import app.dynamite.ModuleLoader;

// Holds one int value; the mode selects how the value is applied.
public final class IntValueHolder implements ModuleLoader, y60, h60, hr0, tz0 {
    /**
     * Final, so the branch taken in zza and mapCode never changes after construction.
     */
    public final int mode;
    public int value;

    /**
     * Defaults to mode 10 with value 2; mode 10 takes the default branch in zza, and mapCode
     * returns 2.
     */
    public IntValueHolder() {
        this.mode = 10;
        this.value = 2;
    }

    public IntValueHolder(int value, int flags) {
        this.mode = flags;
        this.value = value;
    }

    /**
     * Keeps b only when flags is 2, else a; for example, (7, 9, 2) stores 9 in mode 2, while (7,
     * 9, 3) stores 7.
     */
    public IntValueHolder(int a, int b, int flags) {
        this.mode = flags;
        if (flags != 2) {
            this.value = a;
        } else {
            this.value = b;
        }
    }

    @Override
    public void zza(Object target) {
        // Modes 4 and 7 make the same call on the same type. Every other unlisted mode, including
        // 2, 6, 10 and 11, takes the default branch, which casts the target to lr and throws
        // ClassCastException for a target of another type.
        switch (mode) {
            case 4: zzo zzo = (zzo) target; zzo.zzf(value); break;
            case 5: sq0 sq = (sq0) target; sq.zzf(value); break;
            case 7: zzo zz = (zzo) target; zz.zzf(value); break;
            case 8:
                ds ds = (ds) target; ds.zze(value); break;
            default:
                lr lr = (lr) (mr) target;
                da_2 stub = lr;
                // The value is written into the parcel from j(), and the parcel is then passed to
                // U together with 7.
                Parcel parcel = stub.j(); parcel.writeInt(value);
                stub.U(parcel, 7);
                break;
        }
    }

    /**
     * Only mode 2 remaps: value 5 gives 11, 23 gives 15, and any value not in the table gives 0.
     * Every other mode returns value as it is.
     */
    public int mapCode() {
        switch (mode) {
            case 2:
                switch (value) {
                    case 2: return 10;
                    case 5: return 11;
                    case 22: return 1073741824;
                    case 23: return 15;
                    case 29: return 12;
                    case 42: return 16;
                }
                return 0;
            default: return value;
        }
    }

    @Override
    public int getLocalVersion(Context context, String key) { return value; }

    /**
     * Always 0, whatever the arguments.
     */
    @Override
    public int getRemoteVersion(Context context, String key, boolean flag) { return 0; }

    @Override
    public Object zza_6() { return value; }

    public IntValueHolder(int value) { this.mode = 6; this.value = value; }
    /**
     * Copies the holder's value at construction; later changes to that holder are not seen here.
     */
    public IntValueHolder(IntValueHolder holder) { this.mode = 11; this.value = holder.value; }
}
