// Stand-in for recyclerviewfastscroller's VerticalRecyclerViewFastScroller.
package xyz.danoz.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

public class VerticalRecyclerViewFastScroller extends View {

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
    };

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is ignored, so nothing is tracked or scrolled, unlike the library.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setSectionIndicator(SectionTitleIndicator sectionIndicator) {
    }
}
