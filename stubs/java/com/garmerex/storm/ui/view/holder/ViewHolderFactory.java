// Stand-in for Storm's view holder factory.
package com.garmerex.storm.ui.view.holder;

import android.view.ViewGroup;

public interface ViewHolderFactory {

    ViewHolder createViewHolder(ViewGroup parent);
}
