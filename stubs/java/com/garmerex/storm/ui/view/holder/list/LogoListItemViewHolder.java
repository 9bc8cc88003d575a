// Stand-in for Storm's LogoListItemViewHolder.
package com.garmerex.storm.ui.view.holder.list;

public class LogoListItemViewHolder {

    public static class Factory extends ListItemViewHolder.Factory {
    }
}
