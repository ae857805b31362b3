package com.melrerex.residentapp.Activity.Dashboard;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.Community.Anouncement;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;

import announcement.AnnouncementApi;
import models.Weather;
import push.PushTokenApi;
import weather.WeatherApi;

/**
 * Api library to get and update data from the API
 */
public class DashboardApi {
    /**
     * send the Firebase token to the API
     *
     * @param context the context passed by the activity
     * @param token Firebase messaging token
     * @param onSuccess success callback
     * @param onError error callback
     */
    public void registerFirebaseToken(
            Context context,
            String token,
            ResultCallback<Void> onSuccess,
            ErrorCallback onError
    ) {
        // The callbacks are passed through unchanged. This class adds no threading or error
        // handling of its own.
        new PushTokenApi().register(
                context,
                token,
                (Void nothing) -> onSuccess.onResult(nothing),
                (Exception error) -> onError.onError(error)
        );
    }

    /**
     * get anouncement data from the API
     *
     * @param context the context passed by the activity
     * @param buildingId target building ID
     * @param latestAnnouncementId ID of the last shown announcement
     * @param onSuccess success callback
     * @param onError error callback
     */
    public void getAnnouncement(
            Context context,
            int buildingId,
            Integer latestAnnouncementId,
            ResultCallback<Anouncement> onSuccess,
            ErrorCallback onError
    ) {
        // A null latestAnnouncementId is passed on as it is. The activity passes null until it has
        // shown one announcement.
        new AnnouncementApi().getLatest(
                context,
                buildingId,
                latestAnnouncementId,
                (Anouncement anouncement) -> onSuccess.onResult(anouncement),
                (Exception error) -> onError.onError(error)
        );
    }

    /**
     * get weather data from the API
     *
     * @param context the context passed by the activity
     * @param building target building
     * @param onSuccess success callback
     * @param onError error callback
     */
    public void getWeather(
            Context context,
            Building building,
            ResultCallback<Weather> onSuccess,
            ErrorCallback onError
    ) {
        // The activity passes a building it has already null-checked. This method does no check of
        // its own.
        new WeatherApi().getWeather(
            context,
            building,
            (Weather weather) -> onSuccess.onResult(weather),
            (Exception error) -> onError.onError(error)
        );
    }

    /**
     * callback to return data to the activity
     * @param <T> return data type
     */
    public interface ResultCallback<T> {
        void onResult(T data);
    }

    /**
     * callback to return errors to the activity
     */
    public interface ErrorCallback {
        void onError(Exception error);
    }
}
