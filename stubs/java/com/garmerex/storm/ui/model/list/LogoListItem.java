// Stand-in for Storm's LogoListItem.
package com.garmerex.storm.ui.model.list;

public class LogoListItem extends ListItem {
}
