/*
 * Robolectric tests for three separate startup services of the app. The first test drops new
 * app.json and gbr_en.json files into the content storage path and fires the update listener, then
 * expects the app descriptor and the texts to come from those files. The second sends a push
 * broadcast and expects a notification that opens MainActivity. The third checks that
 * DeviceUtils.getAndroidId returns a 40-digit lowercase hex id that is stable between calls but
 * changes with the stored "device_id" preference. ContentSettings.getInstance is only set by its
 * Builder.build, so these tests rely on the application's startup having built it.
 */
package com.garmerex.gdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.garmerex.lib.DeviceUtils;
import com.garmerex.storm.ContentSettings;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.message.lib.receiver.MessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class UpdatePushDeviceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void write(String path, String json) throws IOException {
        File file = new File(ContentSettings.getInstance().getStoragePath(), path);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        }
    }

    @Test
    public void downloadedUpdateReloadsAppAndLanguage() throws IOException {
        // The written app descriptor has an empty map, so no page descriptor can be found in it;
        // the null lookup below shows that the reloaded app came from this file.
        write("app.json", "{\"vector\": \"cache://pages/learn.json\", \"map\": []}");
        write("languages/gbr_en.json", "{\"_TAB_LEARN\": \"Learn first aid\"}");
        // Stands for a finished content download; the listener is the one given to the
        // ContentSettings builder, and it must reload both the app descriptor and the language.
        ContentSettings.getInstance().getUpdateListener().onUpdateDownloaded();

        assertEquals("cache://pages/learn.json", UiSettings.getInstance().getApp().getVector());
        assertNull(UiSettings.getInstance().getApp().findPageDescriptor("emergencies_abroad"));
        assertEquals("Learn first aid", LocalisationHelper.localise("_TAB_LEARN"));
    }

    @Test
    public void pushMessageBecomesANotification() {
        // The broadcast action matches the IntentFilter that MessageSettings registers for the
        // app's receiver. Idling the main looper delivers it before the notification is read.
        context.sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE).putExtra("message", "Heatwave: drink water"));
        shadowOf(Looper.getMainLooper()).idle();

        // get(0) assumes the broadcast produced at least one notification; with none it throws
        // instead of failing an assertion.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Heatwave: drink water", shadowOf(notification).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void deviceIdIsAStableSha1() {
        // A fixed ANDROID_ID gives the derivation the same input on every call within the test.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String id = DeviceUtils.getAndroidId(context);
        // 40 lowercase hex digits is the length of a SHA-1 digest: 160 bits at 4 bits per digit.
        assertTrue(id.matches("[0-9a-f]{40}"));
        assertEquals(id, DeviceUtils.getAndroidId(context));
        // commit is synchronous, so the next call already sees "other". A different result then
        // shows the id depends on the stored "device_id" value and not on ANDROID_ID alone.
        context.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().putString("device_id", "other").commit();
        assertNotEquals(id, DeviceUtils.getAndroidId(context));
    }
}
