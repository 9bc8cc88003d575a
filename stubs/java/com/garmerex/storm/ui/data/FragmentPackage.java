// Stand-in for Storm's fragment package: a fragment intent and its page descriptor.
package com.garmerex.storm.ui.data;

import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

public class FragmentPackage {

    private final FragmentIntent fragmentIntent;
    private final PageDescriptor pageDescriptor;

    public FragmentPackage(FragmentIntent fragmentIntent, PageDescriptor pageDescriptor) {
        this.fragmentIntent = fragmentIntent;
        this.pageDescriptor = pageDescriptor;
    }

    public FragmentIntent getFragmentIntent() {
        return fragmentIntent;
    }

    public PageDescriptor getPageDescriptor() {
        return pageDescriptor;
    }
}
