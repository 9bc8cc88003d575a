// Stand-in for the support library's ViewPager: shows the adapter's fragment for the current item.
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private final SparseArray<Fragment> fragments = new SparseArray<>();
    private FragmentPagerAdapter adapter;
    private int currentItem = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        fragments.clear();
        currentItem = -1;
        post(() -> setCurrentItem(0));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // An item at or past the adapter's count is ignored here, while the support library's
        // ViewPager clamps it to the last page.
        if (item == currentItem || item >= adapter.getCount()) {
            return;
        }
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        Fragment previous = fragments.get(currentItem);
        if (previous != null) {
            transaction.hide(previous);
        }
        Fragment fragment = fragments.get(item);
        if (fragment == null) {
            fragment = adapter.getItem(item);
            fragments.put(item, fragment);
            transaction.add(getId(), fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commitNow();
        if (previous != null) {
            previous.setUserVisibleHint(false);
        }
        fragment.setUserVisibleHint(true);
        currentItem = item;
    }
}
