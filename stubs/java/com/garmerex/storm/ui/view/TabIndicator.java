// Stand-in for Storm's tab indicator: a tab a page, with its title and icon.
package com.garmerex.storm.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.data.FragmentPackage;
import com.garmerex.storm.ui.lib.adapter.StormPageAdapter;
import com.garmerex.storm.ui.model.descriptor.TabbedPageDescriptor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TabIndicator extends LinearLayout {

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        List<FragmentPackage> pages = ((StormPageAdapter) viewPager.getAdapter()).getPages();
        for (int i = 0; i < pages.size(); i++) {
            TabbedPageDescriptor descriptor = (TabbedPageDescriptor) pages.get(i).getPageDescriptor();
            TextView tab = new TextView(getContext());
            tab.setText(UiSettings.getInstance().getTextProcessor().process(descriptor.getTitle()));
            if (descriptor.getImage() != null && !descriptor.getImage().isEmpty()) {
                Uri icon = Uri.parse(descriptor.getImage().get(0).getSrc());
                icon = UiSettings.getInstance().getUriResolvers().get(icon.getScheme()).resolveUri(icon);
                tab.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync(icon.toString())), null, null);
            }
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
