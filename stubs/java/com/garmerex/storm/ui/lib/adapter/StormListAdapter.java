// Stand-in for Storm's list adapter: a holder, named by the view factory, for each item.
package com.garmerex.storm.ui.lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.list.List;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

import java.util.ArrayList;

public class StormListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final ArrayList<Model> items = new ArrayList<>();

    public void setItems(java.util.List<? extends Model> models) {
        items.clear();
        addItems(models);
    }

    private void addItems(java.util.List<? extends Model> models) {
        for (Model model : models) {
            if (model instanceof List) {
                addItems(((List) model).getChildren());
            } else if (getHolderFactory(model) != null) {
                items.add(model);
            }
        }
    }

    private static Class<? extends ViewHolderFactory> getHolderFactory(Model model) {
        String name = model.getClassName() != null ? model.getClassName() : "_" + model.getClass().getSimpleName();
        return UiSettings.getInstance().getViewFactory().getHolderForView(name);
    }

    public static ViewHolder createViewHolder(ViewGroup parent, Model model) {
        try {
            return getHolderFactory(model).newInstance().createViewHolder(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, items.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.populateView(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
