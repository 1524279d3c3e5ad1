/*
 * One class whose fixed type value chooses its behaviour across several interfaces. It moves a tab
 * indicator between two tabs, and it interpolates plain integers or packed ARGB colours for
 * animation. It creates default modules, decides between local and remote module versions, and
 * applies a progress value to a view. The type is set once in the constructor and read by each
 * switch, so one instance always gives the same behaviour. Two instances with different types
 * share nothing except AppDefaults.defaultModule.
 */
package app.dynamite;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.di.AppDefaults;
import app.di.AppUtils;
import app.di.DefaultModule;
import app.di.ModuleFactory;
import app.di.VersionSelector;
import app.factory.DefaultFactory;
import app.ids2.Dimens;
import app.math.MathUtils;
import app.records.RecordSerializer;
import app.records.SerializedRecord;
import app.tabs.MeasuredView;
import app.transition.ProgressApplier;

public class TabIndicatorHelper
		implements Evaluator, VersionSelector, DefaultFactory, ProgressApplier, RecordSerializer {

	// Content bounds centred in the tab view, at least 24dp wide; otherwise the view's own bounds.
	public static RectF getTabBounds(TabLayout tabLayout, View view) {
		if (view == null) return new RectF();
		if (tabLayout.d0 || !(view instanceof MeasuredView)) {
			return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		}
		MeasuredView tabView = (MeasuredView) view;
		int contentWidth = tabView.getContentWidth();
		int contentHeight = tabView.getContentHeight();
		// For example, at a density where 24dp is 48px, a tab from 100 to 300 with content width
		// 40 is widened to 48. It is centred on 200, giving left 176 and right 224.
		int screenMinWidth = (int) AppUtils.dpToPx(tabView.getContext(), 24);
		if (contentWidth < screenMinWidth) {
			contentWidth = screenMinWidth;
		}
		int left = tabView.getLeft();
		int right = tabView.getRight();
		int entryCenterX = (left + right) / 2;
		int top = tabView.getTop();
		int bottom = tabView.getBottom();
		int entryCenterY = (top + bottom) / 2;
		// Integer halving drops the odd pixel, so content 49 wide centred on 200 becomes 176 to
		// 224, which is 48 wide.
		int x0 = entryCenterX - contentWidth / 2;
		int y0 = entryCenterY - contentHeight / 2;
		int x1 = entryCenterX + contentWidth / 2;
		int y1 = entryCenterY + contentHeight / 2;
		return new RectF(x0, y0, x1, y1);
	}

	/**
	 * Values the switches test are 0, 1, 3, 6, 8 and 9. Any other value takes each switch's
	 * default branch.
	 */
	public final int type;


	public TabIndicatorHelper(int type) {
		this.type = type;
	}

	public void updateIndicator(
			TabLayout layout,
			View startView, View endView, float fraction, Drawable indicatorDrawable) {
		// A null view yields an empty RectF, so an indicator moving from or to a missing tab
		// interpolates against 0.
		RectF startBounds = getTabBounds(layout, startView);
		RectF endBounds = getTabBounds(layout, endView);
		// Only left and right are interpolated with fraction through MathUtils.lerp. Top and
		// bottom are read back from the drawable's current bounds, so its height is never changed
		// here.
		indicatorDrawable.setBounds(
				MathUtils.lerp((int) startBounds.left, fraction, (int) endBounds.left),
				indicatorDrawable.getBounds().top,
				MathUtils.lerp((int) startBounds.right, fraction, (int) endBounds.right),
				indicatorDrawable.getBounds().bottom);
	}

	@Override
	public final Object evaluate(float fraction, Number startValue, Number endValue) {
		switch (type) {
			default:
				// Both values are cast to Integer, so passing any other Number type throws
				// ClassCastException. For example, start 10, end 20 and fraction 0.25 give 12.5,
				// which the int cast truncates to 12.
				int start = (Integer) startValue;
				int end = (Integer) endValue;
				return (int) (fraction * (end - start) + start);
			case 6:
				// Interpolates each ARGB channel separately
				int startColor = (Integer) startValue;
				// The unsigned shift keeps alpha in the range 0 to 0xFF, so it blends like the
				// other channels.
				int startA = startColor >>> 24;
				int startR = startColor >> 16 & 0xFF;
				int startG = startColor >> 8 & 0xFF;
				int startB = startColor & 0xFF;
				int endColor = (Integer) endValue;
				// Each channel is blended on its own before being shifted back; + binds tighter
				// than << and << binds tighter than |. For example, red 0 to 255 at fraction 0.5
				// gives 0 + (int) 127.5 = 127.
				return startA + (int) (((endColor >>> 24) - startA) * fraction) << 24
						| startR + (int) (((endColor >> 16 & 0xFF) - startR) * fraction) << 16
						| startG + (int) (((endColor >> 8 & 0xFF) - startG) * fraction) << 8
						| startB + (int) (fraction * ((endColor & 0xFF) - startB));
		}
	}

	@Override
	public final void beforeRecordSerialize(int i, short s, SerializedRecord serializedRecord) {

	}

	@Override
	public final Object createDefault() {
		switch (type) {
			case 3:
				// Type 3 builds a new ModuleFactory on each call. Every other type returns the one
				// shared AppDefaults.defaultModule and registers it on each call.
				return new ModuleFactory();
			default:
				DefaultModule defaultModule = AppDefaults.defaultModule;
				ModuleRegistry.register(defaultModule);
				return defaultModule;
		}
	}

	@Override
	public final void afterRecordSerialize(int i, short s, int i2, SerializedRecord serializedRecord) {
	}

	@Override
	public final VersionResult selectVersion(Context context, String str, ModuleLoader moduleLoader) {
		int i;
		switch (type) {
			case 0:
				VersionResult versionResult = new VersionResult();
				// Type 0 consults only the remote version, and always with false. It returns
				// direction 1 when that version is non-zero and 0 otherwise.
				versionResult.remoteVersion = moduleLoader.getRemoteVersion(context, str, false);
				if (versionResult.remoteVersion == 0) {
					versionResult.direction = 0;
				} else {
					versionResult.direction = 1;
				}
				return versionResult;
			case 1:
				VersionResult versionResult2 = new VersionResult();
				versionResult2.localVersion = moduleLoader.getLocalVersion(context, str);
				if (versionResult2.localVersion != 0) {
					// The remote lookup gets true only when no local version was found, which is
					// the same rule the default branch follows.
					versionResult2.remoteVersion = moduleLoader.getRemoteVersion(context, str, false);
				} else {
					versionResult2.remoteVersion = moduleLoader.getRemoteVersion(context, str, true);
				}
				int localVersion = versionResult2.localVersion;
				i = versionResult2.remoteVersion;
				if (localVersion == 0 && i == 0) {
					versionResult2.direction = 0;
				} else if (localVersion >= i) {
					versionResult2.direction = -1;
				} else {
					versionResult2.direction = 1;
				}
				return versionResult2;
			default:
				VersionResult versionResult3 = new VersionResult();
				versionResult3.localVersion = moduleLoader.getLocalVersion(context, str);
				if (versionResult3.localVersion != 0) {
					versionResult3.remoteVersion = moduleLoader.getRemoteVersion(context, str, false);
				} else {
					versionResult3.remoteVersion = moduleLoader.getRemoteVersion(context, str, true);
				}
				int localVersion2 = versionResult3.localVersion;
				i = versionResult3.remoteVersion;
				if (localVersion2 == 0 && i == 0) {
					versionResult3.direction = 0;
				} else if (i >= localVersion2) {
					versionResult3.direction = 1;
				} else {
					versionResult3.direction = -1;
				}
				return versionResult3;
		}
	}

	@Override
	public final void applyProgress(View view, float f) {
		switch (type) {
			case 8:
				// Type 8 fades the view linearly: progress 0 leaves it opaque, and 1 makes it
				// fully transparent.
				view.setAlpha(1.0f - f);
				break;
			case 9:
				view.setTranslationY(0.0f);
				break;
			default:
				// The offset scales with progress. For example, a 20px dimension at progress 0.5
				// moves the view down 10px, and progress 0 puts it back at 0.
				view.setTranslationY(f * view.getResources().getDimensionPixelOffset(Dimens.y_offset));
				break;
		}
	}
}
