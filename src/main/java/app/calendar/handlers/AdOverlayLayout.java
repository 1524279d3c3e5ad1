/*
 * A RelativeLayout that sets up a zzas helper from three strings when built and hands each
 * intercepted touch to its zzm method while touchBlocked is false.
 */
package app.calendar.handlers;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzas;

public final class AdOverlayLayout extends RelativeLayout {
	public final zzas overlayHelper;
	public boolean touchBlocked;

	public AdOverlayLayout(Activity activity, String helperText, String firstOption, String secondOption) {
		super(activity);
		overlayHelper = new zzas(activity, helperText);
		overlayHelper.zzo(firstOption);
		overlayHelper.zzn(secondOption);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		if (!touchBlocked) {
			overlayHelper.zzm(motionEvent);
		}
		// Returning false never claims the gesture, so child views still get every touch.
		return false;
	}
}
