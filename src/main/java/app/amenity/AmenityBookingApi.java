/*
 * Talks to the resident booking service over HTTP: it lists a resident's bookings, loads a
 * building's bookable calendars, month availability and date lists, submits a new booking, starts
 * a payment and cancels a booking. Each public method passes runWithContext a lambda that calls a
 * private request method with the context c it is given. That method builds the url and headers,
 * sends through the ApiClient singleton, and hands the raw reply to a matching parse method, which
 * turns it into models for the success callback. A successful submission writes email, calendar
 * id, slots and a return url into the static InfoGetCSKey.currentBooking, which the payment
 * request later reads.
 */
package app.amenity;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.melrerex.residentapp.Data.Model.Amenity.AmenityBooking;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityBookingTokenList;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityCategory;
import com.melrerex.residentapp.Data.Model.Amenity.AttachmentAmenity;
import com.melrerex.residentapp.Data.Model.Amenity.InfoGetCSKey;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import paging.PagedResult;
import app.error.InvalidResponseException;
import app.error.NoConnectionException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.JsonParams;
import app.http.UrlBuilder;
import util.DateFormatter;
import util.HtmlDecoder;
import util.JsonUtils;
import repository.BaseRepository;
import app.attachment.MessageParams;

/**
 * Wraps the resident booking endpoints. Each public method hands its work to runWithContext(), and every
 * request method reports a null context as NoConnectionException through the error callback, never
 * through the success one.
 */
public class AmenityBookingApi extends BaseRepository
{
    /**
     * Copies one booking object from a reply onto the model. Absent string fields become empty
     * through optString, and an absent calendar becomes -1. The date must follow the
     * year-month-day pattern passed to DateFormatter.parse.
     */
    public static void fillBooking(AmenityBooking booking, JSONObject json ) {

        booking.setId(json.optString("id"));
        booking.setName(json.optString("calendarName"));
        booking.setCalendar(json.optInt("calendar", -1));
        Date date = DateFormatter.parse(json.optString("date"), "yyyy-MM-dd");
        booking.setDate(date);
        booking.setTime(json.optString("time"));
        booking.setStatusText(json.optString("statusText"));
        booking.setToken(json.optString("token"));
    }

    /**
     * Reads a paged list in which "items" is the server's total count (0 if absent) and "data"
     * holds this page's bookings, each filled by fillBooking. No "state" field is checked here. A
     * reply without a "data" array leaves items null. The resulting NullPointerException goes to
     * the error callback, as do a JSON error and a non-object reply.
     */
    private static void parseBookings(SuccessCallback<PagedResult<AmenityBooking>> success, ErrorCallback error, String response) {
        try {

            Object json = new JSONTokener(response).nextValue();
            if (!(json instanceof JSONObject)) {
                throw new InvalidResponseException();
            }

            // The total is taken from the reply as given, not counted from the parsed items.
            int total = ((JSONObject)json).optInt("items", 0);
            List<AmenityBooking> bookings = new ArrayList<>();
            JSONArray items = ((JSONObject)json).optJSONArray("data");
            for (int i = 0; i < items.length(); i++) {
                AmenityBooking model = new AmenityBooking();
                fillBooking(model, items.optJSONObject(i));
                bookings.add(model);
            }
            PagedResult<AmenityBooking> result = new PagedResult<>(total, bookings);
            success.onSuccess(result);
        } catch (JSONException | InvalidResponseException | NullPointerException e) {
            error.onError(e);
        }
    }

    /**
     * Posts the caller's MessageParams as the JSON body. A successful reply goes to parseBookings,
     * and a transport failure goes straight to error::onError.
     */
    private static void fetchBookings(MessageParams params, SuccessCallback<PagedResult<AmenityBooking>> success, ErrorCallback error, Context context) {
        if (context != null) {

            String url = new UrlBuilder()
                    .appendPath(UrlBuilder.PassThrough.passThrough("resident/booking"))
                    .build();
            Map<String, String> headers = new HeaderBuilder().build();
            Log.e("check_url_getbooking",url);
            String params_body = params.toJson();

            ApiClient.getInstance(context).postRequest(url, headers, params_body, response ->
                    parseBookings(success, error, response), error::onError);

        } else {
            error.onError(new NoConnectionException());
        }
    }

    /**
     * Joins the items with commas inside brackets, using each element's string form without adding
     * quotes. A list of "3" and "4" gives [3,4], a single element gives [3], and an empty list
     * gives [].
     */
    private static String toJsonArray(ArrayList items){
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for(int i = 0; i<items.size();i++){
            if(i!=items.size()-1){
                builder.append(items.get(i)+",");
            }else {
                builder.append(items.get(i));
            }
        }
        builder.append("]");
        return  builder.toString();
    }

    /**
     * A state-200 reply yields its "key" field, or an empty string if that field is absent. Any
     * other state becomes createError(state, message), and a missing state counts as 0 through
     * optInt. If "message" is absent, getString throws, and that JSONException is reported
     * instead.
     */
    private void parsePaymentKey(SuccessCallback<String> success, ErrorCallback error, String response) {

        try {
            Object json = new JSONTokener(response).nextValue();
            if (!(json instanceof JSONObject)) {
                throw new InvalidResponseException();
            }
            int state=((JSONObject)json).optInt("state");
            if (state==200) {
                success.onSuccess(((JSONObject)json).optString("key"));
            }
            else
                error.onError(createError(((JSONObject)json).optInt("state"), ((JSONObject)json).getString("message")));

        } catch (JSONException | InvalidResponseException e)
        {
            error.onError(e);
        }
    }

    /**
     * Sends a GET for a payment key whose query carries c, s, email, url, intent=true and
     * timeSlots. parsePaymentKey passes the returned key to the caller.
     */
    private void requestPayment(String buildingId, String typePayment, String timeSlots ,SuccessCallback<String> success, ErrorCallback error, Context context) {
        if(context!=null) {

            // The query string is assembled by hand after build(). The values from currentBooking
            // and the timeSlots argument are appended as given, but for the email, which is
            // encoded, so UrlBuilder does none of its own query handling on them. This call only
            // works after parseBookingResponse has filled currentBooking.
            String url = new UrlBuilder(2)
                    .appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/booking/payment/@typePayment"), buildingId, typePayment)
                    .build();
            // Example: calendar id 7 and slots "3" and "4" give
            // ?c=7&s=[3,4]&email=…&url=…&intent=true&timeSlots=…, with s built by toJsonArray.
            url =url+"?c="+ InfoGetCSKey.currentBooking.getCalendarId()+"&s="+toJsonArray(InfoGetCSKey.currentBooking.getSlots())+"&" +
                    "email="+Uri.encode(InfoGetCSKey.currentBooking.getEmail())+"&url="+InfoGetCSKey.currentBooking.getUrl() +
                    "&intent=true&timeSlots="+timeSlots;
            Log.e("url", url);

            Log.e("check_url",url);
            Map<String, String> headers = new HeaderBuilder().build();

            ApiClient.getInstance(context).getRequest(url, headers,
                    response -> parsePaymentKey(success, error, response), error::onError);
        } else {
            error.onError(new NoConnectionException());
        }
    }

    /**
     * On a state-200 reply, builds one AmenityCategory per element of "data". Scalar fields come
     * from fillCategory. An "attributes" object supplies both the stripe account id and a filled
     * Attributes; when there is none, both stay unset.
     */
    private void parseCategories(SuccessCallback<List<AmenityCategory>> success, ErrorCallback error, String response) {

        try {

            Object json = new JSONTokener(response).nextValue();

            if (!(json instanceof JSONObject)) {
                throw new InvalidResponseException();
            }

            int status = ((JSONObject) json).optInt("state");
            if (status == 200) {

                JSONArray items = ((JSONObject)json).optJSONArray("data");
                List<AmenityCategory> categories = new ArrayList<>();

                for (int i = 0; i < items.length(); i++) {

                    JSONObject item = items.optJSONObject(i);
                    AmenityCategory category = new AmenityCategory();
                    fillCategory(category, item);
                    JSONObject attributesJson;
                    // has() alone is not enough. A key holding a non-object makes optJSONObject
                    // return null, and the inner check skips it.
                    if(item.has("attributes"))
                    {
                        attributesJson = item.optJSONObject("attributes");
                        if(attributesJson != null)
                        {
                            category.setStripeAccountId(attributesJson.optString("stripe"));
                            AmenityCategory.Attributes attributes = new AmenityCategory.Attributes();
                            fillAttributes(attributes, attributesJson);
                            category.setAttributes(attributes);
                        }
                    }

                    ArrayList<AttachmentAmenity> listAttm = new ArrayList<>();
                    // getJSONArray makes "attachments" required. An item without it throws
                    // JSONException, and the whole call then ends in the error callback with no
                    // partial list.
                    JSONArray jsonArray = item.getJSONArray("attachments");
                    for (int j = 0; j<jsonArray.length(); j++){
                        JSONObject temp = jsonArray.getJSONObject(j);
                        AttachmentAmenity attachmentAmenity =  new AttachmentAmenity();
                        attachmentAmenity.setName(temp.optString("name"));
                        attachmentAmenity.setFile_name(temp.optString("file_name"));
                        // Missing id or type are read as 0 by optInt, and missing strings as
                        // empty.
                        attachmentAmenity.setId(temp.optInt("id"));
                        attachmentAmenity.setType(temp.optInt("type"));
                        attachmentAmenity.setSize(temp.optString("size"));
                        attachmentAmenity.setUrl(temp.optString("url"));
                        listAttm.add(attachmentAmenity);
                    }
                    category.setAttachmentAmenities(listAttm);

                    categories.add(category);
                }
                success.onSuccess(categories);

            } else
                error.onError(createError(((JSONObject)json).optInt("state"), ((JSONObject)json).getString("message")));

        } catch (JSONException | InvalidResponseException e) {
            error.onError(e);
        }

    }

    /**
     * Fetches the building's calendars, with apartment added as a query parameter by UrlBuilder,
     * and hands the reply to parseCategories.
     */
    private void requestCategories(int buildingId, String apartment, SuccessCallback<List<AmenityCategory>> success, ErrorCallback error, Context context) {

        if (context != null) {

            String url = new UrlBuilder()
                        .appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/booking/calendar"), Integer.toString(buildingId))
                        .addQueryParam("apartment", apartment)
                        .build();

            Map<String, String> headers = new HeaderBuilder().build();

            ApiClient.getInstance(context).getRequest(url, headers,
                    response -> parseCategories(success, error, response), error::onError);
        } else {

            error.onError(new NoConnectionException());
        }
    }

    /**
     * Unlike the other parsers, this one rejects a reply with no "state" key as invalid instead of
     * reading the state as 0. On 200, each key of the "data" object becomes a map entry holding
     * that key's boolean, or false when the value is not one. For example, {"d1":true,"d2":3}
     * gives d1→true and d2→false. The HashMap keeps no key order.
     */
    private void parseAvailabilityMap(SuccessCallback<Map<String, Boolean>> success, ErrorCallback error, String response) {

        try {

            Object json = new JSONTokener(response).nextValue();

            if (!(json instanceof JSONObject) || !((JSONObject)json).has("state")) {
                throw new InvalidResponseException();
            }

            int state = ((JSONObject)json).optInt("state");
            if (state == 200) {

                JSONObject dateJson = ((JSONObject)json).optJSONObject("data");
                Iterator<String> iterator = dateJson.keys();
                Map<String, Boolean> availability = new HashMap<>();
                while (iterator.hasNext())
                {
                    String dateString = iterator.next();
                    availability.put(dateString, dateJson.optBoolean(dateString, false));
                }
                success.onSuccess(availability);

            } else
                error.onError(createError(((JSONObject)json).optInt("state"), ((JSONObject)json).getString("message")));

        } catch (JSONException | InvalidResponseException e) {
            error.onError(e);
        }
    }

    private void requestMonthAvailability(int buildingId, int categoryId, String month,
                                          String year, SuccessCallback<Map<String, Boolean>> success, ErrorCallback error, Context context)
    {
        if(context != null) {

            String url = new UrlBuilder()
                    .appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/booking/calendar/@calendarId"), Integer.toString(buildingId), Integer.toString(categoryId))
                    .addQueryParam("m", month)
                    .addQueryParam("y", year)
                    .build();

            Map<String, String> headers = new HeaderBuilder().build();

            ApiClient.getInstance(context).getRequest(url, headers,
                    response -> parseAvailabilityMap(success, error, response), error::onError);
        } else {

            error.onError(new NoConnectionException());
        }
    }

    /**
     * On state 200, returns the "data" array as strings in server order, each converted with
     * optString. A reply with no "data" key still succeeds, with an empty list.
     */
    private void parseStringList(SuccessCallback<List<String>> success, ErrorCallback error, String response) {

        try {

            Object json = new JSONTokener(response).nextValue();
            if (!(json instanceof JSONObject)) {
                throw new InvalidResponseException();
            }

            int status = ((JSONObject)json).optInt("state");

            if (status == 200) {

                List<String> list = new ArrayList<>();
                if(((JSONObject)json).has("data"))
                {
                    JSONArray jsonArray= ((JSONObject)json).optJSONArray("data");
                    for(int i =0; i<jsonArray.length() ; i++)
                    {
                        list.add(jsonArray.optString(i));
                    }
                }
                success.onSuccess(list);

            } else
                error.onError(createError(((JSONObject)json).optInt("state"), ((JSONObject)json).getString("message")));

        } catch (JSONException | InvalidResponseException e) {
            error.onError(e);
        }
    }

    private void requestDates(int buildingId, int categoryId, String dateType,
                          SuccessCallback<List<String>> success, ErrorCallback error, Context context) {

        if (context != null) {

            String url = new UrlBuilder()
                    .appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/booking/calendar/@calendarId/@dateString"),
                            new String[] {Integer.toString(buildingId), Integer.toString(categoryId), dateType})
                    .build();

            Map<String, String> headers = new HeaderBuilder().build();

            ApiClient.getInstance(context).getRequest(url, headers,
                    response -> parseStringList(success, error, response), error::onError);
        } else {

            error.onError(new NoConnectionException());
        }
    }

    /**
     * On state 200, records the booking context that a later payment needs and returns a new,
     * empty AmenityBookingTokenList. Of the reply itself, only "slots" is read. Any other state
     * leaves currentBooking untouched.
     */
    private void parseBookingResponse(Resident resident, NewAmenityRequest request, SuccessCallback<AmenityBookingTokenList> success, ErrorCallback error, String response) {

        try {

            Object json = new JSONTokener(response).nextValue();

            if (!(json instanceof JSONObject)) {
                throw new InvalidResponseException();
            }

            int status = ((JSONObject)json).optInt("state");

            if (status == 200) {

                AmenityBookingTokenList model = new AmenityBookingTokenList();
                InfoGetCSKey.currentBooking.setEmail(resident.getEmail());
                // The calendar id is stored as its decimal string, which requestPayment later
                // places in the c parameter.
                InfoGetCSKey.currentBooking.setCalendarId(request.getCalendarId()+"");
                // "slots" is read as strings in server order, and each becomes one entry of the s
                // parameter in the payment url. A reply without it names none.
                JSONArray slotsJson = ((JSONObject)json).optJSONArray("slots");
                ArrayList<String> slots = new ArrayList<>();
                for(int i = 0; slotsJson != null && i<slotsJson.length();i++)
                {
                    slots.add(slotsJson.getString(i));
                }
                InfoGetCSKey.currentBooking.setSlots(slots);
                InfoGetCSKey.currentBooking.setUrl("https://app.residentportal.example/resident");
                success.onSuccess(model);
            } else
                error.onError(createError(((JSONObject)json).optInt("state"), ((JSONObject)json).getString("message")));

        } catch (JSONException | InvalidResponseException e) {
            error.onError(e);
        }
    }

    /**
     * Posts a new booking to a path whose last segment is nowDate formatted as yyyy-MM-dd. The
     * booked date travels in the body as "date" and "dateText". The body combines the resident's
     * contact fields with the request's calendar, date, time text, comment and time list.
     */
    private void submitBooking(int buildingId, NewAmenityRequest request, Date nowDate, Resident resident, SuccessCallback<AmenityBookingTokenList> success, ErrorCallback error, Context context) {

        if (context != null) {

            String url = new UrlBuilder()
                    .appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/booking/calendar/@calendarId/@currentDateString"),
                            new String[] { Integer.toString(buildingId), Integer.toString(request.getCalendarId()), DateFormatter.format(nowDate, "yyyy-MM-dd")})
                    .build();

            Map<String, String> headers = new HeaderBuilder().build();
            String jsonParams = new JsonParams()
                    .putString("apartment", resident.getApartment())
                    .putString("email", resident.getEmail())
                    .putString("first_name", resident.getFirstName())
                    .putString("last_name", resident.getLastName())
                    .putString("mobile", resident.getMobile())
                    .putString("phone", resident.getPhone())
                    .putInt("calendar", request.getCalendarId())
                    .putString("calendarName", request.getCalendarName())
                    .putString("date", request.getDateString())
                    .putString("dateText", request.getDateFormattedString())
                    .putString("timeText", request.getTimeListPostValue())
                    .putString("comment", request.getComment())
                    .putList("time", request.getTime())
                    .toJsonString();


            // resident and request are captured in the lambda so the parser can copy the email and
            // calendar id into currentBooking.
            ApiClient.getInstance(context).postRequest(url, headers, jsonParams,
                    response -> parseBookingResponse(resident, request, success, error, response), error::onError);
        } else {

            error.onError(new NoConnectionException());
        }


    }

    /**
     * A missing "fix" is kept as null so that it stays distinct from an explicit 0. The terms go
     * through JsonUtils and then HTML entity decoding before storage.
     */
    public static void fillAttributes(AmenityCategory.Attributes attributes, JSONObject json) {

        attributes.setTerms(HtmlDecoder.decode(JsonUtils.getString("terms", json)));
        attributes.setFix(json.has("fix") ? Integer.valueOf(json.optInt("fix")) : null);
        // paypal and stripe read as empty strings when absent.
        attributes.setPaypal(json.optString("paypal"));
        attributes.setStripe(json.optString("stripe"));

    }

    /**
     * A missing value falls back to -1 for id, terms, manual, multislot and status. It falls back
     * to 0 for building, status_booking, fee_enable, fee, cfm_mail and cfm_mail_manager, and to 1
     * for cash_payment. fee is read with optInt, so a fractional amount such as 12.5 is stored as
     * 12.
     */
    public static void fillCategory(AmenityCategory category, JSONObject json) {

        category.setId(json.optInt("id", -1));
        category.setBuilding(json.optInt("building", 0));
        category.setName(json.optString("name"));
        category.setTerms(json.optInt("terms", -1));
        category.setManual(json.optInt("manual", -1));
        category.setMultislot(json.optInt("multislot", -1));
        category.setStatus(json.optInt("status", -1));
        category.setStatusBooking(json.optInt("status_booking"));
        category.setFeeEnabled(json.optInt("fee_enable"));
        category.setFee(json.optInt("fee"));
        category.setFeeCurrency(json.optString("fee_currency"));
        category.setCfmMail(json.optInt("cfm_mail"));
        category.setCfmMailManager(json.optInt("cfm_mail_manager"));
        category.setCash_payment(json.optInt("cash_payment", 1));

    }

    /**
     * Ignores the reply body, so every response the client delivers as a success becomes
     * onSuccess(null).
     */
    private static void deliverNull(SuccessCallback<Void> callback, String response) {
        callback.onSuccess(null);
    }

    private static void sendCancelBooking(String id, String token, SuccessCallback<Void> success, ErrorCallback error, Context context) {

        if (context != null) {

            // The token is appended to the url after build(), encoded, as a query parameter. The
            // DELETE body is an empty JSON object.
            String url = new UrlBuilder(2)
                    .appendPath(UrlBuilder.PassThrough.passThrough("resident/booking/@bookingId"), id)
                    .build();

            Map<String, String> headers = new HeaderBuilder().build();

            String jsonParams = new JsonParams()
                    .toJsonString();

            url += "?token=" + Uri.encode(token);

            ApiClient.getInstance(context).deleteRequest(url, headers, jsonParams,
                    response -> deliverNull(success, response), error::onError);
        } else {

            error.onError(new NoConnectionException());
        }
    }

    /**
     * The argument order differs from sendCancelBooking's: token comes before bookingId here and
     * after it there, and the lambda reorders them.
     */
    public void cancelBooking(Context context, String token, String bookingId, SuccessCallback<Void> success, ErrorCallback error) {

        runWithContext(context, c -> sendCancelBooking(bookingId, token, success, error, c));
    }

    /**
     * buildingId and typePayment fill the two path placeholders in order; timeSlots is sent as
     * timeSlots.
     */
    public void startPayment(Context context, String buildingId,String typePayment, String timeSlots, SuccessCallback<String> success, ErrorCallback error) {
        // The payment query reads InfoGetCSKey.currentBooking, so this only carries real values
        // after submitBookingRequest has succeeded.
        runWithContext(context, c -> requestPayment(buildingId, typePayment, timeSlots, success, error, c));
    }

    public void loadBookings(Context context, MessageParams params, SuccessCallback<PagedResult<AmenityBooking>> success, ErrorCallback error) {

        // params is serialized by its own toJson only when the request is built.
        runWithContext(context, c -> fetchBookings(params, success, error, c));
    }

    public void loadCategories(Context context, int buildingId, String apartment, SuccessCallback<List<AmenityCategory>> success, ErrorCallback error) {

        // apartment is passed through to the query string unchanged.
        runWithContext(context, c -> requestCategories(buildingId, apartment, success, error, c));
    }

    public void loadAvailability(Context context, int buildingId, int categoryId, String month,
                                 String year, SuccessCallback<Map<String, Boolean>> success, ErrorCallback error)
    {
        // The success map is keyed by whatever strings the server uses in "data".
        runWithContext(context, c -> requestMonthAvailability(buildingId, categoryId, month, year, success, error, c));
    }

    public void loadDates(Context context, int buildingId, int categoryId, String dateType, SuccessCallback<List<String>> success, ErrorCallback error) {
        // The result is the "data" list of strings, or an empty list when the reply has none.
        runWithContext(context, c -> requestDates(buildingId, categoryId, dateType, success, error, c));
    }

    public void submitBookingRequest(Context context, int buildingId, Resident resident, Date date, NewAmenityRequest request, SuccessCallback<AmenityBookingTokenList> success, ErrorCallback error) {
        // date goes into the url path as the current date. The booked date and times come from
        // request, and a success here is what fills currentBooking for startPayment.
        runWithContext(context, c -> submitBooking(buildingId, request, date, resident, success, error, c));
    }

}
