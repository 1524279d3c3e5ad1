// Moved unchanged out of d_2.java (kept out of the build): the second constructor, its helper
// methods and the run() cases that nothing in the app constructs and that need library internals.
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.y1_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.f0_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.andexert.library.RippleView;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.internal.ads.lu;
import app.appset.AppSetIdStore;
import app.collect.ImmutableItems;
import app.concurrent.PendingResult;
import app.db.TableInvalidationTracker;
import app.db.TrackedObserver;
import app.db.sqlite.WrappedDatabase;
import app.drag.DragHelper;
import app.drawable.AnimatedContainerDrawable;
import app.drawer.DrawerDragCallback;
import app.drawer.DrawerLayoutParams;
import app.ids3.HomeListener;
import app.menu.PanelMenu;
import app.scroll.ListAutoScroller;
import app.scroll.ListScrollCompat;
import app.scroll.RampScroller;
import app.service.ResultCallback;
import app.service.ServiceConnector;
import app.service.ServiceResult;
import app.service.ServiceResults;
import app.taptarget.ActionRequest;
import app.taptarget.TargetLayoutTask;
import app.ui.widget.ActivityHolder;
import app.ui.widget.TaggedHolder;
import app.ui.widget.ToolbarPanel;
import app.view.ViewPostCompat;
import app.work.FailureResult;
import app.work.RetryResult;
import app.work.WorkLogger;
import app.work.WorkResult;
import app.work.constraints.ConstraintsTracker;
import app.work.futures.ResultFuture;
import app.work.impl.WorkRuntime;
import app.work.spec.WorkSpecRecord;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;
import v4.AdRequestRunner;

   /**
    * Keeps the given AppSetIdStore in x, where the default case of run() reads it back with a
    * cast, and stores 29 in w.
    */
   public d_2(AppSetIdStore store) {
      this.w = 29;
      this.x = store;
   }

   /**
    * Refreshes which tables are marked invalidated while holding the close lock's read lock, and
    * returns early when there is nothing to do. The read lock is released in the finally block on
    * every path, including the early returns. Any table ids that a() reads end up in set, and set
    * stays null if any guard fails or the query throws.
    */
   private void b() {
      // The read side of closeLock is taken for the whole refresh, so this work runs while no
      // holder of the write side is active.
      Lock lock = ((TableInvalidationTracker) this.x).database.closeLock.readLock();
      Set set = null;
      try {
         lock.lock();
         // Nothing is refreshed until the tracker reports that it is initialized.
         if (!((TableInvalidationTracker) this.x).ensureInitialized()) {
            return;
         }

         // The compareAndSet lets only one caller consume a pending refresh. If the flag is
         // already false, the method returns. Once this check passes, the flag stays cleared even
         // when a later guard returns early.
         if (!((TableInvalidationTracker) this.x).pendingRefresh.compareAndSet(true, false)) {
            return;
         }

         // The refresh is skipped while the writable database is inside a transaction. Reading the
         // log at that point would run inside that transaction.
         if (((WrappedDatabase) ((TableInvalidationTracker) this.x).database.openHelper.getWritableDatabase()).delegate.inTransaction()) {
            return;
         }

         // With write-ahead logging, a() runs inside its own transaction, so reading the log and
         // running the cleanup statement commit together. endTransaction in the finally block ends
         // the transaction even if a() throws.
         if (((TableInvalidationTracker) this.x).database.writeAheadLogging) {
            WrappedDatabase database = (WrappedDatabase) ((TableInvalidationTracker) this.x).database.openHelper.getWritableDatabase();
            database.beginTransaction();

            try {
               set = this.a();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } else {
            // Without write-ahead logging, a() runs directly, with no surrounding transaction.
            set = this.a();
         }
      } catch (IllegalStateException | SQLiteException e1) {
         // A closed or failing database is only logged. set stays null, so the observer step below
         // is skipped.
         Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e1);
      } finally {
         lock.unlock();
      }

      if (set != null && !set.isEmpty()) {
         synchronized (((TableInvalidationTracker) this.x).observerMap) {
            Iterator iterator = ((TableInvalidationTracker) this.x).observerMap.iterator();
            if (iterator.hasNext()) {
               ((TrackedObserver) ((Map.Entry) iterator.next()).getValue()).getClass();
               throw null;
            }
         }
      }
   }

   /**
    * Runs the delegate worker named in the input data, but only when the constraints of this
    * worker's spec are met, and writes the outcome into worker.E. A missing class name, a factory
    * that returns no worker and a missing work spec each record a failure. Unmet constraints
    * record a retry.
    */
   private void c() {
      ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.x;
      // An input value that is not a String is treated the same as a missing one, through the null
      // below.
      Object value = worker.getInputData().values.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
      String className;
      if (value instanceof String) {
         className = (String) value;
      } else {
         className = null;
      }

      // TextUtils.isEmpty is true for both null and "", so either case records a failure.
      if (TextUtils.isEmpty(className)) {
         WorkLogger.get().error(ConstraintTrackingWorker.G, "No worker to delegate to.");
         FailureResult failure = new FailureResult();
         worker.E.set(failure);
      } else if ((worker.F = worker.getWorkerFactory().createWorker(worker.getApplicationContext(), className, worker.B)) == null) {
         // This branch is reached after the factory has returned null. The assignment in the
         // condition has already stored that null in worker.F.
         WorkLogger.get().debug(ConstraintTrackingWorker.G, "No worker to delegate to.");
         FailureResult failure = new FailureResult();
         worker.E.set(failure);
      } else {
         // The spec is looked up by the worker id as a string. A missing row is recorded as a
         // failure and no tracker is created.
         WorkSpecRecord workSpec = WorkRuntime.getInstance(worker.getApplicationContext()).database.workSpecDao().getWorkSpec(worker.getId().toString());
         if (workSpec == null) {
            FailureResult failure = new FailureResult();
            worker.E.set(failure);
         } else {
            // The tracker receives this worker as its callback, and replace() gives it exactly one
            // spec to watch, so the check below applies only to this worker's id.
            ConstraintsTracker tracker = new ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
            tracker.replace(Collections.singletonList(workSpec));
            // areAllConstraintsMet is checked once, here, before the delegate starts. If it is
            // false, the else branch records a retry instead of starting the delegate.
            if (tracker.areAllConstraintsMet(worker.getId().toString())) {
               WorkLogger.get().debug(ConstraintTrackingWorker.G, String.format("Constraints met for delegate %s", className));

               try {
                  // The delegate's future gets a j_2 listener that runs on the background
                  // executor, so completion is handled off the calling thread.
                  PendingResult future = worker.F.startWork();
                  androidx.appcompat.widget.j_2 listener = new androidx.appcompat.widget.j_2(worker, 10, future);
                  Executor backgroundExecutor = worker.getBackgroundExecutor();
                  ((ResultFuture) future).addListener(listener, backgroundExecutor);
               } catch (Throwable e1) {
                  WorkLogger logger = WorkLogger.get();
                  String tag = ConstraintTrackingWorker.G;
                  logger.debug(tag, String.format("Delegated worker %s threw exception in startWork.", className), e1);
                  // The lock C is held while D is read and E is set. When D is set, a retry is
                  // recorded; otherwise a failure is recorded.
                  synchronized (worker.C) {
                     if (worker.D) {
                        WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.");
                        RetryResult retry = new RetryResult();
                        worker.E.set(retry);
                     } else {
                        FailureResult failure = new FailureResult();
                        worker.E.set(failure);
                     }
                  }
               }
            } else {
               // Unmet constraints record a retry, not a failure, so the work can be scheduled
               // again.
               WorkLogger.get().debug(ConstraintTrackingWorker.G, String.format("Constraints not met for delegate %s. Requesting retry.", className));
               RetryResult retry = new RetryResult();
               worker.E.set(retry);
            }
         }
      }
   }

   /**
    * Collects the integer in the first column of every log row whose invalidated column is 1. For
    * example, rows with ids 2 and 5 give {2, 5}, and the cleanup statement then runs once.
    */
   public final HashSet a() {
      HashSet set = new HashSet<>();
      // Selecting all columns relies on the table id being column 0, which is what
      // cursor.getInt(0) reads.
      TaggedHolder query = new TaggedHolder("SELECT * FROM room_table_modification_log WHERE invalidated = 1;");
      Cursor cursor = ((TableInvalidationTracker) this.x).database.query(query);

      try {
         while (cursor.moveToNext()) {
            set.add(cursor.getInt(0));
         }
      } finally {
         // The cursor is closed in finally, so it is released even if reading a row throws.
         cursor.close();
      }

      // The cleanup update runs only when at least one row was found. An empty result leaves the
      // log untouched.
      if (!set.isEmpty()) {
         ((TableInvalidationTracker) this.x).cleanupStatement.executeUpdateDelete();
      }

      return set;
   }
         /**
          * The call runs, and only an IllegalStateException whose message exactly matches the
          * onSaveInstanceState text is swallowed. Any other IllegalStateException is rethrown.
          */
         case 0:
            try {
               h_2.access$001((h_2) this.x);
            } catch (IllegalStateException e1) {
               if (!TextUtils.equals(e1.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                  throw e1;
               }
            }

            return;
         /**
          * Rebuilds the toolbar's menu through the window callback for panel 0.
          */
         case 1: {
            ToolbarPanel panel = (ToolbarPanel) this.x;
            Window.Callback callback = panel.windowCallback;
            Menu menu = panel.getMenu();
            PanelMenu panelMenu;
            if (menu instanceof PanelMenu) {
               panelMenu = (PanelMenu) menu;
            } else {
               panelMenu = null;
            }

            // Change dispatch is paused only when the menu is a PanelMenu. Any other Menu is
            // rebuilt without pausing.
            if (panelMenu != null) {
               panelMenu.stopDispatchingChanges();
            }

            try {
               menu.clear();
               // If either create or prepare returns false, the menu is cleared again, so a
               // half-built menu is never left showing. The short-circuit means prepare is not
               // called when create returns false.
               if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                  menu.clear();
               }
            } finally {
               // Dispatch resumes in finally, so an exception from the callback still re-enables
               // change events.
               if (panelMenu != null) {
                  panelMenu.startDispatchingChanges();
               }
            }

            return;
         }
         /**
          * The drawable's animation is started, and invalidateSelf schedules a redraw so the first
          * frame shows.
          */
         case 2: {
            AnimatedContainerDrawable drawable = (AnimatedContainerDrawable) this.x;
            drawable.animate(true);
            drawable.invalidateSelf();
            return;
         }
         case 3: {
            y1_2 view = (y1_2) this.x;
            view.H = null;
            view.drawableStateChanged();
            return;
         }
         /**
          * The chain of null checks turns this case into a no-op when the toolbar has no menu view
          * or the menu view has no presenter.
          */
         case 4: {
            ActionMenuView menuView = ((Toolbar) this.x).w;
            if (menuView != null) {
               androidx.appcompat.widget.n_2 presenter = menuView.P;
               if (presenter != null) {
                  presenter.n();
               }
            }

            return;
         }
         case 5: {
            // Scrolls the list by one step and reposts itself while the ramp runs.
            ListAutoScroller helper = (ListAutoScroller) this.x;
            // When animating is false, nothing runs and the task is not reposted, which ends the
            // loop.
            if (helper.animating) {
               // A pending reset restarts the ramp at the current animation time. stopTime is set
               // to -1, and deltaTime is set equal to startTime, so the first delta below is
               // measured from this restart.
               if (helper.needsReset) {
                  helper.needsReset = false;
                  RampScroller resetScroller = helper.scroller;
                  long startTime = resetScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                  resetScroller.stopTime = -1L;
                  resetScroller.deltaTime = startTime;
                  resetScroller.stopValue = 0.5F;
               }

               RampScroller scroller = helper.scroller;
               boolean finished;
               // The ramp counts as finished only after a positive stopTime plus rampDownDuration
               // has passed. A stopTime of -1 never finishes.
               if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) {
                  finished = true;
               } else {
                  finished = false;
               }

               if (!finished && helper.shouldAnimate()) {
                  // The synthetic event, with action 3 and obtained at the current uptime, goes to
                  // the target once per needsCancel request. It is recycled right after dispatch.
                  if (helper.needsCancel) {
                     helper.needsCancel = false;
                     long uptimeMillis = SystemClock.uptimeMillis();
                     MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                     helper.target.onTouchEvent(event);
                     event.recycle();
                  }

                  // deltaTime is 0 only if the scroller was never started, because both the reset
                  // above and each step below write a time into it.
                  if (scroller.deltaTime == 0L) {
                     throw new RuntimeException("Cannot compute scroll delta before calling start()");
                  }

                  long now = AnimationUtils.currentAnimationTimeMillis();
                  float value = scroller.getValueAt(now);
                  long elapsed = now - scroller.deltaTime;
                  scroller.deltaTime = now;
                  // The factor 4v - 4v² is 0 at v = 0 and at v = 1, and peaks at 1 for v = 0.5.
                  // For example, with v = 0.5, 16 ms elapsed and targetVelocityY 2, deltaY = 16 ×
                  // 1 × 2 = 32. The result is truncated toward zero.
                  int deltaY = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.targetVelocityY);
                  ListScrollCompat.scrollListBy(helper.targetList, deltaY);
                  View target = helper.target;
                  // The task reposts itself for the next animation frame, so each frame scrolls by
                  // the time elapsed since the previous one.
                  ViewPostCompat.postOnAnimation(target, this);
               } else {
                  // The loop stops when the ramp has finished or shouldAnimate returns false.
                  // Clearing animating makes any later run of this task a no-op.
                  helper.animating = false;
               }
            }

            return;
         }
         case 6:
            ((DragHelper) this.x).setDragState(0);
            return;
         case 7: {
            // Lets the closed drawer peek out from its edge.
            DrawerDragCallback callback = (DrawerDragCallback) this.x;
            // The drawer is slid to where only edgeSize pixels of it show. For a left drawer 300
            // px wide with edgeSize 20, left is -280. For the right side in a 1080 px layout, left
            // is 1060.
            int edgeSize = callback.dragHelper.edgeSize;
            boolean leftEdge;
            if (callback.gravity == 3) {
               leftEdge = true;
            } else {
               leftEdge = false;
            }

            DrawerLayout layout = callback.drawerLayout;
            View drawer;
            int left;
            if (leftEdge) {
               drawer = layout.d(3);
               // When no left drawer exists, left is just edgeSize. The drawer != null check below
               // then skips the slide.
               left = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
            } else {
               drawer = layout.d(5);
               left = layout.getWidth() - edgeSize;
            }

            // The drawer is slid only when it is further hidden than the peek position (left of it
            // on the left side, right of it on the right side) and layout.h(drawer) is 0. A drawer
            // already at or past that position is left alone.
            if (drawer != null && (leftEdge && drawer.getLeft() < left || !leftEdge && drawer.getLeft() > left)
                    && layout.h(drawer) == 0) {
               DrawerLayoutParams layoutParams = (DrawerLayoutParams) drawer.getLayoutParams();
               callback.dragHelper.smoothSlideViewTo(drawer, left, drawer.getTop());
               layoutParams.isPeeking = true;
               layout.invalidate();
               int otherGravity = callback.gravity == 3 ? 5 : 3;
               DrawerLayout otherLayout = callback.drawerLayout;
               View otherDrawer = otherLayout.d(otherGravity);
               if (otherDrawer != null) {
                  otherLayout.b(otherDrawer);
               }

               // The touch event with action 3 goes to every child only while N is false. N is set
               // afterwards, so a later peek skips this dispatch.
               if (!layout.N) {
                  long uptimeMillis = SystemClock.uptimeMillis();
                  MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                  int childCount = layout.getChildCount();

                  for (int i = 0; i < childCount; i++) {
                     layout.getChildAt(i).dispatchTouchEvent(event);
                  }

                  event.recycle();
                  layout.N = true;
               }
            }

            return;
         }
         /**
          * Under lock a, the pending value in f is swapped for b0_2.k. The value is then passed to
          * e outside the lock, so the lock is not held during that call.
          */
         case 8: {
            Object pending;
            synchronized (((b0_2) this.x).a) {
               pending = ((b0_2) this.x).f;
               ((b0_2) this.x).f = b0_2.k;
            }

            ((b0_2) this.x).e(pending);
            return;
         }
         /**
          * ON_PAUSE is dispatched when x is 0, and y is set along with it. ON_STOP additionally
          * needs w to be 0 and y set, so this case never dispatches a stop without a pause having
          * been recorded first.
          */
         case 9: {
            f0_2 owner = (f0_2) this.x;
            if (owner.x == 0) {
               owner.y = true;
               owner.B.e(androidx.lifecycle.m_2.ON_PAUSE);
            }

            if (owner.w == 0 && owner.y) {
               owner.B.e(androidx.lifecycle.m_2.ON_STOP);
               owner.z = true;
            }

            return;
         }
         case 10:
            this.b();
            return;
         case 11: {
            ViewPager pager = (ViewPager) this.x;
            // The scroll state is set to 0 before populate runs, so populate sees the pager as
            // settled.
            pager.setScrollState(0);
            pager.populate();
            return;
         }
         case 12: {
            Object worker = this.x;

            try {
               // Any Throwable from doWork, not only an Exception, is stored on B as the failure,
               // so the future always completes.
               WorkResult result = ((Worker) worker).doWork();
               ((Worker) worker).B.set(result);
            } catch (Throwable e1) {
               ((Worker) worker).B.setException(e1);
            }

            return;
         }
         case 13:
            this.c();
            return;
         case 14:
            ((RippleView) this.x).invalidate();
            return;
         /**
          * The listener receives the timeout result with an empty item list.
          */
         case 15: {
            ResultCallback callback = (ResultCallback) this.x;
            ServiceResult result = ServiceResults.TIMEOUT_RESULT;
            ImmutableItems items = ImmutableItems.EMPTY;
            ((HomeListener) callback).onListResult(result, items);
            return;
         }
         /**
          * The client's connection state is set to 0 and its service reference is cleared before
          * notifying, so a listener that checks the client sees it disconnected.
          */
         case 16: {
            ServiceConnector connector = (ServiceConnector) this.x;
            connector.client.connectionState = 0;
            connector.client.service = null;
            connector.notifySetupFinished(ServiceResults.TIMEOUT_RESULT);
            return;
         }
         /**
          * The listener receives the timeout result with a fresh empty list.
          */
         case 17:
            ((HomeListener) this.x).onDetailsResult(ServiceResults.TIMEOUT_RESULT, new ArrayList<>());
            return;
         case 18:
            ((HomeListener) this.x).onResult(ServiceResults.TIMEOUT_RESULT);
            return;
         case 25: {
            // Lays out the tap target once the view has bounds. It throws if the target has no
            // bounds yet.
            int[] location = new int[2];
            TargetLayoutTask task = (TargetLayoutTask) this.x;
            Rect targetBounds = task.targetView.targetBounds;
            Rect bounds = task.target.bounds;
            if (bounds == null) {
               throw new IllegalStateException("Requesting bounds that are not set! Make sure your target is ready");
            }

            // The target's screen bounds are copied and then converted to view-local coordinates.
            // For example, a target at (500, 800) in a view located at (0, 100) becomes (500,
            // 700).
            targetBounds.set(bounds);
            task.targetView.getLocationOnScreen(location);
            task.targetView.targetBounds.offset(-location[0], -location[1]);
            // The vertical limits are the visible display frame, clamped to [0, display height].
            // For example, a frame top of -10 gives topBoundary 0.
            if (task.boundingParent != null) {
               WindowManager windowManager = (WindowManager) task.context.getSystemService("window");
               DisplayMetrics metrics = new DisplayMetrics();
               windowManager.getDefaultDisplay().getMetrics(metrics);
               Rect frame = new Rect();
               task.boundingParent.getWindowVisibleDisplayFrame(frame);
               task.targetView.topBoundary = Math.max(0, frame.top);
               task.targetView.bottomBoundary = Math.min(frame.bottom, metrics.heightPixels);
            }

            ActionRequest view = task.targetView;
            Drawable icon = view.tapTarget.icon;
            // The tinted bitmap is built only once, at the icon's intrinsic size, and then reused.
            // Turning tint off or having no icon clears it.
            if (view.tintTarget && icon != null) {
               if (view.tintedTarget == null) {
                  view.tintedTarget = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
                          Bitmap.Config.ARGB_8888);
                  Canvas canvas = new Canvas(view.tintedTarget);
                  // SRC_ATOP recolors only the icon's opaque pixels with the outer circle color.
                  // The filter is removed after drawing so the shared icon is left as it was.
                  icon.setColorFilter(new PorterDuffColorFilter(view.outerCirclePaint.getColor(), PorterDuff.Mode.SRC_ATOP));
                  icon.draw(canvas);
                  icon.setColorFilter(null);
               }
            } else {
               view.tintedTarget = null;
            }

            task.targetView.requestFocus();
            ActionRequest layoutView = task.targetView;
            layoutView.textBounds = layoutView.getTextBounds();
            int[] outerCircleCenterPoint = layoutView.getOuterCircleCenterPoint();
            layoutView.outerCircleCenter = outerCircleCenterPoint;
            int centerPointX = outerCircleCenterPoint[0];
            int centerPointY = outerCircleCenterPoint[1];
            Rect textBounds = layoutView.textBounds;
            Rect targetRect = layoutView.targetBounds;
            int centerX = targetRect.centerX();
            int centerY = targetRect.centerY();
            // The target area is treated as a square of 1.1 × targetRadius around the target
            // center. For example, 44 becomes (int) 48.4 = 48.
            int expandedRadius = (int) (layoutView.targetRadius * 1.1F);
            Rect expandedBounds = new Rect(centerX, centerY, centerX, centerY);
            int inset = -expandedRadius;
            expandedBounds.inset(inset, inset);
            // The outer circle must reach the farthest point of both the text bounds and the
            // expanded target square, measured from the circle's center, plus the padding.
            layoutView.calculatedOuterCircleRadius = Math.max(ActionRequest.maxDistanceToPoints(centerPointX, centerPointY, textBounds),
                    ActionRequest.maxDistanceToPoints(centerPointX, centerPointY, expandedBounds)) + layoutView.outerCirclePadding;
            ActionRequest shownView = task.targetView;
            // The expandStarted flag keeps the expand animation from restarting when this layout
            // runs again.
            if (!shownView.expandStarted) {
               shownView.expandAnimation.start();
               task.targetView.expandStarted = true;
            }

            return;
         }
         /**
          * A RemoteException from the call is logged and not rethrown, so the runnable always
          * returns normally.
          */
         case 26: {
            zzbh listener = ((AdRequestRunner) this.x).adLoader.w;
            if (listener != null) {
               try {
                  listener.zze(1);
               } catch (RemoteException e1) {
                  lu.zzk("Could not notify onAdFailedToLoad event.", e1);
               }
            }

            return;
         }
         case 27: {
            zzbh listener = ((zzew) this.x).w;
            if (listener != null) {
               try {
                  listener.zze(1);
               } catch (RemoteException e1) {
                  lu.zzk("Could not notify onAdFailedToLoad event.", e1);
               }
            }

            return;
         }
         case 28: {
            zzb task = (zzb) this.x;
            Thread.currentThread();
            task.zza();
            return;
         }
         default: {
            // Clears the stored app set ID once it has gone unused for too long.
            AppSetIdStore store = (AppSetIdStore) this.x;
            // A missing timestamp reads as -1, which disables expiry below.
            long lastUsedTime = store.context.getSharedPreferences("app_set_id_storage", 0)
                    .getLong("app_set_id_last_used_time", -1L);
            long expiryTime;
            // expiryTime is -1 only when no timestamp is stored, so the check below needs a stored
            // time that has passed.
            if (lastUsedTime != -1L) {
               expiryTime = lastUsedTime + 33696000000L;
            } else {
               expiryTime = -1L;
            }

            if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
               Context context = store.context;
               // The id and its timestamp are removed in two separate commits. A failure of the
               // first is only logged and does not stop the second.
               if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                  String packageName = String.valueOf(context.getPackageName());
                  Log.e("AppSet",
                          packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName)
                          : new String("Failed to clear app set ID generated for App "));
               }

               // If this commit fails while the first succeeded, the timestamp stays, and the next
               // run of this case tries to remove it again.
               if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time")
                       .commit()) {
                  String packageName = String.valueOf(context.getPackageName());
                  Log.e("AppSet",
                          packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName)
                          : new String("Failed to clear app set ID last used time for App "));
               }
            }

            return;
         }
