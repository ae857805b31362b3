/*
 * Forwards amenity-booking operations to AmenityBookingApi. Every method builds a new
 * AmenityBookingApi and passes its arguments straight through. The repository's SuccessCallback
 * and ErrorCallback become method references, which the service calls with its result or error.
 * The class keeps no state, so calls need no particular order and each request is independent of
 * the others.
 */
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

public class AmenityApiClient {

    /**
     * Forwards to cancelBooking with the booking's token and id.
     */
    public void cancelBooking(Context context, String token, String bookingId,
                             SuccessCallback<Void> callback,
                             ErrorCallback errorCallback) {
        AmenityBookingApi service  = new AmenityBookingApi();
        // The method references are bound here, so a null callback or errorCallback throws
        // NullPointerException at this line, before any request is made.
        service.cancelBooking(context, token, bookingId, callback::onSuccess, errorCallback::onError);
    }
    /**
     * Forwards to startPayment with the building id, the payment type and the time slots,
     * returning the payment key on success.
     */
    public void startPayment(Context context, String buildingId, String paymentType,
                                      String timeSlots,
                                      SuccessCallback<String> callback,
                                      ErrorCallback errorCallback) {
        AmenityBookingApi service  = new AmenityBookingApi();
        service.startPayment(context, buildingId,
                paymentType, timeSlots, callback::onSuccess, errorCallback::onError);
    }
    /**
     * Loads the categories for the building code and apartment, and the list goes to callback as
     * the service delivers it.
     */
    public void fetchAmenityCategories(Context context, int buildingCode,
                               String apartment, SuccessCallback<List<AmenityCategory>> callback,
                               ErrorCallback errorCallback) {
        AmenityBookingApi service  = new AmenityBookingApi();
        service.loadCategories(context, buildingCode,
                apartment, callback::onSuccess, errorCallback::onError);

    }

    /**
     * Asks for availability in one month of one year, both passed as strings exactly as given. The
     * service's map of string keys to booleans goes to callback unchanged.
     */
    public void fetchAmenityAvailability(Context context, int buildingCode, int categoryId,
                                   String month, String year,
                                   SuccessCallback<Map<String, Boolean>> callback,
                                   ErrorCallback errorCallback) {
        AmenityBookingApi service  = new AmenityBookingApi();
        service.loadAvailability(context, buildingCode, categoryId, month, year,
                callback::onSuccess, errorCallback::onError);

    }

    /**
     * Calls loadDates rather than a time-slot method, passing the category and date string, and
     * its list of strings is what callback receives.
     */
    public void fetchAmenityTimeSlots(Context context, int buildingCode, int categoryID,
                                 String dateString, SuccessCallback<List<String>> callback,
                                 ErrorCallback errorCallback) {
        AmenityBookingApi service  = new AmenityBookingApi();
        service.loadDates(context, buildingCode, categoryID, dateString,
                callback::onSuccess, errorCallback::onError);
    }

    /**
     * Submits the booking built from the resident, date and request for the building, and hands
     * back the AmenityBookingTokenList the service produces.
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
