// Stand-in for recyclerviewfastscroller's SectionTitleIndicator.
package xyz.danoz.recyclerviewfastscroller.sectionindicator.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SectionTitleIndicator extends TextView {

    public SectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
