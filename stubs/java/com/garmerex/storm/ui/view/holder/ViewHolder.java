// Stand-in for Storm's view holder: a list view bound to its model.
package com.garmerex.storm.ui.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmerex.storm.ui.model.Model;

public abstract class ViewHolder<T extends Model> extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void populateView(T model);
}
