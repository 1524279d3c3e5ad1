/*
 * Adapts many callback interfaces in one class: the constructor's kind picks the role of an
 * instance, and every method casts the shared final target to the type that role needs, so a
 * method may only run on an instance whose target has that type. The roles cover date-range
 * filtering, swipe-to-dismiss, one-shot callback delivery, remote connection results, font
 * loading, side-sheet widths, icon-switch drawing, overlay event routing, navigation menu
 * selection, window insets and component lookup. Only the path from perform to hideView links two
 * instances: perform dismisses the view, then calls hideView on the handler held by the behavior,
 * whose target must be a TransientBar.
 */
package app.calendar.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import callbacks.CallbackSource;
import callbacks.PendingCallback;

import client.ConnectionFailureListener;
import client.ConnectionProgressCallback;
import client.RemoteServiceClient;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.about.AboutActivity;
import com.belrevia.calendar.agenda.AgendaViewActivity;
import com.belrevia.calendar.applications.CalendarApplication;
import com.belrevia.calendar.diary.DiaryDetailActivity;
import com.belrevia.calendar.holidays.HolidaySettingsActivity;
import com.belrevia.calendar.intro.IntroActivity;
import com.belrevia.calendar.sync.GoogleSyncHomeActivity;
import com.belrevia.calendar.themes.CalendarThemesHomeActivity;
import com.belrevia.calendar.weather.activities.WeatherActivity;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.hx0;
import com.google.android.gms.internal.ads.ky0;
import com.google.android.gms.internal.ads.nu0;
import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.ve;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.polyak.iconswitch.IconSwitch;

import commands.ViewCommand;

import compat.FitsWindowsHelper;
import compat.InsetsListener;
import compat.LayoutDirectionHelper;
import compat.ViewHelper;
import compat.WindowInsetsHolder;

import connection.ClientCallbacks;
import connection.FailureHandler;

import app.ids3.ResourceIds;
import app.ids3.StringResources;

import app.di.ComponentRegistry;
import app.di.InstanceFactory;

import app.state.NavigationListener;

import app.support.ConsentController;

import drawables.TrackDrawable;

import filters.DateFilter;

import fonts.FontCallback;

import java.util.Calendar;
import java.util.HashMap;

import menu.MenuCallback;
import menu.MenuModel;

import helpers.ToastUtils;

import ranges.DateRange;

import requests.DeliveryRequest;

import results.ConnectionStatus;

import tasks.ResultCallback;

import text.TextHelper;

import transients.TransientBar;

import util.ObjectUtils;

import wrappers.Holder;

/**
 * Multi-purpose callback: {@code kind} tells which role an instance plays and
 * {@code target} holds the object it works on.
 */
public final class DelegatingHandler implements hx0, ConnectionProgressCallback, ClientCallbacks, ConnectionFailureListener, InstanceFactory, InsetsListener, ViewCommand, FontCallback, MenuCallback, DateFilter, ResultCallback {

    /**
     * Final and shared by all methods; a method called on an instance whose target has another
     * type throws ClassCastException on its cast.
     */
    public final Object target;
    public int kind;

    public DelegatingHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DelegatingHandler(SideSheetBehavior behavior) {
        kind = 12;
        this.target = behavior;
    }

    /**
     * Sets kind 16; target holds whatever ToastUtils.readBytes returns when reading 8 bytes at
     * offset, not the array itself.
     */
    public DelegatingHandler(byte[] bytes, int offset) {
        kind = 16;
        target = ToastUtils.readBytes(offset, 8, bytes);
    }

    public DelegatingHandler(IconSwitch iconSwitch) {
        kind = 14;
        target = iconSwitch;
    }

    /**
     * The variant argument is ignored; this behaves exactly like the single-argument constructor.
     */
    public DelegatingHandler(IconSwitch iconSwitch, int variant) {
        this(iconSwitch);
    }

    /**
     * True only for a day strictly before range.start's day or strictly after range.end's day, so
     * days inside the range, including both ends, return false.
     */
    @Override
    public final boolean matches(Calendar calendar) {
        DateRange range = (DateRange) target;
        return ToastUtils.isBeforeDay(calendar, range.start) || ToastUtils.isAfterDay(calendar, range.end);
    }

    /**
     * Elapsed time is measured when this runs, as the current time minus startMillis, and passed
     * with code to D's d.
     */
    @Override
    public final void b(long startMillis, int code) {
        zzi owner = (zzi) target;
        owner.D.d(System.currentTimeMillis() - startMillis, code);
    }

    @Override
    public final boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
        // When s rejects the view, nothing moves and false is returned.
        if (!swipeDismissBehavior.s(view)) return false;

        boolean isRtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
        int direction = swipeDismissBehavior.e;
        // The view moves to the left, by its negated width, when e is 0 in the isRtl case or e is
        // 1 otherwise; for example, a 400-pixel-wide view with e equal to 1 and not isRtl shifts
        // by -400.
        boolean isLeftSwipe = (direction == 0 && isRtl) || (direction == 1 && !isRtl);

        int width = view.getWidth();
        if (isLeftSwipe) width = -width;
        ViewHelper.offsetHorizontally(view, width);
        view.setAlpha(0f);

        // The handler in b must have been built with a TransientBar target, since its hideView
        // casts to that type.
        DelegatingHandler delegatingHandler = swipeDismissBehavior.b;
        if (delegatingHandler != null) {
            delegatingHandler.hideView(view);
        }
        return true;
    }

    @Override
    public final void call(Object arg) {
        PendingCallback callbackHolder = (PendingCallback) arg;
        Object event = ((CallbackSource) target).value;
        DeliveryRequest request = ((CallbackSource) target).request;

        // The lock lets only one call consume the holder: the first clears pending, and any later
        // call returns early, even when no event was delivered.
        synchronized (callbackHolder) {
            if (!callbackHolder.pending || callbackHolder.delivered) return;
            callbackHolder.pending = false;
            // delivered becomes true only for a non-null event; with a null event, pending is
            // still cleared, so the holder is spent without any delivery.
            callbackHolder.delivered = (event != null);
        }

        if (event != null) {
            // Delivery happens outside the lock, after the flags are already set.
            callbackHolder.deliver(event, request);
        }
    }

    @Override
    public final void onConnectionResult(ConnectionStatus status) {
        // Status code zero counts as success and requests the remote service with the client's
        // requested scopes; any other code goes to failureListener, and is dropped when none is
        // set.
        boolean success = status.statusCode == 0;
        Object t = target;
        if (success) {
            RemoteServiceClient client = (RemoteServiceClient) t;
            client.getRemoteService(null, client.getRequestedScopes());
            return;
        }
        ConnectionFailureListener callback = ((RemoteServiceClient) t).failureListener;
        if (callback != null) {
            callback.onConnectionFailed(status);
        }
    }

    @Override
    public final void e(int code, String message, long startMillis) {
        zzi owner = (zzi) target;
        owner.D.e(code, System.currentTimeMillis() - startMillis, null, null, message);
    }

    @Override
    public final nu0 f() {
        // Builds a new nu0 on every call, with the same number in all three slots and null last.
        return new nu0(-7829368, -7829368, -7829368, null);
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        TextHelper holder = (TextHelper) target;
        // The recalculation with false runs only when updateTypeface reports true.
        if (holder.updateTypeface(typeface)) {
            holder.recalculate(false);
        }
    }

    public final int getAvailableWidth() {
        SideSheetBehavior behavior = (SideSheetBehavior) target;
        // Clamped at zero; for example, m of 300, l of 20 and n of 16 give 264, and if l plus n
        // exceed m the result is 0.
        return Math.max(0, getSheetWidth() - behavior.l - behavior.n);
    }

    public final int getSheetWidth() {
        return ((SideSheetBehavior) target).m;
    }

    public final void hideView(View view) {
        // Only a view still attached to a parent has its visibility changed, but
        // dispatchDismiss(0) runs either way.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((TransientBar) target).dispatchDismiss(0);
    }

    public final void setSwitchPosition(int pixels) {
        IconSwitch iconSwitch = (IconSwitch) target;
        // E keeps the unclamped ratio, while the colors and scales below use the value clamped to
        // 0 through 1.
        iconSwitch.E = (float) (pixels - iconSwitch.M) / iconSwitch.F;
        float position = Math.max(0f, Math.min(iconSwitch.E, 1f));

        int blendedImage = ToastUtils.blendColors(iconSwitch.Q, position, iconSwitch.P);
        iconSwitch.y.setColorFilter(blendedImage);

        int blendedThumb = ToastUtils.blendColors(iconSwitch.R, position, iconSwitch.S);
        iconSwitch.z.setColorFilter(blendedThumb);

        int lightness = ToastUtils.blendColors(iconSwitch.T, position, iconSwitch.U);
        TrackDrawable thumbDrawable = iconSwitch.A;
        thumbDrawable.paint.setColor(lightness);
        thumbDrawable.invalidate();

        // The icons shrink toward the middle: position 0.5 gives 1 - 1 × 0.3 = 0.7, and position 0
        // or 1 gives 1 - 0 = 1.
        float scale = 1f - ((1f - (Math.abs(position - 0.5f)) / 0.5f) * 0.3f);
        iconSwitch.y.setScaleX(scale);
        iconSwitch.y.setScaleY(scale);
        iconSwitch.z.setScaleX(scale);
        iconSwitch.z.setScaleY(scale);
    }

    public final void handleOverlayEvent(ky0 event) {
        zzw adInfo = (zzw) target;
        String str = event.b;
        // A non-empty b string is copied to a only while the flag read for ve.Y8 is false.
        if (!TextUtils.isEmpty(str)) {
            oe flag = ve.Y8;
            if (!((Boolean) zzba.zzc().a(flag)).booleanValue()) {
                adInfo.a = str;
            }
        }
        int i10 = event.a;
        // Code 8157 resets a, b and e; codes 8160 to 8162 report a failure carrying the code under
        // "error"; codes 8153, 8155 and 8152 each send their own event name with an empty map, and
        // other codes do nothing more.
        if (i10 == 8157) {
            adInfo.a = null;
            adInfo.b = null;
            adInfo.e = false;
        } else if (i10 == 8160 || i10 == 8161 || i10 == 8162) {
            HashMap hashMap = new HashMap();
            hashMap.put("error", String.valueOf(i10));
            adInfo.a(hashMap, "onLMDOverlayFailedToOpen");
        } else if (i10 == 8153) {
            adInfo.a(new HashMap(), "onLMDOverlayClicked");
        } else if (i10 == 8155) {
            adInfo.a(new HashMap(), "onLMDOverlayClose");
        } else if (i10 == 8152) {
            adInfo.a(new HashMap(), "onLMDOverlayOpened");
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus status) {
        ((FailureHandler) target).onConnectionFailed(status);
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menuItem, MenuItem item) {
        // When F is null the selection is not handled; otherwise F must be a MainActivity, or the
        // cast throws.
        NavigationListener listener = ((NavigationView) target).F;
        if (listener == null) return false;
        return ((MainActivity) listener).onNavigationItemSelected(item);
    }

    @Override
    public final WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
        AppBarLayout appBarLayout = (AppBarLayout) target;
        boolean fitsSystemWindows = FitsWindowsHelper.fitsSystemWindows(appBarLayout);
        // The insets are kept only while the bar fits system windows; otherwise null is stored, so
        // a change in that setting is also detected below.
        WindowInsetsHolder validatedInsets = fitsSystemWindows ? insets : null;
        // Layout is requested only when the stored insets change, which avoids a relayout on
        // repeated equal insets.
        if (!ObjectUtils.equal(appBarLayout.C, validatedInsets)) {
            appBarLayout.C = validatedInsets;
            // Drawing stays on only when R is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!((appBarLayout.R != null) && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The incoming insets are returned unchanged, whichever value was stored.
        return insets;
    }

    @Override
    public final void onMenuModeChange(MenuModel menuItem) {
        // no-op
    }

    @Override
    public final Object zzb_3() {
        ComponentRegistry registry = (ComponentRegistry) target;
        // Builds a new Holder around registry.component on each call.
        return new Holder(registry.component);
    }
}
