package com.melrerex.residentapp.Services;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;

/**
 * Receives the building's push messages. Each one marks that there is something unread, raises
 * the dashboard's count and tells the open screens through DashboardActivity.badgeUpdates.
 */
public class PushNotificationService extends FirebaseMessagingService {

    /** Whether a push message has come since the notification center was last opened. */
    public static boolean hasUnread = false;

    /** Subscribes the signed-in resident's device to the building's push messages. */
    public static void register(Context context, LifecycleOwner owner) {
        // Without a stored building there is no topic to subscribe to, so nothing happens.
        Building building = Building.get();
        if (building != null) {
            // The topic is "building-" plus the building id, for example building-12.
            FirebaseMessaging.getInstance().subscribeToTopic("building-" + building.getId());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        hasUnread = true;
        // Each message raises the count by one, so two messages raise it by two.
        DashboardActivity.unreadCount++;
        String text = message.getData().get("text");
        // This uses postValue because onMessageReceived does not run on the main thread. A message
        // without a text field posts an empty string.
        DashboardActivity.badgeUpdates.postValue(text != null ? text : "");
    }
}
