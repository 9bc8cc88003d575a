// Stand-in for Storm's message receiver: a push broadcast handed on as its data.
package com.garmerex.storm.message.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        handleMessage(context, intent.getExtras());
    }

    public abstract void handleMessage(Context context, Bundle data);
}
