/*
 * Posts one system notification titled OCR, with the first line as body text and the second as
 * ticker text. It uses the app icon as both small and large icon, with the default sound,
 * vibration and lights.
 */
package com.calnotix.photo.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.calnotix.photo.R;

public class Notification {

    /*
        notify a message
     */
    public static void message(Context context, String firstLine, String secondLine) {

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_app);

        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context,"OCR299");

        notifyBuilder.setContentTitle("OCR").setContentText(firstLine).setTicker(secondLine)
                .setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.icon_app)
                .setLargeIcon(bm).setDefaults(android.app.Notification.DEFAULT_VIBRATE | android.app.Notification.DEFAULT_LIGHTS
                        | android.app.Notification.DEFAULT_SOUND).setAutoCancel(true);

        // The fixed id 1 makes each new message replace the one still shown instead of stacking a
        // new entry.
        manager.notify(1, notifyBuilder.build());

    }

}
