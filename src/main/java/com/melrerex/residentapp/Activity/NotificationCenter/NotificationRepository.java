/*
 * Wraps NotificationService calls for the notification screens and adapts its callbacks to two
 * small interfaces: a success callback that receives a typed result and an error callback that
 * receives the exception. Each method creates a new service and passes results and errors straight
 * through.
 */
package com.melrerex.residentapp.Activity.NotificationCenter;

import android.content.Context;

import notification.NotificationService;

public class NotificationRepository {
    /**
     * Every method here uses Void, so success carries no data.
     */
    public interface SuccessCallback<T> {
        void onSuccess(T data);
    }

    public interface ErrorCallback {
        void onError(Exception error);
    }

    /**
     * Delegates to fetchNotifications, whose POST to the notification list is the server's
     * mark-all-read request; callers treat its success as all being read.
     */
    public void markAllAsRead(Context context,
                              SuccessCallback<Void> successCallback,
                              ErrorCallback errorCallback) {
        new NotificationService().fetchNotifications(context,
                result -> successCallback.onSuccess(result),
                error -> errorCallback.onError(error));
    }

    public void markAsViewed(Context context,
                             String notificationId,
                             SuccessCallback<Void> successCallback,
                             ErrorCallback errorCallback) {
        // The id is passed to the service as a string.
        new NotificationService().markAsRead(context, notificationId,
                result -> successCallback.onSuccess(result),
                error -> errorCallback.onError(error));
    }

    public void loadNotifications(Context context,
                                  String buildingId,
                                  SuccessCallback<Void> successCallback,
                                  ErrorCallback errorCallback) {
        // The building id is passed as a string; on success the callback receives only Void.
        new NotificationService().fetchBuildingNotifications(context, buildingId,
                result -> successCallback.onSuccess(result),
                error -> errorCallback.onError(error));
    }
}
