// Stand-in for Storm's SpotlightListItem.
package com.garmerex.storm.ui.model.list;

public class SpotlightListItem extends ListItem {
}
