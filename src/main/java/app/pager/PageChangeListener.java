/*
 * Fans out pager events to three listener lists held in public fields. Selection events go, in
 * list order, to the callbacks in selectListeners. A scroll event first moves each OffsetEntry's
 * first-, last- or middle-page handler, depending on where the position falls. It then runs each
 * offsetListeners entry according to its kind: posting a runnable, cross-fading page colors on a
 * PageThemeActivity, or offsetting adapter page effects. Scroll-state changes are ignored.
 */
package app.pager;

import android.animation.ArgbEvaluator;
import android.content.res.ColorStateList;

import adapter.TabPagerAdapter;

import content.ContextUtils;

import effects.PageEffect;
import effects.ParallaxEffect;

import intro.PageListener;
import intro.PageThemeActivity;

import java.util.ArrayList;
import java.util.Iterator;

import offsets.OffsetEntry;

import runnables.PageOffsetRunnable;

import scroll.OnPageEventListener;

import views.ViewTints;

public final class PageChangeListener implements OnPageEventListener {
    public final TabPagerAdapter pagerAdapter;
    /**
     * Each loop casts its elements without checking. selectListeners must hold
     * PageSelectionCallback objects, scrollListeners OffsetEntry objects and offsetListeners
     * PageListener objects, or the cast throws ClassCastException.
     */
    public final ArrayList selectListeners = new ArrayList();
    public final ArrayList scrollListeners = new ArrayList();
    public final ArrayList offsetListeners = new ArrayList();

    public PageChangeListener(TabPagerAdapter tabPagerAdapter) {
        this.pagerAdapter = tabPagerAdapter;
    }

    @Override
    public final void onPageScrollStateChanged() {
    }

    @Override
    public final void onPageScrolled(int i, float f) {
        // Position 0 uses firstPage, the last index uses lastPage, and any other position uses
        // middlePage. With a single page, position 0 is both first and last, and the first-page
        // branch wins.
        boolean z = i == 0;
        ArrayList arrayList = this.scrollListeners;
        if (z) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                OffsetEntry offsetEntry = (OffsetEntry) it.next();
                offsetEntry.firstPage.applyOffset(offsetEntry.index, f);
            }
        } else if (i == this.pagerAdapter.getCount() - 1) {
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                OffsetEntry offsetEntry2 = (OffsetEntry) it2.next();
                offsetEntry2.lastPage.applyOffset(offsetEntry2.index, f);
            }
        } else {
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                OffsetEntry offsetEntry3 = (OffsetEntry) it3.next();
                offsetEntry3.middlePage.applyOffset(offsetEntry3.index, f);
            }
        }
        Iterator it4 = this.offsetListeners.iterator();
        while (it4.hasNext()) {
            OffsetListener offsetListener = (OffsetListener) it4.next();
            PageListener pageListener = (PageListener) offsetListener;
            int i2 = pageListener.kind;
            Object obj = pageListener.target;
            // kind decides how target is cast: 0 and 1 treat it as a PageThemeActivity, and any
            // other value treats it as a TabPagerAdapter.
            switch (i2) {
                // The work is posted to the root view's message queue, so it runs after this
                // scroll callback returns rather than inside it.
                case 0:
                    ((PageThemeActivity) obj).rootView.post(new PageOffsetRunnable(pageListener, i, 9));
                    break;
                case 1:
                    PageThemeActivity pageThemeActivity = (PageThemeActivity) obj;
                    // Colors are interpolated from page i to page i+1 by the scroll fraction f;
                    // for example, f = 0.25 gives a color a quarter of the way to the next page.
                    // The background color also sets the title text color, and the indicator color
                    // also tints the status bar, the page indicator and the three tinted views.
                    if (i < pageThemeActivity.pagerAdapter.getCount() - 1) {
                        int intValue = ((Integer) pageThemeActivity.argbEvaluator.evaluate(f, ContextUtils.getColor(pageThemeActivity, pageThemeActivity.pagerAdapter.getItem(i).backgroundColor), ContextUtils.getColor(pageThemeActivity, pageThemeActivity.pagerAdapter.getItem(i + 1).backgroundColor))).intValue();
                        pageThemeActivity.rootView.setBackgroundColor(intValue);
                        pageThemeActivity.titleView.setTextColor(intValue);
                        ArgbEvaluator argbEvaluator = pageThemeActivity.argbEvaluator;
                        int intValue2 = ((Integer) argbEvaluator.evaluate(f, ContextUtils.getColor(pageThemeActivity, pageThemeActivity.pagerAdapter.getItem(i).indicatorColor), ContextUtils.getColor(pageThemeActivity, pageThemeActivity.pagerAdapter.getItem(i + 1).indicatorColor))).intValue();
                        pageThemeActivity.getWindow().setStatusBarColor(intValue2);
                        pageThemeActivity.pageIndicator.setPageIndicatorColor(intValue2);
                        ColorStateList valueOf = ColorStateList.valueOf(intValue2);
                        PageThemeActivity pageThemeActivity2 = (PageThemeActivity) obj;
                        ViewTints.applyTintList(pageThemeActivity2.iconView, valueOf);
                        ViewTints.applyTintList(pageThemeActivity2.tabView, valueOf);
                        ViewTints.applyTintList(pageThemeActivity2.tabStrip, valueOf);
                        break;
                    } else if (pageThemeActivity.pagerAdapter.getCount() == 1) {
                        pageThemeActivity.rootView.setBackgroundColor(ContextUtils.getColor(pageThemeActivity, pageThemeActivity.pagerAdapter.getItem(i).backgroundColor));
                        pageThemeActivity.titleView.setTextColor(ContextUtils.getColor(pageThemeActivity, pageThemeActivity.pagerAdapter.getItem(i).backgroundColor));
                        ColorStateList valueOf2 = ColorStateList.valueOf(ContextUtils.getColor(pageThemeActivity, pageThemeActivity.pagerAdapter.getItem(i).indicatorColor));
                        PageThemeActivity pageThemeActivity3 = (PageThemeActivity) obj;
                        ViewTints.applyTintList(pageThemeActivity3.iconView, valueOf2);
                        ViewTints.applyTintList(pageThemeActivity3.tabView, valueOf2);
                        ViewTints.applyTintList(pageThemeActivity3.tabStrip, valueOf2);
                        break;
                    }
                    break;
                default:
                    TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) obj;
                    // Skipped when the position equals the page count. Otherwise the current page
                    // gets offset f. The next page gets f - 1 only if it exists and the current
                    // page is a ParallaxEffect; for example, f = 0.3 gives 0.3 and -0.7.
                    if (i != tabPagerAdapter.getCount()) {
                        PageEffect item = tabPagerAdapter.getItem(i);
                        PageEffect item2 = i < tabPagerAdapter.getCount() - 1 ? tabPagerAdapter.getItem(i + 1) : null;
                        if (item != null) {
                            item.setOffset(f);
                        }
                        if (item2 != null && (item instanceof ParallaxEffect)) {
                            item2.setOffset(f - 1.0f);
                            break;
                        }
                    } else {
                        break;
                    }
                    break;
            }
        }
    }

    @Override
    public final void onPageSelected(int i) {
        // Callbacks run in the order they were added, each receiving the selected position.
        Iterator it = this.selectListeners.iterator();
        while (it.hasNext()) {
            ((PageSelectionCallback) it.next()).updateForPage(i);
        }
    }
}
