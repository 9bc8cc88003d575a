// Stand-in for Storm's legacy view factory.
package com.garmerex.storm.ui.lib.migration;

import com.garmerex.storm.ui.lib.factory.ViewFactory;

public class LegacyViewFactory extends ViewFactory {
}
