// Stand-in for Storm's tabbed page collection.
package com.garmerex.storm.ui.model.page;

import com.garmerex.storm.ui.model.descriptor.TabbedPageDescriptor;

import java.util.List;

public class TabbedPageCollection extends PageCollection {

    private List<TabbedPageDescriptor> pages;

    public List<TabbedPageDescriptor> getPages() {
        return pages;
    }
}
