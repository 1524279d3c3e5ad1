/*
 * Runs as a zzb task that loads a bitmap through zzt.zzu().zza using the overlay's x.zzo.zzf,
 * blurs it with RenderScript when x.zzo allows it, and posts the resulting drawable wrapped in a
 * zzi through zzs.zza. When the load returns null, nothing is posted at all.
 */
package app.calendar.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.overlay.zzi;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

public final class BlurBackgroundTask extends zzb {
	public final zzl overlay;

	public BlurBackgroundTask(zzl overlay) {
		super();
		this.overlay = overlay;
	}

	@Override
	public final void zza() {
		Bitmap bitmap = zzt.zzu().zza(this.overlay.x.zzo.zzf);
		if (bitmap != null) {
			zzt.zzp();
			BitmapDrawable bitmapDrawable = new BitmapDrawable(this.overlay.w.getResources(), bitmap);
			// Blurring runs only when x.zzo.zzd is true and the radius x.zzo.zze lies in (0, 25]:
			// 10.0f blurs, while 0.0f or 30.0f keeps the plain drawable.
			if (this.overlay.x.zzo.zzd && !(this.overlay.x.zzo.zze <= 0.0f) && !(this.overlay.x.zzo.zze > 25.0f)) {
				RenderScript renderScript = null;
				try {
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
					// blurredBitmap backs the output allocation, and copyTo writes the blurred
					// pixels into it.
					Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
					renderScript = RenderScript.create(this.overlay.w);
					ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
					Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
					Allocation outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
					blurScript.setRadius(this.overlay.x.zzo.zze);
					blurScript.setInput(inputAllocation);
					blurScript.forEach(outputAllocation);
					outputAllocation.copyTo(blurredBitmap);
					inputAllocation.destroy();
					outputAllocation.destroy();
					blurScript.destroy();
					bitmapDrawable = new BitmapDrawable(this.overlay.w.getResources(), blurredBitmap);
				} catch (RuntimeException e) {
					// Blurring failed: keep the unblurred drawable.
				} finally {
					// The finally block destroys the RenderScript context whether the blur
					// finished or threw; it stays null only if create was never reached or failed.
					if (renderScript != null) {
						renderScript.destroy();
					}
				}
			}
			// The posted drawable is the blurred one only when every blur step completed,
			// otherwise it wraps the original bitmap.
			zzs.zza.post(new zzi(this, bitmapDrawable));
		}
	}
}
