/*
 * Sets up the process once at start: it registers a high-importance notification channel on
 * Android 8.0 and later, initialises server URLs from global.serverVersion, and reads the app
 * version through utils. Application.onCreate runs before any activity starts.
 */
package com.calnotix.photo;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.calnotix.photo.common.global;
import com.calnotix.photo.common.urls;
import com.calnotix.photo.common.utils;

public class myApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		
        createNotificationChannel();
        
        urls.initUrls(global.serverVersion);
        utils.getAppVersionCode(this);
	}
	
    private void createNotificationChannel() {
        
    	// Notification channels only exist from API 26 (O), so older devices skip this block.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    		String id = "OCR299";
    		CharSequence name = "OCR";
    		String description = "OCR test notification";
    		int importance = NotificationManager.IMPORTANCE_HIGH;
    		// IMPORTANCE_HIGH lets notifications on this channel make a sound and appear as
    		// heads-up alerts.
    		NotificationChannel channel = new NotificationChannel(id, name, importance);
    		channel.setDescription(description);
    
    		channel.setShowBadge(true);
    		NotificationManager notificationManager = getSystemService(NotificationManager.class);
    		notificationManager.createNotificationChannel(channel);
    	}
    }

}
