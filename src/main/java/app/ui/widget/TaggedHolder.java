package app.ui.widget;

import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.q1_2;
import androidx.recyclerview.widget.t1_2;
import androidx.recyclerview.widget.u1_2;
import androidx.viewpager.widget.ViewPager;

import anim.EndCallback;
import anim.UpdateCallback;
import anim.UpdateListener;
import data.Fetcher;
import db.SqlQuery;
import drawable.IndicatorDrawable;
import edit.EmojiHelper;
import emoji.ActionCallback;
import engine.DecodeTask;
import engine.LoadJob;
import engine.LoadRunner;
import engine.Resource;
import executor.TaskExecutor;
import app.ads.AlphaFadeFilter;
import app.ads.Filter;
import app.ads.FilterProvider;
import app.ads.IntValueHolder;
import app.ads.NoOpFilter;
import font.FontRunnable;
import font.TypefaceResult;
import future.SettableResult;
import graphics.EdgeInsets;
import load.LoadPriority;
import loader.LoadCallback;
import locks.LockEntry;
import locks.LockPool;
import model.StreamOrDescriptor;
import monitor.StateListener;
import monitor.StateReceiver;
import pool.KeyPool;
import pool.LinkedEntry;
import pool.PoolKey;
import pool.PoolStrategy;
import pool.SizeConfigKey;
import request.ResourceCallback;
import res.Styleable;
import sqlite.ArgumentBinder;
import status.LifecycleState;
import tasks.DeferredRunnable;
import transform.Key;
import app.transform.ResourceDecoder;
import util.Util;
import viewcompat.InsetsListener;
import viewcompat.ViewInsets;
import viewcompat.WindowInsetsWrapper;
import work.FailureState;
import work.Operation;
import work.SuccessState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.internal.ads.g10;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.me1;
import com.google.android.gms.internal.ads.u5_2;
import com.google.android.gms.internal.ads.w5_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Future;

/**
 * Every interface here is served by methods that read primary and secondary under the casts of one
 * particular kind; a method reached on an instance whose slots hold other types can fail at those
 * casts.
 */
public final class TaggedHolder implements ActionBarDelegate, SqlQuery, InsetsListener, Operation, Fetcher, PoolStrategy, ResourceDecoder, FilterProvider, u5_2, CustomEventBannerListener {
    /**
     * First slot: for example the colour array for kind 5, the sentinel head entry for kind 21,
     * the key-to-lock map for kind 22, or the URL for kind 28.
     */
    public Object primary;
    /**
     * Second slot: for example the stop offsets for kind 5, the key-to-group map for kind 21, the
     * lock pool for kind 22, or the listener, callback or fallback fetcher for the forwarding and
     * loading roles.
     */
    public Object secondary;
    // Selects which role this instance plays and how primary/secondary are interpreted.
    public int kind;

    /**
     * Builds fresh slot contents only for kinds 14, 20, 21, 22 and 27; any other kind leaves both
     * slots null.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.primary = new androidx.lifecycle.b0_2();
                this.secondary = new SettableResult();
                // The initial state goes through the same path as later updates, so the stored
                // state and the result in secondary are handled in one place from the start.
                setLifecycleState(Operation.INITIAL_STATE);
                return;
            case 20:
                this.primary = new KeyPool(0);
                // Kind 20 pairs a pool of reusable size keys with a kind-21 grouped list;
                // releaseBitmap and obtainBitmap use the two together.
                this.secondary = new TaggedHolder(21);
                return;
            case 21:
                // Kind 21 keeps a circular list whose head entry marks both ends, plus a map from
                // key to its group entry; putEntry, getFromPool and pollEvictable keep the list
                // and the map in step.
                this.primary = new LinkedEntry(null);
                this.secondary = new HashMap<>();
                return;
            case 22:
                this.primary = new HashMap<>();
                // Kind 22 maps each key to its lock entry and keeps a pool that unlockKey returns
                // released entries to.
                this.secondary = new LockPool(0);
                return;
            case 27:
                // Same state as TaggedHolder(false).
                this.primary = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
                return;
            default:
                return;
        }
    }

    public TaggedHolder(String str) {
        // Shortcut for kind 12, with the string as primary and no secondary.
        this(str, 12, null);
    }

    public TaggedHolder(String str, LoadCallback c) {
        // Kind 28 keeps the URL for getUrl and the callback that e reports a failed load to.
        this.kind = 28;
        this.primary = str;
        this.secondary = c;
    }

    public TaggedHolder(me1 me) {
        // The argument is not stored; both slots stay null.
        this.kind = 15;
    }

    public TaggedHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Same as the constructor above, but secondary comes first; calling one in place of the other
     * silently swaps the slots.
     */
    public TaggedHolder(Object secondary, Object primary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public String getUrl() {
        return (String) this.primary;
    }

    @Override
    public void e(w5_2 adLoadError) {
        // The URL and the error text are passed to lu.zzj, then the callback receives null, so
        // whoever waits on it still gets an answer.
        lu.zzj("Failed to load URL: " + ((String) this.primary) + "\n" + adLoadError.toString());
        ((LoadCallback) this.secondary).onResult(null);
    }

    @Override
    public String getCacheKey(int k1, int k2, Bitmap.Config c) {
        // Cache keys use the same text as describe, so a key and a bitmap with equal width, height
        // and config produce equal strings.
        return describeSize(k1, k2, c);
    }

    public static String describeSize(int k1, int k2, Bitmap.Config c) {
        // The pieces "[", width, "x", height and "], " go to me1.n, and the config is appended to
        // what it returns.
        return me1.n("[", k1, "x", k2, "], ").append(c).toString();
    }

    @Override
    public Resource decode(int a, int b, Object input) throws IOException {
        Resource result = null;
        StreamOrDescriptor inputStream = (StreamOrDescriptor) input;
        InputStream wrapped = inputStream.stream;
        if (wrapped != null) {
            try {
                result = ((ResourceDecoder) this.primary).decode(a, b, wrapped);
            }
            catch (IOException e) {
                // Level 2 is Log.VERBOSE, so the message appears only when verbose logging is
                // enabled for this tag.
                if (Log.isLoggable("ImageVideoDecoder", 2)) {
                    Log.v("ImageVideoDecoder", "Failed to load image from stream, trying FileDescriptor", e);
                }
            }
        }
        if (result == null && inputStream.descriptor != null) {
            ParcelFileDescriptor pfd = inputStream.descriptor;
            result = ((ResourceDecoder) this.secondary).decode(a, b, pfd);
        }
        return result;
    }

    @Override
    public Filter getFilter(boolean fromCache, boolean firstResource) {
        // Only a resource that is not from cache and is the first one gets the fade; every other
        // case shares NoOpFilter.INSTANCE.
        if (!fromCache && firstResource) {
            if ((Filter) this.secondary == null) {
                // The fade filter is built lazily from the holder in primary and reused by all
                // later calls.
                this.secondary = new AlphaFadeFilter((IntValueHolder) this.primary);
            }
            return (Filter) this.secondary;
        }
        return NoOpFilter.INSTANCE;
    }

    @Override
    public Bitmap getBitmapFromPool() {
        // Removes a bitmap from the least recently used non-empty group of the kind-21 list, or
        // returns null when none is left.
        return (Bitmap) ((TaggedHolder) this.secondary).pollEvictable();
    }

    // Walks from the least recently used group and returns the first value it can take.
    public Object pollEvictable() {
        // Groups found empty are unlinked, dropped from the key map and their key handed back
        // through offer, so the walk also prunes; it returns null only after every group has been
        // checked and found empty.
        for (LinkedEntry lru = ((LinkedEntry) this.primary).prev; !lru.equals((LinkedEntry) this.primary); lru = lru.prev) {
            Object removed = null;
            if (lru.values != null && lru.values.size() > 0) {
                // Takes the last value of the group, which is the most recently added one.
                removed = lru.values.remove(lru.values.size() - 1);
            }
            if (removed != null) {
                return removed;
            }
            // Unlinking leaves lru.prev untouched, so the loop step to the next older group still
            // works after removal.
            lru.prev.next = lru.next;
            lru.next.prev = lru.prev;
            ((Map) this.secondary).remove(lru.key);
            ((PoolKey) lru.key).offer();
        }
        return null;
    }

    @Override
    public void onAdLeftApplication() {
        // Each banner callback passes a fixed message to lu.zze, then forwards the event to the
        // listener in secondary with the adapter in primary as the source.
        lu.zze("Custom event adapter called onAdLeftApplication.");
        ((MediationBannerListener) this.secondary).onAdLeftApplication((CustomEventAdapter) this.primary);
    }

    @Override
    public void onAdClicked() {
        lu.zze("Custom event adapter called onAdClicked.");
        ((MediationBannerListener) this.secondary).onAdClicked((CustomEventAdapter) this.primary);
    }

    @Override
    public void onAdOpened() {
        lu.zze("Custom event adapter called onAdOpened.");
        ((MediationBannerListener) this.secondary).onAdOpened((CustomEventAdapter) this.primary);
    }

    @Override
    public void onAdLoaded(View view) {
        // The view is stored on the adapter before the listener hears that the ad loaded.
        lu.zze("Custom event adapter called onAdLoaded.");
        ((CustomEventAdapter) this.primary).a = view;
        ((MediationBannerListener) this.secondary).onAdLoaded((CustomEventAdapter) this.primary);
    }

    @Override
    public void onAdClosed() {
        lu.zze("Custom event adapter called onAdClosed.");
        ((MediationBannerListener) this.secondary).onAdClosed((CustomEventAdapter) this.primary);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        lu.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener) this.secondary).onAdFailedToLoad((CustomEventAdapter) this.primary, errorCode);
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        // Overload taking an AdError instead of an int code; both overloads pass the same text to
        // lu.zze.
        lu.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener) this.secondary).onAdFailedToLoad((CustomEventAdapter) this.primary, adError);
    }

    /**
     * Releases one holder of a per-key lock. The holder count drops under this object's monitor,
     * and when it reaches zero the entry leaves the map and goes back to the pool. For example,
     * with two interested threads the first call leaves the count at 1 and keeps the entry, while
     * the second removes and pools it. A key with no entry or a count of zero throws
     * IllegalArgumentException.
     */
    public void unlockKey(Key keys) {
        LockEntry lock;
        synchronized (this) {
            lock = (LockEntry) ((Map) this.primary).get(keys);
            if (lock == null || lock.interestedThreads <= 0) {
                throw new IllegalArgumentException("Cannot release a lock that is not held, key: " + keys + ", interestedThreads: " + ((lock == null) ? 0 : lock.interestedThreads));
            }
            --lock.interestedThreads;
            if (lock.interestedThreads == 0) {
                final LockEntry removed = (LockEntry) ((Map) this.primary).remove(keys);
                // Checks that the entry removed is the one that was counted down; a mismatch
                // throws IllegalStateException.
                if (!removed.equals(lock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", key: " + keys);
                }
                ((LockPool) this.secondary).offer(removed);
            }
        }
        // The underlying lock is released after the synchronized block, so this object's monitor
        // is not held while unlocking.
        lock.lock.unlock();
    }

    @Override
    public void releaseBitmap(final Bitmap bitmap) {
        final KeyPool keyPool = (KeyPool) this.primary;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Bitmap.Config config = bitmap.getConfig();
        final PoolKey polled = (PoolKey) ((Queue) keyPool.queue).poll();
        final SizeConfigKey key = (SizeConfigKey) (polled == null ? keyPool.create() : polled);
        key.width = width;
        key.height = height;
        key.config = config;
        ((TaggedHolder) this.secondary).putEntry(key, bitmap);
    }

    @Override
    public Bitmap obtainBitmap(final int width, final int height, final Bitmap.Config config) {
        final KeyPool keyPool = (KeyPool) this.primary;
        final PoolKey polled = (PoolKey) ((Queue) keyPool.queue).poll();
        final SizeConfigKey key = (SizeConfigKey) (polled == null ? keyPool.create() : polled);
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((TaggedHolder) this.secondary).getFromPool(key);
    }

    /**
     * A new key gets its own group, linked at the tail so it counts as least recently used until
     * it is looked up; for a key already present the existing group is reused and the passed key
     * goes back through offer, since the map already holds an equal one.
     */
    public void putEntry(final PoolKey key, final Object value) {
        LinkedEntry entry = (LinkedEntry) ((Map) this.secondary).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.prev.next = entry.next;
            entry.next.prev = entry.prev;
            // Insert just before the head, making it the least recently used group.
            final LinkedEntry first = (LinkedEntry) this.primary;
            entry.prev = first.prev;
            entry.next = first;
            (first.prev = entry).prev.next = entry;
            ((Map) this.secondary).put(key, entry);
        }
        else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        // Values are appended, and both getFromPool and pollEvictable remove from the end, so each
        // group hands back its most recently added value first.
        entry.values.add(value);
    }

    /**
     * Unlike putEntry, every lookup moves the group to the front, right after the head, so groups
     * that are asked for survive pollEvictable longest. A miss still creates and links an empty
     * group, which keeps the passed key in the map until pollEvictable prunes it.
     */
    public Object getFromPool(final PoolKey key) {
        LinkedEntry entry = (LinkedEntry) ((Map) this.secondary).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            ((Map) this.secondary).put(key, entry);
        } else {
            key.offer();
        }
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        // Move right after the head, making it the most recently used group.
        entry.prev = (LinkedEntry) this.primary;
        // Order matters: next must be read from the head before the last line overwrites
        // head.next.
        entry.next = entry.prev.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        Object remove = null;
        if (entry.values != null && entry.values.size() > 0) {
            remove = entry.values.remove(entry.values.size() - 1);
        }
        return remove;
    }

    @Override
    public void bindArgs(final ArgumentBinder binder) {
        // Binds each argument in secondary by its runtime type, and a null array binds nothing.
        // Float is widened and bound as a double; Integer, Short and Byte are widened to long;
        // Boolean binds true as 1 and false as 0. For example, {"a", 5, null} binds a string at 1,
        // the long 5 at 2 and null at 3. Any other type throws IllegalArgumentException naming its
        // index.
        final Object[] args = (Object[]) this.secondary;
        if (args != null) {
            for (int length = args.length, j = 0; j < length; ++j) {
                final Object arg = args[j];
                // Bind positions are 1-based.
                final int index = j + 1;
                if (arg == null) {
                    binder.bindNull(index);
                } else if (arg instanceof byte[]) {
                    binder.bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float) {
                    binder.bindDouble(((Float) arg).floatValue(), index);
                } else if (arg instanceof Double) {
                    binder.bindDouble(((Double) arg).doubleValue(), index);
                } else if (arg instanceof Long) {
                    binder.bindLong(((Long) arg).longValue(), index);
                } else if (arg instanceof Integer) {
                    binder.bindLong(((Integer) arg).intValue(), index);
                } else if (arg instanceof Short) {
                    binder.bindLong(((Short) arg).shortValue(), index);
                } else if (arg instanceof Byte) {
                    binder.bindLong(((Byte) arg).byteValue(), index);
                } else if (arg instanceof String) {
                    binder.bindString(index, (String) arg);
                } else {
                    if (!(arg instanceof Boolean)) {
                        throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                    }
                    binder.bindLong(((Boolean) arg).booleanValue() ? 1L : 0L, index);
                }
            }
        }
    }

    public void setLifecycleState(final LifecycleState lifecycleState) {
        // Writes the state into liveData.f under the liveData.a monitor, and posts liveData.j to
        // the main thread only when f still equalled b0_2.k before this write.
        final androidx.lifecycle.b0_2 liveData = (androidx.lifecycle.b0_2) this.primary;
        boolean postNeeded = false;
        synchronized (liveData.a) {
            if (liveData.f == androidx.lifecycle.b0_2.k) {
                postNeeded = true;
            }
            liveData.f = lifecycleState;
        }
        if (postNeeded) {
            // The post happens outside the synchronized block.
            TaskExecutor.getInstance().postToMainThread(liveData.j);
        }
        // The result in secondary is completed with the state for SuccessState, or with its cause
        // for FailureState; any other state leaves it untouched.
        if (lifecycleState instanceof SuccessState) {
            ((SettableResult) this.secondary).set((SuccessState) lifecycleState);
        } else if (lifecycleState instanceof FailureState) {
            ((SettableResult) this.secondary).setException(((FailureState) lifecycleState).cause);
        }
    }

    public TaggedHolder(Context context, StateListener listener) {
        this.kind = 17;
        this.primary = context;
        // Kind 17 keeps the context and a StateReceiver built from this object and the listener.
        this.secondary = new StateReceiver(this, listener);
    }

    public TaggedHolder(ViewPager viewPager) {
        this.kind = 13;
        this.secondary = viewPager;
        // Kind 13 keeps the pager and one Rect that every onApplyWindowInsets call overwrites.
        this.primary = new Rect();
    }

    public TaggedHolder(CardView cardView) {
        this.kind = 4;
        // Kind 4 keeps only the card, which setShadowPadding updates.
        this.secondary = cardView;
    }

    public TaggedHolder(TextView textView) {
        this.kind = 2;
        // Makes a null argument throw NullPointerException here rather than at first use.
        textView.getClass();
        this.primary = textView;
    }

    public TaggedHolder(EditText textView) {
        this.kind = 1;
        this.primary = textView;
        // Kind 1 pairs the edit text with an EmojiHelper for the same view; wrapInputConnection,
        // filterKeyListener and applyEmojiAttributes go through that helper.
        this.secondary = new EmojiHelper(textView);
    }

    public TaggedHolder(int kind, Object primary) {
        this.kind = kind;
        this.primary = primary;
    }

    public TaggedHolder(g10 helper) {
        this.kind = 10;
        this.primary = helper;
        // Keeps the helper and one t1_2 instance that isViewInBounds and findView refill on every
        // check.
        this.secondary = new t1_2();
    }

    @Override
    public Drawable getHomeIndicator() {
        // Reads the theme's homeAsUpIndicator under the action bar style, using the action bar's
        // themed context when there is one, and recycles the TypedArray before returning; the
        // result is null when the theme defines no indicator.
        TypedArray a = this.getContext2().obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable result = a.getDrawable(0);
        a.recycle();
        return result;
    }

    @Override
    public void setActionBarDisplay(IndicatorDrawable indicator, int descriptionRes) {
        // Does nothing when the activity has no action bar.
        ActionBar ab = ((Activity) this.primary).getActionBar();
        if (ab != null) {
            ActionBarHelper.setUpIndicator(ab, indicator);
            ActionBarHelper.setUpDescription(ab, descriptionRes);
        }
    }

    @Override
    public void setActionBarTitleMode(int options) {
        ActionBar ab = ((Activity) this.primary).getActionBar();
        if (ab != null) {
            ActionBarHelper.setUpDescription(ab, options);
        }
    }

    @Override
    public boolean hasDisplayHomeAsUp() {
        ActionBar bar = ((Activity) this.primary).getActionBar();
        // 4 is the value of ActionBar.DISPLAY_HOME_AS_UP, so this reports whether Up is shown; an
        // activity without an action bar counts as false.
        return bar != null && (bar.getDisplayOptions() & 4) != 0;
    }

    @Override
    public Context getContext2() {
        ActionBar actionBar = ((Activity) this.primary).getActionBar();
        // Without an action bar the activity itself serves as the context.
        return actionBar != null ? actionBar.getThemedContext() : (Activity) this.primary;
    }

    /**
     * A result code of 0 posts a FontRunnable with the typeface; any other code posts a
     * DeferredRunnable carrying that code. Either way delivery goes through the handler in
     * secondary, and nothing reaches the callback directly from this method.
     */
    public void onFontResult(TypefaceResult result) {
        int code = result.resultCode;
        if (code == 0) {
            FontCallback callback = (FontCallback) this.primary;
            ((Handler) this.secondary).post(new FontRunnable(this, callback, result.typeface, 0));
        } else {
            FontCallback callback = (FontCallback) this.primary;
            ((Handler) this.secondary).post(new DeferredRunnable(this, callback, code, 5, 0));
        }
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        ((CardView) this.secondary).z.set(left, top, right, bottom);
        CardView card = (CardView) this.secondary;
        // Each side passed to CardView.a is the new padding plus the matching side of card.y; for
        // example a left of 4 with card.y.left 8 gives 12.
        CardView.a(card, left + card.y.left, top + card.y.top, right + card.y.right, bottom + card.y.bottom);
    }

    public TaggedHolder(boolean Boolean) {
        this.kind = 27;
        if (Boolean) {
            // true gives a reversed animator that runs from 1 down to 0.
            this.primary = ValueAnimator.ofFloat(new float[] { 1.0f, 0.0f });
        } else {
            this.primary = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
        }
    }

    public void addUpdateCallback(final UpdateCallback c) {
        ((ValueAnimator) this.primary).addUpdateListener(new UpdateListener(this, 0, c));
    }

    /**
     * Adds a listener built from this object on each call while secondary holds an EndCallback, so
     * calling twice adds it twice; the same animator is returned every time.
     */
    public ValueAnimator createAnimator() {
        if ((EndCallback) this.secondary != null) {
            ((ValueAnimator) this.primary).addListener(new androidx.appcompat.widget.d_2(3, this));
        }
        return (ValueAnimator) this.primary;
    }

    /**
     * Chooses the start bound from one of two getters on helper.x, depending on whether helper.w
     * is 0, and takes the end bound from j. It then fills the shared t1_2 with both bounds and the
     * view's two edges from f and c, and asks it with the fixed flag mask 0x6003. The t1_2 is
     * overwritten on every call.
     */
    public boolean isViewInBounds(final View view) {
        final g10 helper = (g10) (u1_2) this.primary;
        final int parentStart;
        switch (helper.w) {
            case 0:
                parentStart = ((androidx.recyclerview.widget.r0_2) helper.x).C();
                break;
            default:
                parentStart = ((androidx.recyclerview.widget.r0_2) helper.x).E();
                break;
        }
        ((t1_2) this.secondary).b = parentStart;
        ((t1_2) this.secondary).c = ((g10) (u1_2) this.primary).j();
        ((t1_2) this.secondary).d = ((g10) (u1_2) this.primary).f(view);
        ((t1_2) this.secondary).e = ((g10) (u1_2) this.primary).c(view);
        ((t1_2) this.secondary).a = (0 | 0x6003);
        return ((t1_2) this.secondary).a();
    }

    /**
     * Walks child indexes from start toward end, excluding end, and steps down when end is below
     * start: start 0, end 3 visits 0, 1, 2, while start 3, end -1 visits 3, 2, 1, 0. The first
     * child matching preferredFlags is returned at once. A child matching acceptableFlags is
     * remembered, the last such child winning. A flag value of 0 skips that test, and start equal
     * to end returns null.
     */
    public View findView(final int start, final int end, final int preferredFlags, final int acceptableFlags) {
        final g10 helper = (g10) (u1_2) this.primary;
        final int parentStart;
        switch (helper.w) {
            case 0:
                parentStart = ((androidx.recyclerview.widget.r0_2) helper.x).C();
                break;
            default:
                parentStart = ((androidx.recyclerview.widget.r0_2) helper.x).E();
                break;
        }
        final int parentEnd = helper.j();
        final int step = (end > start) ? 1 : -1;
        View view = null;
        for (int i = start; i != end; i += step) {
            final View child = ((androidx.recyclerview.widget.r0_2) ((g10) (u1_2) this.primary).x).u(i);
            final int childStart = ((g10) (u1_2) this.primary).f(child);
            final int childEnd = ((g10) (u1_2) this.primary).c(child);
            final t1_2 secondary = (t1_2) this.secondary;
            secondary.b = parentStart;
            secondary.c = parentEnd;
            secondary.d = childStart;
            secondary.e = childEnd;
            if (preferredFlags != 0) {
                ((t1_2) this.secondary).a = (0 | preferredFlags);
                if (((t1_2) this.secondary).a()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                ((t1_2) this.secondary).a = (0 | acceptableFlags);
                if (((t1_2) this.secondary).a()) {
                    view = child;
                }
            }
        }
        return view;
    }

    public TaggedHolder(ArrayList positions, ArrayList values) {
        this.kind = 5;
        // The first list's Integers fill primary and the second list's Floats fill secondary,
        // index for index; the second list must be at least as long as the first, and a null
        // element fails when unboxed.
        int length = positions.size();
        this.primary = new int[length];
        this.secondary = new float[length];

        for (int j = 0; j < length; ++j) {
            ((int[]) this.primary)[j] = ((Integer) positions.get(j)).intValue();
            ((float[]) this.secondary)[j] = ((Float) values.get(j)).floatValue();
        }
    }

    public TaggedHolder(int startColour, int endColour) {
        this.kind = 5;
        this.primary = new int[] { startColour, endColour };
        // Two stops, at offsets 0 and 1.
        this.secondary = new float[] { 0.0F, 1.0F };
    }

    public TaggedHolder(int startColour, int middleColour, int endColour) {
        this.kind = 5;
        this.primary = new int[] { startColour, middleColour, endColour };
        // Three stops, with the middle colour at offset 0.5.
        this.secondary = new float[] { 0.0F, 0.5F, 1.0F };
    }

    /**
     * First use allocates max(index, 10) + 1 slots, so ensureCapacity(3) gives 11. Later growth
     * doubles the length until it exceeds index, for example 11 to 22 to 44 for index 30, and
     * keeps existing values. New slots hold -1, the same value clearArray and invalidateFrom
     * write.
     */
    public void ensureCapacity(int index) {
        if (this.primary == null) {
            this.primary = new int[Math.max(index, 10) + 1];
            Arrays.fill((int[]) this.primary, -1);
        } else if (index >= ((int[]) this.primary).length) {
            int[] temp = (int[]) this.primary;
            int n = temp.length;

            while (n <= index) {
                n *= 2;
            }

            this.primary = new int[n];
            System.arraycopy(temp, 0, this.primary, 0, temp.length);
            Arrays.fill((int[]) this.primary, temp.length, ((int[]) this.primary).length, -1);
        }
    }

    // Clears entries from the given position up to the next tracked item, returning where clearing stopped.
    public int invalidateFrom(int position) {
        // An item exactly at position is dropped first, then the first remaining item at or after
        // position is removed too and its position + 1 bounds the clearing. For example, with
        // length 20 and items at 5 and 9, position 5 drops both, clears slots 5 to 9 and returns
        // 10. Without such an item, everything from position to the end becomes -1 and the length
        // is returned. A missing array or a position past the end returns -1 and changes nothing.
        int[] spans = (int[]) this.primary;
        if (spans == null) {
            return -1;
        }
        if (position >= spans.length) {
            return -1;
        }
        int end = -1;
        List items = (List) this.secondary;
        if (items != null) {
            q1_2 match = null;
            // Searching from the back means the last item recorded at position is the one dropped.
            for (int i = items.size() - 1; i >= 0; i--) {
                q1_2 item = (q1_2) items.get(i);
                if (item.w == position) {
                    match = item;
                    break;
                }
            }
            if (match != null) {
                items.remove(match);
            }
            int size = items.size();
            int index = -1;
            for (int i = 0; i < size; i++) {
                if (((q1_2) items.get(i)).w >= position) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                q1_2 item = (q1_2) items.get(index);
                items.remove(index);
                end = item.w;
            }
        }
        if (end == -1) {
            Arrays.fill(spans, position, spans.length, -1);
            return spans.length;
        }
        end++;
        int min = Math.min(end, spans.length);
        Arrays.fill(spans, position, min, -1);
        return min;
    }

    /**
     * Opens length slots at index by shifting the tail right, filling the gap with -1 and moving
     * items at or after index up by length. For example, index 2 and length 3 on 11 slots moves
     * slots 2 to 7 into 5 to 10 and an item at 4 to 7. Values shifted past the end are lost, and
     * nothing happens without an array or with index past its end.
     */
    public void insertGap(int index, int length) {
        if (this.primary != null && index < ((int[]) this.primary).length) {
            int target = index + length;
            this.ensureCapacity(target);
            System.arraycopy(this.primary, index, this.primary, target, ((int[]) this.primary).length - index - length);
            Arrays.fill((int[]) this.primary, index, target, -1);
            if (this.secondary != null) {
                for (int i = ((List) this.secondary).size() - 1; i >= 0; --i) {
                    q1_2 map = (q1_2) ((List) this.secondary).get(i);
                    if (map.w >= index) {
                        map.w += length;
                    }
                }
            }
        }
    }

    /**
     * Closes length slots at index by shifting the tail left and filling the freed end with -1.
     * Items inside index to index + length - 1 are removed and later ones move down by length. For
     * example, index 2 and length 3 removes an item at 3 and moves one at 6 to 3.
     */
    public void removeGap(int index, int length) {
        if (this.primary != null && index < ((int[]) this.primary).length) {
            int target = index + length;
            this.ensureCapacity(target);
            System.arraycopy(this.primary, target, this.primary, index, ((int[]) this.primary).length - index - length);
            Arrays.fill((int[]) this.primary, ((int[]) this.primary).length - length, ((int[]) this.primary).length, -1);
            if (this.secondary != null) {
                // Walking backwards lets remove(i) run without shifting items that have not been
                // visited yet.
                for (int i = ((List) this.secondary).size() - 1; i >= 0; --i) {
                    q1_2 map = (q1_2) ((List) this.secondary).get(i);
                    if (map.w >= index) {
                        if (map.w < target) {
                            ((List) this.secondary).remove(i);
                        } else {
                            map.w -= length;
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the array's size but resets every slot to -1, and drops the item list entirely.
     */
    public void clearArray() {
        if ((int[]) this.primary != null) {
            Arrays.fill((int[]) this.primary, -1);
        }

        this.secondary = null;
    }

    public InputConnection wrapInputConnection(InputConnection info, EditorInfo fieldInfo) {
        EmojiHelper helper = (EmojiHelper) this.secondary;
        // A null connection yields null without consulting the helper's impl; helper.getClass()
        // still throws NullPointerException if no helper is set.
        if (info == null) {
            helper.getClass();
            return null;
        }
        return ((ActionCallback) helper.impl).onCreateInputConnection(info, fieldInfo);
    }

    public KeyListener filterKeyListener(KeyListener inputListener) {
        // Number key listeners pass through unchanged; every other listener goes through the
        // helper's impl.
        return !((inputListener instanceof NumberKeyListener)) ? ((ActionCallback) ((EmojiHelper) this.secondary).impl).getKeyListener(inputListener) : inputListener;
    }

    public void applyEmojiAttributes(AttributeSet attrs, int defStyle) {
        Context context = ((EditText) this.primary).getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.AppCompatTextView, defStyle, 0);
        // Emoji support defaults to on and is turned off only when the emojiCompatEnabled
        // attribute is present and false.
        boolean emojiEnabled = true;

        try {
            if (a.hasValue(Styleable.AppCompatTextView_emojiCompatEnabled)) {
                emojiEnabled = a.getBoolean(Styleable.AppCompatTextView_emojiCompatEnabled, true);
            }
        } finally {
            // Recycling in finally happens even if reading the attribute throws.
            a.recycle();
        }

        ((ActionCallback) ((EmojiHelper) this.secondary).impl).setEnabled(emojiEnabled);
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(final View view, WindowInsetsWrapper insets) {
        // The pager applies the insets itself first, and if that consumes them they are returned
        // unchanged.
        final WindowInsetsWrapper applied = ViewInsets.onApply(view, insets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        final Rect rect = (Rect) this.primary;
        rect.left = applied.getLeft();
        rect.top = applied.getTop();
        rect.right = applied.getRight();
        rect.bottom = applied.getBottom();
        // Every child is dispatched the same applied insets, not what an earlier child left, and
        // each side keeps the smallest value seen. For example, a pager top of 24 with children
        // reporting 24 and 0 yields a top of 0.
        for (int childCount = ((ViewPager) this.secondary).getChildCount(), i = 0; i < childCount; ++i) {
            final WindowInsetsWrapper child = ViewInsets.dispatch(((ViewPager) this.secondary).getChildAt(i), applied);
            rect.left = Math.min(child.getLeft(), rect.left);
            rect.top = Math.min(child.getTop(), rect.top);
            rect.right = Math.min(child.getRight(), rect.right);
            rect.bottom = Math.min(child.getBottom(), rect.bottom);
        }
        return applied.replace(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public String toString() {
        // Kind 7 prints its two EdgeInsets bounds, kind 20 prints its grouped list, and kinds
        // other than 7, 20 and 21 use Object.toString.
        if (this.kind != 7) {
            if (this.kind == 20) return "AttributeStrategy:\n  " + (TaggedHolder) this.secondary;
            if (this.kind == 21) {
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");

                boolean hasAtLeastOneItem = false;
                // Lists groups from the head's next, which is the most recently looked-up group,
                // as {key:count}, then trims the last ", "; one group prints "GroupedLinkedMap(
                // {k:2} )" and an empty list prints "GroupedLinkedMap(  )".
                for (LinkedEntry entry = ((LinkedEntry) this.primary).next; !entry.equals((LinkedEntry) this.primary); entry = entry.next) {
                    hasAtLeastOneItem = true;
                    sb.append('{').append(entry.key).append(':').append((entry.values != null) ? entry.values.size() : 0).append("}, ");
                }
                if (hasAtLeastOneItem) sb.delete(sb.length() - 2, sb.length());
                return sb.append(" )").toString();
            }
            return super.toString();
        }
        return "Bounds{lower=" + (EdgeInsets) this.primary + " upper=" + (EdgeInsets) this.secondary + "}";
    }

    @Override
    public Object loadData(LoadPriority priority) throws IOException {
        // Kind 18 wraps the byte array in primary as a stream; every other kind fetches both
        // sources through openImageInput.
        switch (this.kind) {
            case 18:
                return new ByteArrayInputStream((byte[]) this.primary);
            default:
                return this.openImageInput(priority);
        }
    }

    @Override
    public String getId() {
        // Kind 18 returns the id in secondary; kind 24 uses primary's id and falls back to
        // secondary's only when primary is null; other kinds return one fixed string.
        switch (this.kind) {
            case 18:
                return (String) this.secondary;
            case 24:
                Fetcher videoType = (Fetcher) this.primary;
                return videoType != null ? videoType.getId() : ((Fetcher) this.secondary).getId();
            default:
                return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
        }
    }

    @Override
    public int getBitmapSize(final Bitmap bitmap) {
        return Util.getByteSize(bitmap);
    }

    /**
     * Each source is optional, and the result may hold a stream, a descriptor or both; with
     * neither fetcher present both fields are null. A stream failure is written to the verbose log
     * and tolerated only when a descriptor fetcher exists.
     */
    public StreamOrDescriptor openImageInput(final LoadPriority priority) throws IOException {
        Fetcher streamFetcher = (Fetcher) this.primary;
        InputStream resource = null;
        if (streamFetcher != null) {
            try {
                resource = (InputStream) ((Fetcher) this.primary).loadData(priority);
            } catch (Exception e) {
                if (Log.isLoggable("IVML", 2)) {
                    Log.v("IVML", "Exception fetching input stream, trying ParcelFileDescriptor", e);
                }
                if ((Fetcher) this.secondary == null) {
                    // Rethrows only when no descriptor fetcher can take over.
                    throw e;
                }
            }
        }
        ParcelFileDescriptor resource2 = null;
        if ((Fetcher) this.secondary != null) {
            try {
                resource2 = (ParcelFileDescriptor) ((Fetcher) this.secondary).loadData(priority);
            } catch (Exception ex) {
                if (Log.isLoggable("IVML", 2)) {
                    Log.v("IVML", "Exception fetching ParcelFileDescriptor", ex);
                }
                // Rethrows only when the stream also gave nothing, so a usable stream is kept
                // despite a descriptor error.
                if (resource == null) {
                    throw ex;
                }
            }
        }
        return new StreamOrDescriptor(resource, resource2);
    }

    @Override
    public String describe(Bitmap bitmap) {
        // Uses the same text as getCacheKey, so logs and cache keys match.
        return describeSize(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public void cancel() {
        // Kind 18 ignores the call, kind 19 detaches a callback from a load job, and every other
        // kind cancels whichever of its two fetchers is present.
        switch (this.kind) {
            case 18:
                break;
            case 19:
                final LoadJob job = (LoadJob) this.primary;
                final ResourceCallback callback = (ResourceCallback) this.secondary;
                job.getClass();
                Util.checkThread();
                if (job.hasResource || job.hasException) {
                    // Callbacks cannot be removed once a result is being delivered, so they are ignored instead.
                    if (job.ignoredCallbacks == null) {
                        job.ignoredCallbacks = new HashSet<>();
                    }
                    job.ignoredCallbacks.add(callback);
                } else {
                    // Before completion the callback is removed. When it was the last one and the
                    // job is neither finished nor already cancelled, the whole load is stopped:
                    // the runner and task are flagged, the fetcher is cancelled, the future is
                    // cancelled and the job is marked cancelled.
                    job.callbacks.remove(callback);
                    if (job.callbacks.isEmpty() && !job.hasException && !job.hasResource && !job.cancelled) {
                        final LoadRunner runner = job.runner;
                        runner.cancelled = true;
                        final DecodeTask task = runner.task;
                        task.cancelled = true;
                        task.fetcher.cancel();
                        final Future future = job.future;
                        if (future != null) {
                            // Passing true lets the future interrupt a thread that is already
                            // running the task.
                            future.cancel(true);
                        }
                        job.cancelled = true;
                        final android.support.v4.media.b_2 listener = job.listener;
                        final Key key = job.key;
                        listener.getClass();
                        Util.checkThread();
                        // The key's map entry is removed only while it still maps to this job, so
                        // a different job filed under the same key stays.
                        if (job.equals((LoadJob) ((Map) listener.w).get(key))) {
                            ((Map) listener.w).remove(key);
                        }
                    }
                }
                break;
            default:
                final Fetcher first = (Fetcher) this.primary;
                if (first != null) {
                    first.cancel();
                }
                final Fetcher second = (Fetcher) this.secondary;
                if (second != null) {
                    second.cancel();
                }
        }
    }

    @Override
    public void cleanup() {
        // Kind 18 has nothing to release; every other kind cleans up whichever of its two fetchers
        // is present.
        switch (this.kind) {
            case 18:
                return;
            default:
                final Fetcher first = (Fetcher) this.primary;
                if (first != null) {
                    first.cleanup();
                }
                final Fetcher second = (Fetcher) this.secondary;
                if (second != null) {
                    second.cleanup();
                }
        }
    }
}
