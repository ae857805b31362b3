/*
 * Fetches the resident's keys from the server and turns the JSON reply into a list of MyKeys, each
 * carrying its history entries. loadKeys passes a context through runWithContext to fetchKeys,
 * which issues a GET for the resident/key path and hands the body to parseKeys. A null context and
 * transport errors go straight to the error callback. parseKeys reads all keys before any history,
 * so each history entry can be matched against the full key list. The caller gets results only
 * through the two callbacks.
 */
package zenveto;

import app.http.HeaderBuilder;
import app.http.ApiClient;
import app.http.UrlBuilder;
import app.maintenance.api.MaintenanceApi;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.Attachment.AttachmentFile;
import com.melrerex.residentapp.Data.Model.MyKeys.MyKeys;
import com.melrerex.residentapp.Data.Model.MyKeys.MyKeysHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.error.InvalidResponseException;
import app.error.NoConnectionException;

import repository.BaseRepository;

public class ZenveToLoader extends BaseRepository {

    private static void parseKeys(
        SuccessCallback successCb,
        ErrorCallback errorCb,
        String json
    ) {
        try {
            // nextValue accepts any JSON value, so a reply that is an array or a bare string is
            // rejected just below with InvalidResponseException.
            Object obj = new JSONTokener(json).nextValue();

            if (!(obj instanceof JSONObject)) {
                throw new InvalidResponseException();
            }

            List<MyKeys> myKeysList = new ArrayList<>();

            // A missing or non-array keys field gives an empty list rather than an error, and the
            // success callback still fires with it.
            JSONArray keysArr = ((JSONObject) obj).optJSONArray("keys");

            if (keysArr != null) {
                for (int i = 0; i < keysArr.length(); ++i) {
                    JSONObject objKeys = keysArr.optJSONObject(i);

                    MyKeys myKeys = new MyKeys();

                    parseKey(myKeys, objKeys);

                    myKeysList.add(myKeys);
                }
            }

            // загрузка истории ключей

            JSONArray historyArr = ((JSONObject) obj).optJSONArray("history");

            // With no history field, every key is returned without history.
            if (historyArr != null) {
                for (int i = 0; i < historyArr.length(); ++i) {
                    JSONObject objHistory =  historyArr.optJSONObject(i);

                    MyKeysHistory myHistory = new MyKeysHistory();

                    parseHistory(myHistory, objHistory);

                    // sign_in and sign_out are optional nested objects, and the history's setter
                    // is called only when the object is present.
                    JSONObject objSignIn = objHistory.optJSONObject("sign_in");

                    if (objSignIn != null){
                        AttachmentFile attachmentSignIn = new AttachmentFile();

                        MaintenanceApi.fillAttachmentFile(attachmentSignIn,objSignIn);

                        myHistory.setSignIn(attachmentSignIn);
                    }

                    JSONObject objSignOut = objHistory.optJSONObject("sign_out");

                    if (objSignOut != null){
                        AttachmentFile attachmentSignOut = new AttachmentFile();

                        MaintenanceApi.fillAttachmentFile(attachmentSignOut,objSignOut);

                        myHistory.setSignOut(attachmentSignOut);
                    }

                    for(MyKeys key : myKeysList){
                        //если совпал ключ, то добавляем запись
                        if (key.getId() == myHistory.getKeyID()){
                            // The scan does not stop at the first match, so if two keys share an
                            // id, both receive the same history object. An entry with no key field
                            // gets -1 and attaches to any key whose id was also missing.
                            key.addHistory(myHistory);
                        }
                    }
                }
            }

            // возвращаем коллекцию ключей(ключ - коллекция историй)

            successCb.onSuccess(myKeysList);
            // END загрузка истории ключей
        }
        catch (JSONException | InvalidResponseException err) {
            // Only JSON and shape errors are reported here. Any other runtime exception thrown
            // inside the try propagates to whoever called parseKeys.
            errorCb.onError(err);
        }
    }

    private static void fetchKeys(
        SuccessCallback successCb,
        ErrorCallback errorCb,
        Context context
    ) {
        // With a null context no request is made, and the caller learns of it through a
        // NoConnectionException on the error callback.
        if (context != null) {
            String url = new UrlBuilder()
                .appendPath(UrlBuilder.PassThrough.passThrough("resident/key"))
                .build();

            Map headers = new HeaderBuilder()
                .build();

            // The success lambda forwards the body to parseKeys with the same two callbacks, while
            // failures reported by ApiClient go unchanged to errorCb.
            ApiClient
                .getInstance(context)
                .getRequest(
                    url,
                    headers,
                    s -> parseKeys(
                        successCb,
                        errorCb,
                        s
                    ),
                    errorCb::onError
                );
        } else {
            errorCb.onError(new NoConnectionException());
        }
    }

    /**
     * Requires a non-null jsonObject. Integer fields fall back to -1 when absent or not numeric,
     * and string fields take optString's default, so every setter is called once whatever the
     * input.
     */
    public static void parseKey(
            MyKeys myKeys,
            JSONObject jsonObject
    ) {
        myKeys.setId(jsonObject.optInt("id", -1));

        myKeys.setApartment(jsonObject.optString("apartment"));

        myKeys.setBuilding(jsonObject.optInt("building", -1));

        myKeys.setCardNumber(jsonObject.optInt("card_no", -1));

        myKeys.setKey(jsonObject.optString("key"));

        myKeys.setLocation(jsonObject.optInt("location", -1));

        myKeys.setStatus(jsonObject.optInt("status", -1));

        myKeys.setType(jsonObject.optInt("type", -1));

        myKeys.setOwner(jsonObject.optString("owner"));

        myKeys.setPhoto(jsonObject.optString("photo"));

        myKeys.setComment(jsonObject.optString("comment"));

        myKeys.setDesc(jsonObject.optString("description"));

        myKeys.setIsRequest(jsonObject.optInt("is_request", -1));

        myKeys.setTypeText(jsonObject.optString("typeText"));

        myKeys.setLocationText(jsonObject.optString("locationText"));
    }

    /**
     * Fills one history entry in the same way. The id and key fields fall back to -1, while back
     * uses optInt without a fallback and becomes 0 when missing. The key value is what parseKeys
     * compares with each MyKeys id.
     */
    public static void parseHistory(
            MyKeysHistory myKeysHistory,
            JSONObject jsonObject
    ){
        myKeysHistory.setId(jsonObject.optInt("id", -1));

        myKeysHistory.setKeyID(jsonObject.optInt("key", -1));

        myKeysHistory.setAdded(jsonObject.optString("added"));

        myKeysHistory.setCompany(jsonObject.optString("company"));

        myKeysHistory.setContact(jsonObject.optString("contact"));

        myKeysHistory.setBack(jsonObject.optInt("back"));

        myKeysHistory.setDue(jsonObject.optString("due"));

        myKeysHistory.setExpiry(jsonObject.optString("expiry"));

        myKeysHistory.setFinish(jsonObject.optString("finish"));

        myKeysHistory.setNumber(jsonObject.optString("number"));

        myKeysHistory.setReason(jsonObject.optString("reason"));
    }

    /**
     * Public entry point. fetchKeys receives the context that runWithContext hands to the lambda,
     * and the result arrives only through successCb or errorCb.
     */
    public void loadKeys(
        Context context,
        SuccessCallback<List<MyKeys>> successCb,
        ErrorCallback errorCb
    ) {
        runWithContext(
            context,
            (Context ctx) -> {
                fetchKeys(
                    successCb,
                    errorCb,
                    ctx
                );
            }
        );
    }
}
