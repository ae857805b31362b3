/*
 * Starts a fresh RetailerRequest per call, adapting the given callbacks with method references and
 * passing the Context through.
 */
package app.retail;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.Retail.RetailerData;

import repository.BaseRepository.ErrorCallback;
import repository.BaseRepository.SuccessCallback;

public class RetailerLoader {
    public void load(Context context, SuccessCallback<RetailerData> successCallback, ErrorCallback errorCallback) {
        new RetailerRequest().load(context, successCallback::onSuccess, errorCallback::onError);
    }
}
