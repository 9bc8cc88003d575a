// Stand-in for Storm's content update listener.
package com.garmerex.storm.content.lib.listener;

public interface UpdateListener {

    void onUpdateDownloaded();
}
