// Stand-in for Storm's message engine: registers the receiver for the push broadcast.
package com.garmerex.storm;

import android.content.Context;
import android.content.IntentFilter;

import com.garmerex.storm.message.lib.receiver.MessageReceiver;

public class MessageSettings {

    public static class Builder {

        private final Context context;
        private MessageReceiver messageReceiver;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder projectNumber(String projectNumber) {
            return this;
        }

        public Builder messageReceiver(MessageReceiver messageReceiver) {
            this.messageReceiver = messageReceiver;
            return this;
        }

        public MessageSettings build() {
            context.registerReceiver(messageReceiver, new IntentFilter(MessageReceiver.ACTION_MESSAGE));
            return new MessageSettings();
        }
    }
}
