// Stand-in for Storm's page fragment: the page's children in a list.
package com.garmerex.storm.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.lib.adapter.StormListAdapter;
import com.garmerex.storm.ui.model.page.Page;

public class StormFragment extends Fragment {

    private Page page;
    private StormListAdapter adapter;
    private RecyclerView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = (Page) getArguments().getSerializable("stormui.page");
        if (page == null) {
            page = UiSettings.getInstance().getViewBuilder().buildPage(Uri.parse(getArguments().getString("stormui.uri")));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new RecyclerView(getActivity());
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StormListAdapter();
        adapter.setItems(page.getChildren());
        listView.setAdapter(adapter);
        return listView;
    }

    public Page getPage() {
        return page;
    }

    public StormListAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getListView() {
        return listView;
    }
}
