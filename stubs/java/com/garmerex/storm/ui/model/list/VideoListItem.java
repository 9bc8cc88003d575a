// Stand-in for Storm's VideoListItem.
package com.garmerex.storm.ui.model.list;

public class VideoListItem extends ListItem {
}
