/*
 * Packs several unrelated deferred actions into one Runnable, chosen by kind and applied to
 * target. The target must have the type that kind expects, or the cast fails with
 * ClassCastException. The kinds cover the consent flow (web view timeout, sending the app name,
 * icon and stored infos to the form, choosing between the consent form and an interstitial), a
 * bottom sheet state update, showing the keyboard, resetting a pager, tracking the centered
 * carousel item, refreshing an entry screen and reloading a list.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.carousel.CenterTracker;
import app.drag.DragHelper;
import app.entry.EntryScreen;
import app.forms.FormCallback;
import app.ids3.HomeListener;
import app.list.ListRefresher;
import app.pager.PositionHolder;
import app.sheet.SheetHolder;

import com.belrevia.calendar.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean changed;
        int kind = this.kind;
        Object target = this.target;
        String iconData = null;
        // Starts true and is cleared, in kind 2 only, when no form is pending.
        boolean hasPendingForm = true;
        switch (kind) {
            case 0:
                DialogHolder dialogHolder = (DialogHolder) target;
                ErrorInfo errorInfo = new ErrorInfo(4, "Web view timed out.");
                // getAndSet delivers the timeout failure at most once, and not at all if the slot
                // was already cleared.
                DelegatingListener andSet = (DelegatingListener) dialogHolder.webViewTimeoutRef.getAndSet(null);
                if (andSet != null) {
                    andSet.onFailure(errorInfo.toLoadError());
                    return;
                }
                return;
            case 1:
                android.support.v4.media.b_2 assets = (android.support.v4.media.b_2) target;
                // The b_2 fields w, D and C are used as the Application, the AppPrefs and the
                // DialogHolder.
                Context context = (Application) assets.w;
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("app_name", context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
                    Drawable applicationIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
                    if (applicationIcon != null) {
                        Bitmap createBitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap);
                        applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        applicationIcon.draw(canvas);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        // Flag 2 is Base64.NO_WRAP, so the data URI has no line breaks; an empty
                        // encoding still yields the bare prefix.
                        String valueOf = String.valueOf(Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2));
                        iconData = valueOf.length() != 0 ? "data:image/png;base64,".concat(valueOf) : new String("data:image/png;base64,");
                    }
                    // Without an icon the value is null, and JSONObject.put with null removes the
                    // key instead of storing it.
                    jSONObject.put("app_icon", iconData);
                    // A JSONException stops the filling, but the object built so far is still
                    // posted to the form.
                    jSONObject.put("stored_infos_map", ((AppPrefs) assets.D).getStoredInfos());
                } catch (JSONException unused) {
                }
                ((DialogHolder) assets.C).consentForm.postMessage("UMP_configureFormWithAppAssets", jSONObject.toString());
                return;
            case 2:
                MainActivity mainActivity = ((HomeListener) (FormCallback) target).activity;
                // A non-null pending reference means a consent form is waiting, so that form is
                // loaded instead of the interstitial.
                if (mainActivity.consentForm.referenceHolder.pendingRef.get() == null) {
                    hasPendingForm = false;
                }
                if (hasPendingForm) {
                    mainActivity.loadWebConsentForm();
                    return;
                } else {
                    mainActivity.loadInterstitialAd();
                    return;
                }
            case 3:
                SheetHolder sheetHolder = (SheetHolder) target;
                sheetHolder.pending = false;
                DragHelper dragHelper = ((BottomSheetBehavior) sheetHolder.sheetView).M;
                // While the drag helper is settling, the requested state is reapplied through
                // applyState; otherwise B is called only when the behavior's L field equals 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    sheetHolder.applyState(sheetHolder.state);
                } else {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) sheetHolder.sheetView;
                    if (behavior.L == 2) {
                        behavior.B(sheetHolder.state);
                    }
                }
                return;
            case 4:
                // showSoftInput is called with flag 1, which is InputMethodManager.SHOW_IMPLICIT.
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                return;
            case 5:
                PositionHolder positionHolder = (PositionHolder) target;
                positionHolder.setPosition(0);
                return;
            case 6:
                CenterTracker centerTracker = (CenterTracker) target;
                int positionOfCenterItem = centerTracker.snapper.helper.getPositionOfCenterItem();
                int lastPosition = centerTracker.lastPosition;
                // A lastPosition of -1 means nothing is tracked yet, so any center position counts
                // as a change.
                if (lastPosition != -1) {
                    if (lastPosition != positionOfCenterItem) {
                        changed = true;
                    } else {
                        changed = false;
                    }
                } else {
                    changed = true;
                }
                if (changed) {
                    // Refreshes the new center first, then the previous one if there was one; for
                    // example, moving from 3 to 5 updates 5, then 3, and stores 5.
                    centerTracker.snapper.updateSelection(new int[0], positionOfCenterItem);
                    int previousPosition = centerTracker.lastPosition;
                    if (previousPosition != -1) {
                        centerTracker.snapper.updateSelection(new int[0], previousPosition);
                    }
                    centerTracker.lastPosition = positionOfCenterItem;
                    return;
                }
                return;
            case 7:
                EntryScreen entryScreen = (EntryScreen) target;
                // With an empty adapter there is no entry to show, so the screen finishes instead
                // of reading the current item.
                if (entryScreen.adapter.getCount() == 0) {
                    entryScreen.finish();
                    return;
                }
                int currentItem = entryScreen.pager.getCurrentItem();
                entryScreen.positionTracker.select(currentItem);
                entryScreen.showEntry(currentItem, entryScreen.adapter.getEntry(currentItem));
                return;
            default:
                ListRefresher listRefresher = (ListRefresher) target;
                ListRefresher.warmUp(listRefresher);
                listRefresher.reload();
                return;
        }
    }
}
