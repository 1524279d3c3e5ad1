/*
 * Drives one action button under a paged view, choosing its text, click handler and visibility
 * each time a page is selected. If the page item's needsPermission check is true for either
 * required permission, the button becomes a grant-permissions button. Otherwise it shows the label
 * and listener stored under that page position in actionsByPage, or fades out when there is no
 * usable entry. The adapter supplies page items by the same position.
 */
package app.pager;

import android.util.SparseArray;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import adapter.TabPagerAdapter;
import intro.AnimationIds;
import app.ids2.PageAction;
import intro.PageItem;
import app.ids2.StringIds;

public final class PageButtonBinder implements PageSelectionCallback {
    public final SparseArray actionsByPage;
    public final Button button;
    public final TabPagerAdapter pagerAdapter;

    public PageButtonBinder(Button button, TabPagerAdapter tabPagerAdapter, SparseArray sparseArray) {
        this.button = button;
        this.pagerAdapter = tabPagerAdapter;
        this.actionsByPage = sparseArray;
    }

    /**
     * Makes the button visible (0 is View.VISIBLE) and fades it in only on the change from hidden,
     * so repeated calls on a visible button never restart the animation. The fade is skipped when
     * the item's e() is null.
     */
    public final void showButton(PageItem pageItem) {
        Button button = this.button;
        if (button.getVisibility() != 0) {
            button.setVisibility(0);
            if (pageItem.e() != null) {
                button.startAnimation(AnimationUtils.loadAnimation(pageItem.e(), AnimationIds.fade_in));
            }
        }
    }

    @Override
    public final void updateForPage(int i) {
        PageItem item = this.pagerAdapter.getItem(i);
        boolean z = true;
        SparseArray sparseArray = this.actionsByPage;
        Button button = this.button;
        // The permission check takes precedence over any stored action and returns early, so a
        // page needing either permission never shows its own label.
        if (item.needsPermission(item.requiredPermission) || item.needsPermission(item.requiredPermissionSdk33)) {
            showButton(item);
            button.setText(item.e().getString(StringIds.grant_permissions));
            button.setOnClickListener(new androidx.appcompat.widget.c_2(this, 15, item));
            return;
        }
        // A stored action counts only if the entry exists and its label is non-null and non-empty.
        // An empty label hides the button just as a missing entry does.
        if (sparseArray.get(i) == null || ((PageAction) sparseArray.get(i)).label == null || ((PageAction) sparseArray.get(i)).label.isEmpty()) {
            z = false;
        }
        if (z) {
            showButton(item);
            button.setText(((PageAction) sparseArray.get(i)).label);
            button.setOnClickListener(((PageAction) sparseArray.get(i)).listener);
        } else if (button.getVisibility() != 4) {
            button.startAnimation(AnimationUtils.loadAnimation(item.g(), AnimationIds.fade_out));
            button.setVisibility(4);
        }
    }
}
