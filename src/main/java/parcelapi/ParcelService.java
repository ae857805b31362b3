/*
 * fetchParcels passes through runWithContext to requestParcels, which reports a null context as
 * NoConnectionException and otherwise sends one GET for resident/parcel. parseStateReply receives
 * readParcels, which builds a MyParcels for each data entry through fillParcel. fillParcel is
 * public and static so other parsers can reuse it on a single parcel object; it also maps an
 * optional signature through MaintenanceApi.fillAttachmentFile and each contact object into a
 * MyParcelContact.
 */
package parcelapi;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.Attachment.AttachmentFile;
import com.melrerex.residentapp.Data.Model.MyParcels.MyParcelContact;
import com.melrerex.residentapp.Data.Model.MyParcels.MyParcels;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.error.NoConnectionException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.UrlBuilder;
import app.maintenance.api.MaintenanceApi;
import repository.BaseRepository;

/**
 * Fetches the resident's parcels with their contacts and signature.
 */
public class ParcelService extends BaseRepository {

    public void fetchParcels(Context context, SuccessCallback<List<MyParcels>> success, ErrorCallback error) {
        runWithContext(context, ctx -> requestParcels(success, error, ctx));
    }

    private static void requestParcels(SuccessCallback<List<MyParcels>> success, ErrorCallback error, Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        String url = new UrlBuilder().appendPath(UrlBuilder.PassThrough.passThrough("resident/parcel")).build();
        Map<String, String> headers = new HeaderBuilder().build();

        ApiClient.getInstance(context).getRequest(url, headers, response -> parseStateReply(response, ParcelService::readParcels, success, error), error::onError);
    }

    private static List<MyParcels> readParcels(JSONObject reply) throws JSONException {
        List<MyParcels> parcels = new ArrayList<>();
        // A missing or non-array data yields an empty list rather than an error.
        JSONArray items = reply.optJSONArray("data");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                MyParcels parcel = new MyParcels();
                // getJSONObject throws JSONException for a non-object entry, which fails the whole
                // list.
                fillParcel(parcel, items.getJSONObject(i));
                parcels.add(parcel);
            }
        }
        return parcels;
    }

    public static void fillParcel(MyParcels parcel, JSONObject item) {
        // Scalar fields use opt getters, so absent keys give 0, false or empty text instead of
        // throwing.
        parcel.setId(item.optInt("id"));
        parcel.setBuilding(item.optInt("building"));
        parcel.setApartment(item.optString("apartment"));
        parcel.setCode(item.optString("code"));
        parcel.setAddressed(item.optString("addressed"));
        parcel.setResident(item.optString("resident"));
        parcel.setMobile(item.optString("mobile"));
        parcel.setReceive(item.optString("receive"));
        parcel.setCollected(item.optString("collected"));
        parcel.setFinish(item.optString("finish"));
        parcel.setCategory(item.optInt("category"));
        parcel.setLocation(item.optString("location"));
        parcel.setType(item.optInt("type"));
        parcel.setStatus(item.optInt("status"));
        parcel.setComment(item.optString("comment"));
        parcel.setSigName(item.optString("sig_name"));
        parcel.setSigComment(item.optString("sig_comment"));
        parcel.setSigNumber(item.optString("sig_number"));
        parcel.setNotified(item.optString("notified"));
        parcel.setTypeText(item.optString("type_text"));
        parcel.setVerified(item.optInt("verified"));
        parcel.setArchived(item.optInt("archived"));

        JSONObject signature = item.optJSONObject("signature");
        // Without a signature object, setSignature is not called and the parcel keeps whatever
        // signature it already had.
        if (signature != null) {
            AttachmentFile file = new AttachmentFile();
            MaintenanceApi.fillAttachmentFile(file, signature);
            parcel.setSignature(file);
        }

        JSONArray contacts = item.optJSONArray("contacts");
        if (contacts != null) {
            for (int i = 0; i < contacts.length(); i++) {
                // Unlike the parcel entries, a contact entry that is not an object is skipped
                // without an error.
                JSONObject contactJson = contacts.optJSONObject(i);
                if (contactJson != null) {
                    MyParcelContact contact = new MyParcelContact();
                    contact.setId(contactJson.optInt("id"));
                    // The parcel key holds the id of the parcel this contact belongs to.
                    contact.setParcelId(contactJson.optInt("parcel"));
                    contact.setName(contactJson.optString("name"));
                    contact.setEmail(contactJson.optString("email"));
                    contact.setMobile(contactJson.optString("mobile"));
                    // is_sms and is_email are read as booleans; the earlier setEmail call takes
                    // the address text and the later one takes this flag.
                    contact.setSms(contactJson.optBoolean("is_sms"));
                    contact.setEmail(contactJson.optBoolean("is_email"));
                    contact.setStaff(contactJson.optString("staff"));
                    contact.setStaffEmail(contactJson.optString("staff_email"));
                    contact.setSent(contactJson.optString("sent"));
                    // Contacts are added in the order the array gives them.
                    parcel.addContact(contact);
                }
            }
        }
    }
}
