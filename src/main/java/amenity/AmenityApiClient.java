package amenity;

import android.content.Context;

import app.amenity.AmenityBookingApi;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityBookingTokenList;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityCategory;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import repository.BaseRepository.ErrorCallback;
import repository.BaseRepository.SuccessCallback;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Thin wrapper that makes a new AmenityBookingApi per call and forwards the callbacks as method
 * references, so each callback object must be non-null when passed.
 */
public class AmenityApiClient {

    /**
     * Despite the name, this forwards to cancelBooking with the given URL.
     */
    public void fetchAmenity(Context context, String protocol, String cancelBookingURL,
                             SuccessCallback<Void> callback,
                             ErrorCallback errorCallback) {
        AmenityBookingApi service  = new AmenityBookingApi();
        service.cancelBooking(context, protocol, cancelBookingURL, callback::onSuccess, errorCallback::onError);
    }
    /**
     * Despite the name, this forwards to startPayment with the booking URL and token, returning a
     * String on success.
     */
    public void fetchAmenityWithToken(Context context, String protocol, String createBookingUrl,
                                      String googleToken,
                                      SuccessCallback<String> callback,
                                      ErrorCallback errorCallback) {
        AmenityBookingApi service  = new AmenityBookingApi();
        service.startPayment(context, protocol,
                createBookingUrl, googleToken, callback::onSuccess, errorCallback::onError);
    }
    public void fetchAmenityCategories(Context context, int buildingCode,
                               String protocol, SuccessCallback<List<AmenityCategory>> callback,
                               ErrorCallback errorCallback) {
        AmenityBookingApi service  = new AmenityBookingApi();
        service.loadCategories(context, buildingCode,
                protocol, callback::onSuccess, errorCallback::onError);

    }

    /**
     * The success result maps keys from the service to availability flags.
     */
    public void fetchAmenityAvailability(Context context, int buildingCode, int categoryId,
                                   String resource, String protocol,
                                   SuccessCallback<Map<String, Boolean>> callback,
                                   ErrorCallback errorCallback) {
        AmenityBookingApi service  = new AmenityBookingApi();
        service.loadAvailability(context, buildingCode, categoryId, resource, protocol,
                callback::onSuccess, errorCallback::onError);

    }

    /**
     * Forwards to loadDates; the callback receives the dates as strings.
     */
    public void fetchAmenityTimeSlots(Context context, int buildingCode, int categoryID,
                                 String protocol, SuccessCallback<List<String>> callback,
                                 ErrorCallback errorCallback) {
        AmenityBookingApi service  = new AmenityBookingApi();
        service.loadDates(context, buildingCode, categoryID, protocol,
                callback::onSuccess, errorCallback::onError);
    }

    /**
     * Forwards the booking details to submitBookingRequest, which reports the created booking
     * tokens.
     */
    public void createBookingToken(Context context,
                                   int buildingId, Resident residentProfile,
                                   Date date, NewAmenityRequest newAmenityRequest,
                                   SuccessCallback<AmenityBookingTokenList> callback,
                                   ErrorCallback errorCallback) {
        AmenityBookingApi service = new AmenityBookingApi();
        service.submitBookingRequest(context, buildingId, residentProfile, date,
                newAmenityRequest, callback::onSuccess, errorCallback::onError);
    }
}
