/*
 * Loads notices and their file attachments from the community API and turns the JSON replies into
 * NoticeBoard and NoticeFileAttachment objects. Each public method passes a context through
 * runWithContext to a private fetch method. That method checks the context, builds the URL and
 * headers, and sends the request through the shared ApiClient. The reply string then goes to a
 * matching parse method, and parsing and transport errors both end in the errorCallback.
 * parseNoticeBoard is public and static and maps one notice item on its own.
 */
package notice;

import android.content.Context;
import android.util.Log;

import app.attachment.MessageParams;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.UrlBuilder;
import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeBoard;
import com.melrerex.residentapp.Data.Model.NoticeBoard.NoticeFileAttachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import paging.PagedResult;
import app.error.InvalidResponseException;
import app.error.NoConnectionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import util.HtmlDecoder;
import repository.BaseRepository;

public class NoticeBoardRepository extends BaseRepository {

    /**
     * A helper method for parsing the response to a list of NoticeBoard objects.
     * @param successCallback the callback to call if the response is parsed successfully
     * @param errorCallback the callback to call if the response cannot be parse for any reason
     * @param responseStr the response string received from the server
     */
    private void parseNoticeList(SuccessCallback successCallback, ErrorCallback errorCallback,
                                 String responseStr) {
        try {
            // nextValue reads only the first JSON value, so a reply that is an array or a bare
            // string falls to the InvalidResponseException branch below.
            Object object = new JSONTokener(responseStr).nextValue();
            if(object instanceof JSONObject) {
                int status = ((JSONObject) object).optInt("state");
                // Success is signalled by a state field of 200 inside the body. A missing state
                // reads as 0 and takes the error branch.
                if(status == 200) {
                    int totalItems = ((JSONObject) object).optInt("totalItems", 0);
                    List<NoticeBoard> noticeBoards = new ArrayList<>();
                    JSONArray items = ((JSONObject) object).optJSONArray("data");

                    if(items != null) {
                        for(int i = 0; i < items.length(); i++) {
                            JSONObject innerObj = items.optJSONObject(i);
                            // optJSONObject gives null for non-object entries, which are skipped
                            // rather than failing the page. Example: data [{...}, null] with
                            // totalItems 3 yields one notice and a total of 3.
                            if(innerObj != null) {
                                // parseNoticeBoard throws JSONException when an item lacks an
                                // attachments array. The catch below then sends that exception to
                                // errorCallback and no notices are delivered.
                                NoticeBoard noticeBoard = parseNoticeBoard(
                                        new NoticeBoard(), innerObj);
                                noticeBoards.add(noticeBoard);
                            }
                        }
                    }
                    // totalItems is the server's count, not noticeBoards.size(), and defaults to 0
                    // when absent.
                    PagedResult<NoticeBoard> result = new PagedResult<>(totalItems,noticeBoards);
                    successCallback.onSuccess(result);
                }else {
                    // getString throws JSONException if message is missing, so the catch below
                    // reports that exception instead of the server error.
                    errorCallback.onError(createError(((JSONObject) object)
                            .optInt("state"), ((JSONObject) object).getString("message")));
                }
            }else {
                // Thrown only to reach the shared catch, which hands it to errorCallback.
                throw new InvalidResponseException();
            }
        } catch (JSONException | InvalidResponseException e) {
            errorCallback.onError(e);
        }
    }

    private void fetchNoticeList(int buildingId, MessageParams messageParams,
                                 SuccessCallback successCallback, ErrorCallback errorCallback,
                                 Context context) {
        // A null context is reported as NoConnectionException without sending anything.
        if (context != null) {
            // The path template and the building id as a string are handed to UrlBuilder to form
            // the request URL.
            String url = new UrlBuilder()
                    .appendPath(UrlBuilder.PassThrough
                            .passThrough("community/@buildingId/notice"),
                            Integer.toString(buildingId))
                    .build();
            Map<String, String> headers = new HeaderBuilder().build();
            // The message parameters become the JSON body of a POST request.
            String jsonObjStr = messageParams.toJson();
            ApiClient.getInstance(context).postRequest(url, headers, jsonObjStr,
                    response -> {
                // Only a received reply is parsed. Transport failures go to errorCallback without
                // passing through the parser.
                parseNoticeList(successCallback, errorCallback, response);
            },errorCallback::onError);
        } else {
            errorCallback.onError(new NoConnectionException());
        }
    }

    /**
     * Parses a single notice reply into its attachment list. Unlike parseNoticeList, it judges
     * success by a usable id field rather than by state.
     */
    private void parseAttachments(SuccessCallback successCallback, ErrorCallback errorCallback,
                                 String responseStr) {
        try {
            Object object = new JSONTokener(responseStr).nextValue();
            if(object instanceof JSONObject) {
                Log.e("check_object",((JSONObject) object).toString()+String.valueOf(((JSONObject) object).optInt("id22",-1)));
                int id = ((JSONObject) object).optInt("id",-1);
                // An id of -1, or no id at all, is treated as failure, and the error is built from
                // state and message as in the list parser.
                if(id!=-1){
                    // Creating JSONArray from JSONObject
                    JSONArray jsonArray = ((JSONObject) object).getJSONArray("attachments");
                    ArrayList<NoticeFileAttachment> noticeFileAttachmentList = new ArrayList<>();

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObjects = jsonArray.getJSONObject(j);
                        NoticeFileAttachment fileAttachment = new NoticeFileAttachment();
                        Log.e("check_get_attachment",jsonObjects.optString("name"));
                        // optString yields an empty string for any absent field, so attachments
                        // are kept even when incomplete.
                        fileAttachment.setId(jsonObjects.optString("id"));
                        fileAttachment.setName(jsonObjects.optString("name"));
                        fileAttachment.setUrl(jsonObjects.optString("url"));
                        fileAttachment.setType(jsonObjects.optString("file_type"));
                        noticeFileAttachmentList.add(fileAttachment);

                    }
                    Log.e("check_object",String.valueOf(noticeFileAttachmentList.size()));
                    successCallback.onSuccess(noticeFileAttachmentList);
                }else {
                    errorCallback.onError(createError(((JSONObject) object)
                            .optInt("state"), ((JSONObject) object).getString("message")));
                }
            }else {
                throw new InvalidResponseException();
            }
        } catch (JSONException | InvalidResponseException e) {
            errorCallback.onError(e);
        }
    }

    /**
     * Fetches one notice by GET, using a template with both the building id and the notice id, and
     * feeds the reply to parseAttachments.
     */
    private void fetchAttachments(int buildingId, String noticeId,
                                 SuccessCallback successCallback, ErrorCallback errorCallback,
                                 Context context) {
        if (context != null) {
            String url = new UrlBuilder()
                    .appendPath(UrlBuilder.PassThrough
                            .passThrough("community/@buildingId/notice/@noticeId"),
                            Integer.toString(buildingId),noticeId)
                    .build();
            Map<String, String> headers = new HeaderBuilder().build();
            Log.e("check_get_attachment",url);
            ApiClient.getInstance(context).getRequest(url,headers,
                    response -> {
                        parseAttachments(successCallback, errorCallback, response);
                    },errorCallback::onError);
        } else {
            errorCallback.onError(new NoConnectionException());
        }
    }

    /**
     * Fills the given instance and returns it. Numeric fields default to 0, and text fields use
     * optString, which gives an empty string when the key is absent.
     */
    public static NoticeBoard parseNoticeBoard(NoticeBoard noticeBoard, JSONObject jsonObj)
            throws JSONException {
        noticeBoard.setId(jsonObj.optInt("id", 0));
        noticeBoard.setBuilding(jsonObj.optInt("building", 0));
        noticeBoard.setFrom(jsonObj.optString("from"));
        noticeBoard.setTo(jsonObj.optString("to"));
        noticeBoard.setSubject(jsonObj.optString("subject"));
        // detail stays null when the key is missing or holds JSON null. Otherwise its text is run
        // through HtmlDecoder.decode.
        noticeBoard.setDetail((jsonObj.has("detail") && !jsonObj.isNull("detail")) ?
                HtmlDecoder.decode(jsonObj.optString("detail")) : null);
        noticeBoard.setDate(jsonObj.optString("date"));
        noticeBoard.setType(jsonObj.optInt("type", 0));
        noticeBoard.setStatus(jsonObj.optInt("status",0));
        noticeBoard.setPause(jsonObj.optInt("pause",0));

        // Creating JSONArray from JSONObject
        JSONArray jsonArray = jsonObj.getJSONArray("attachments");
        ArrayList<NoticeFileAttachment> noticeFileAttachmentList = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            NoticeFileAttachment fileAttachment = new NoticeFileAttachment();
            Log.e("check_get_attachment",jsonObject.optString("name"));
            fileAttachment.setId(jsonObject.optString("id"));
            fileAttachment.setName(jsonObject.optString("name"));
            fileAttachment.setUrl(jsonObject.optString("url"));
            fileAttachment.setType(jsonObject.optString("file_type"));
            noticeFileAttachmentList.add(fileAttachment);

        }
        noticeBoard.setFileAttachments(noticeFileAttachmentList);
        return noticeBoard;
    }
    /**
     * Fetches and returns the list of notices addressed to the given building.
     * @param context the context for initializing the request
     * @param buildingId the building id on which the notices should be listed
     * @param messageParams the message parameters for the request
     * @param successCallback the callback to call when the response is successful
     * @param errorCallback the callback to call when the request fails for any reason
     */
    public void getNoticeBoards(Context context, int buildingId, MessageParams messageParams,
                                SuccessCallback<PagedResult<NoticeBoard>> successCallback,
                                ErrorCallback errorCallback) {
        // The fetch runs with the context that runWithContext hands to the lambda, and
        // fetchNoticeList still tests that context for null.
        runWithContext(context, context1 -> fetchNoticeList(buildingId, messageParams,
                successCallback, errorCallback, context1));
    }

    /**
     * Fetches and returns the file attachments of the given notice.
     * @param context the context for initializing the request
     * @param buildingId the building id the notice belongs to
     * @param noticeId the id of the notice whose attachments should be listed
     * @param successCallback the callback to call when the response is successful
     * @param errorCallback the callback to call when the request fails for any reason
     */
    public void getNoticeAttachments(Context context, int buildingId, String noticeId,
                                SuccessCallback<ArrayList<NoticeFileAttachment>> successCallback,
                                ErrorCallback errorCallback) {
        runWithContext(context, context1 -> fetchAttachments(buildingId, noticeId,
                successCallback, errorCallback, context1));
    }
}
