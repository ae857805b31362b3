/*
 * Loads document lists from two endpoints and maps both replies the same way. getDocuments puts
 * the tab type in a query parameter and getFolderDocuments puts the type and folder id in the
 * path; both build the URL first, then share fetchDocuments, which sends the GET, and
 * readDocuments, which parses the reply.
 */
package app.requests;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.DocumentsAndForms.Document;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.error.NoConnectionException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.UrlBuilder;
import repository.BaseRepository;

/**
 * The documents and folders of a tab (type 0, the building's; type 1, the resident's own), and
 * the documents inside a folder.
 */
public class DocumentFolderRequest extends BaseRepository {

    public void getDocuments(Context context, int type, SuccessCallback<ArrayList<Document>> success, ErrorCallback error) {
        runWithContext(context, ctx -> fetchDocuments(new UrlBuilder()
            .appendPath(UrlBuilder.PassThrough.passThrough("resident/document"))
            .addQueryParam("type", Integer.toString(type))
            .build(), success, error, ctx));
    }

    /**
     * The type and folder id are passed to appendPath in the order their placeholders appear in
     * the template.
     */
    public void getFolderDocuments(Context context, int type, int folderId, SuccessCallback<ArrayList<Document>> success, ErrorCallback error) {
        runWithContext(context, ctx -> fetchDocuments(new UrlBuilder()
            .appendPath(UrlBuilder.PassThrough.passThrough("resident/document/@type/folder/@folderId"),
                Integer.toString(type), Integer.toString(folderId))
            .build(), success, error, ctx));
    }

    private static void fetchDocuments(String url, SuccessCallback<ArrayList<Document>> success, ErrorCallback error, Context context) {
        // The URL is already built by the caller; a null context only stops the request and
        // reports NoConnectionException.
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        Map<String, String> headers = new HeaderBuilder().build();
        ApiClient.getInstance(context).getRequest(url, headers,
            response -> parseStateReply(response, DocumentFolderRequest::readDocuments, success, error), error::onError);
    }

    private static ArrayList<Document> readDocuments(JSONObject reply) throws JSONException {
        ArrayList<Document> documents = new ArrayList<>();
        JSONArray data = reply.optJSONArray("data");
        // The null check sits in the loop condition, so a reply without a "data" array gives an
        // empty list.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            Document document = new Document();
            // Every field, id included, is read with optString, so missing fields become empty
            // strings; only an entry that is not an object throws.
            document.setId(item.optString("id"));
            document.setName(item.optString("name"));
            document.setUrl(item.optString("url"));
            document.setAdded(item.optString("added"));
            document.setInside(item.optString("inside"));
            document.setType(item.optString("type"));
            documents.add(document);
        }
        return documents;
    }
}
