// Stand-in for Storm's grid page.
package com.garmerex.storm.ui.model.page;

public class GridPage extends ListPage {
}
