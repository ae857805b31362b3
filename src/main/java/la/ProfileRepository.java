/*
 * Three public entry points each pass their work through runWithContext to a static worker. Each
 * worker first turns a null context into a NoConnectionException on the error callback, then
 * builds headers and a URL from a path through profileUrl and sends one request through ApiClient.
 * The reply goes to parseStateReply with a reader for the result: readProfile for a load, a null
 * result for a save, and readPhotoUrl for a photo upload.
 */
package la;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.Profile.Profile;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.attachment.ImageAttachment;
import app.error.NoConnectionException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.JsonParams;
import app.http.MultipartBuilder;
import app.http.UrlBuilder;
import repository.BaseRepository;

/**
 * The signed-in resident's profile: reading it, saving edits and uploading a new photo.
 */
public class ProfileRepository extends BaseRepository {

    public void load(Context context, SuccessCallback<Profile> success, ErrorCallback error) {
        runWithContext(context, ctx -> fetchProfile(success, error, ctx));
    }

    public void save(Context context, Profile profile, SuccessCallback<Void> success, ErrorCallback error) {
        runWithContext(context, ctx -> sendProfile(profile, success, error, ctx));
    }

    /** The success callback receives the address of the stored photo. */
    public void updatePhoto(Context context, ImageAttachment photo, SuccessCallback<String> success, ErrorCallback error) {
        runWithContext(context, ctx -> sendPhoto(photo, success, error, ctx));
    }

    private static String profileUrl(String path) {
        return new UrlBuilder().appendPath(UrlBuilder.PassThrough.passThrough(path)).build();
    }

    private static void fetchProfile(SuccessCallback<Profile> success, ErrorCallback error, Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        Map<String, String> headers = new HeaderBuilder().build();
        // The reader takes data with getJSONObject, which throws JSONException when the reply has
        // no data object.
        ApiClient.getInstance(context).getRequest(profileUrl("resident/profile"), headers,
            response -> parseStateReply(response, reply -> readProfile(reply.getJSONObject("data")), success, error), error::onError);
    }

    /**
     * Public and static so a Profile can be built from any profile JSON; optInt and optString give
     * 0 and empty text for absent keys instead of throwing.
     */
    public static Profile readProfile(JSONObject json) {
        Profile profile = new Profile();
        profile.setId(json.optInt("id"));
        profile.setLogin(json.optInt("login"));
        profile.setBuilding(json.optInt("building"));
        profile.setApartment(json.optString("apartment"));
        profile.setFirstName(json.optString("first_name"));
        profile.setLastName(json.optString("last_name"));
        profile.setPhone(json.optString("phone"));
        profile.setMobile(json.optString("mobile"));
        profile.setFax(json.optString("fax"));
        profile.setSecondNumber(json.optString("second_number"));
        profile.setEmail(json.optString("email"));
        profile.setType(json.optInt("type"));
        JSONObject photo = json.optJSONObject("photo");
        // A missing or non-object photo leaves the photo as empty text.
        profile.setPhoto(photo != null ? photo.optString("url") : "");
        profile.setMember(json.optInt("member"));
        profile.setMain(json.optString("main"));
        profile.setEmergency(json.optString("emergency"));
        profile.setEmergencyPhone(json.optString("emergency_phone"));
        profile.setAdded(json.optString("added"));
        profile.setState(json.optInt("state"));
        profile.setUpdated(json.optString("updated"));
        profile.setUsername(json.optString("username"));
        // The display name joins first and last names with one space: "A" and "B" give "A B", and
        // both missing give a single space.
        profile.setName(json.optString("first_name") + " " + json.optString("last_name"));
        profile.setTypeText(json.optString("typeText"));
        profile.setMemberText(json.optString("memberText"));
        return profile;
    }

    private static void sendProfile(Profile profile, SuccessCallback<Void> success, ErrorCallback error, Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        Map<String, String> headers = new HeaderBuilder().build();
        // Only these six fields are sent; other Profile values, such as fax or the emergency
        // contact, are not part of the update.
        String body = new JsonParams()
            .putString("first_name", profile.getFirstName())
            .putString("last_name", profile.getLastName())
            .putString("email", profile.getEmail())
            .putString("phone", profile.getPhone())
            .putString("mobile", profile.getMobile())
            .putInt("type", profile.getType())
            .toJsonString();
        // The reader returns null, the only value a Void success callback can receive.
        ApiClient.getInstance(context).putRequest(profileUrl("resident/profile"), headers, body,
            response -> parseStateReply(response, reply -> null, success, error), error::onError);
    }

    private static void sendPhoto(ImageAttachment photo, SuccessCallback<String> success, ErrorCallback error, Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        Map<String, String> headers = new HeaderBuilder().build();
        // The image is sent as a multipart part under the field name photo.
        MultipartBuilder form = new MultipartBuilder().addFile("photo", photo.toPart());
        ApiClient.getInstance(context).postMultipart(profileUrl("resident/profile/photo"), headers, form,
            response -> parseStateReply(response, ProfileRepository::readPhotoUrl, success, error), error::onError);
    }

    private static String readPhotoUrl(JSONObject reply) throws JSONException {
        // Unlike readProfile, both lookups here throw JSONException when data or url is absent.
        return reply.getJSONObject("data").getString("url");
    }
}
