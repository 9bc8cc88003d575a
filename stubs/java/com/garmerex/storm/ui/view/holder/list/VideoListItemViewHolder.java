// Stand-in for Storm's VideoListItemViewHolder.
package com.garmerex.storm.ui.view.holder.list;

public class VideoListItemViewHolder {

    public static class Factory extends ListItemViewHolder.Factory {
    }
}
