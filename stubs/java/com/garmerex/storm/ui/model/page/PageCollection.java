// Stand-in for Storm's page collection.
package com.garmerex.storm.ui.model.page;

import com.garmerex.storm.ui.model.Model;

public class PageCollection extends Model {
}
