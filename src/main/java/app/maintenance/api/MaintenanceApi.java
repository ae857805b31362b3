/*
 * Wraps the HTTP calls for maintenance requests: categories, file attachments, the paged request
 * list, a single request, submitting a new request with photos, and adding, editing, deleting and
 * loading comments. Each public method passes a worker to runWithContext. The private static
 * worker reports a null Context as NoConnectionException, builds the URL from a path template plus
 * values and the headers from HeaderBuilder, and calls ApiClient. Transport errors go straight to
 * the ErrorCallback. Response bodies go to a matching parse method, which builds model objects
 * with the static fill helpers and reports the outcome through exactly one callback.
 */
package app.maintenance.api;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.Attachment.AttachmentFile;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceFileAttachment;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequest;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequestCategory;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequestCategoryList;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.Message;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.attachment.ImageAttachment;
import app.attachment.MessageParams;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.JsonParams;
import app.http.MultipartBuilder;
import app.http.UrlBuilder;

import paging.PagedResult;
import app.error.InvalidResponseException;
import app.error.NoConnectionException;
import util.DateFormatter;

import repository.BaseRepository;

public class MaintenanceApi extends BaseRepository {

    /**
     * Copies one attachment JSON object field by field. optString yields an empty string and
     * optInt yields 0 when a key is missing, so a sparse object never throws here.
     */
    public static void fillAttachmentFile(AttachmentFile attachmentFile, JSONObject item) {
        attachmentFile.setUrl(item.optString("url"));
        attachmentFile.setSized(item.optString("sized"));
        attachmentFile.setAdded(item.optString("added"));
        attachmentFile.setName(item.optString("name"));
        attachmentFile.setId(item.optInt("id"));
        attachmentFile.setExpire(item.optString("expire"));
        attachmentFile.setSize(item.optInt("size"));
        attachmentFile.setDetail(item.optString("detail"));
        attachmentFile.setFileName(item.optString("file_name"));
        attachmentFile.setType(item.optInt("type"));
        attachmentFile.setFileType(item.optString("file_type"));
        attachmentFile.setSubject(item.optString("subject"));
    }

    /**
     * tempDate starts as a copy of date because sendSubmitRequest reads tempDate, not date, when
     * it formats the date field. "case" and "caseNumber" are read into two separate fields.
     */
    public static void fillRequest(MaintenanceRequest request, JSONObject item) {
        request.setId(item.optInt("id", 0));
        request.setDate(item.optString("date"));
        request.setTempDate(request.getDate());
        request.setStatus(item.optInt("status", 0));
        request.setStatusText(item.optString("statusText"));
        request.setService(item.optString("serviceText"));
        request.setDetail(item.optString("detail"));
        request.setCaseNo(item.optInt("case"));
        request.setCaseNumber(item.optInt("caseNumber"));
    }

    /**
     * A category without "parent" gets parent 0. Missing id, building and order also default to 0.
     */
    public static void fillCategory(MaintenanceRequestCategory category, JSONObject item) {
        category.setId(item.optInt("id", 0));
        category.setBuilding(item.optInt("building", 0));
        category.setName(item.optString("name"));
        category.setType(item.optString("type"));
        category.setParent(item.optInt("parent"));
        category.setOrder(item.optInt("order", 0));
        category.setNote(item.optString("note"));
        category.setDescription(item.optString("description"));
    }

    /**
     * The public entry points do nothing themselves. The private worker they schedule is what
     * checks the Context and reports the outcome.
     */
    public void getCategories(
        Context context,
        int buildingId,
        final SuccessCallback<MaintenanceRequestCategoryList> success,
        final ErrorCallback error) {
        runWithContext(context, ctx -> fetchCategories(buildingId, success, error, ctx));
    }

    /**
     * maintenanceId is a String and goes into the URL path as given, with no number conversion.
     */
    public void getAttachments(
        Context context,
        int buildingId,
        String maintenanceId,
        final SuccessCallback<ArrayList<MaintenanceFileAttachment>> success,
        final ErrorCallback error) {
        runWithContext(context, ctx -> fetchAttachments(buildingId, maintenanceId, success, error, ctx));

    }

    /**
     * The list request is a POST whose JSON body comes from params, not a GET with query values.
     */
    public void getRequestList(
        Context context,
        MessageParams params,
        final SuccessCallback<PagedResult<MaintenanceRequest>> success,
        final ErrorCallback error) {
        runWithContext(context, ctx -> fetchRequestList(params, success, error, ctx));
    }

    public void getRequest(
        Context context,
        int id,
        final SuccessCallback<MaintenanceRequest> success,
        final ErrorCallback error) {
        runWithContext(context, ctx -> fetchRequest(id, success, error, ctx));
    }

    private void fetchRequestList(
        MessageParams params,
        final SuccessCallback<PagedResult<MaintenanceRequest>> success,
        final ErrorCallback error,
        Context context) {

        // Every worker starts with this guard. A null Context becomes NoConnectionException before
        // any URL is built.
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }

        // The template has no placeholder values here, so the path is used as written.
        String url = new UrlBuilder().appendPath(UrlBuilder.PassThrough.passThrough("resident/maintenance/mobile")).build();
        Map<String, String> headers = new HeaderBuilder().build();

        String body = params.toJson();
        ApiClient.getInstance(context).postRequest(url, headers, body, response -> parseRequestList(success, error, response), error::onError);
    }

    /**
     * Expects an object with "state". With state 200, it reads "totalItems" as the server's total
     * and "data" as the current page. For example,
     * {"state":200,"totalItems":35,"data":[{..},{..}]} gives a PagedResult of 35 with 2 requests.
     * A missing "data" gives an empty page that keeps the total.
     */
    private void parseRequestList(final SuccessCallback<PagedResult<MaintenanceRequest>> success,
                                  final ErrorCallback error,
                                  String body) {
        try {

            final Object data = new JSONTokener(body).nextValue();
            // A body that is not an object, or an object without "state", counts as an invalid
            // response. Any other state value is passed to createError.
            if (!(data instanceof JSONObject) || !((JSONObject) data).has("state")) {
                throw new InvalidResponseException();
            }

            if (((JSONObject) data).optInt("state") == 200) {
                final int totalCount = ((JSONObject) data).optInt("totalItems", 0);

                List<MaintenanceRequest> requests = new ArrayList<>();
                JSONArray jsonRequests = ((JSONObject) data).optJSONArray("data");

                if (jsonRequests != null) {
                    for (int i = 0; i < jsonRequests.length(); ++i) {
                        MaintenanceRequest request = new MaintenanceRequest();
                        // getJSONObject throws when an element is not an object, so one bad
                        // element fails the whole page through the catch.
                        JSONObject requestItem = jsonRequests.getJSONObject(i);
                        fillRequest(request, requestItem);
                        requests.add(request);
                    }
                }
                final PagedResult<MaintenanceRequest> result = new PagedResult<>(totalCount, requests);
                success.onSuccess(result);
            } else {
                // getString throws when "message" is missing, so that case reaches the error
                // callback as a JSONException instead of createError.
                error.onError(createError(((JSONObject) data).optInt("state"), ((JSONObject) data).getString("message")));
            }

        } catch (final JSONException | InvalidResponseException e) {
            error.onError(e);
        }
    }

    private static void fetchRequest(
        int id,
        final SuccessCallback<MaintenanceRequest> success,
        final ErrorCallback error,
        Context context) {

        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }

        // The id fills the @id placeholder of the template.
        String url = new UrlBuilder().appendPath(UrlBuilder.PassThrough.passThrough("resident/maintenance/@id"), Integer.toString(id)).build();
        Map<String, String> headers = new HeaderBuilder().build();

        ApiClient.getInstance(context).getRequest(url, headers, response -> parseRequest(success, error, response), error::onError);
    }

    /**
     * Unlike the list, this body has no "state" wrapper: the top-level object is itself the
     * request. Photos are added only when "photos" is present and is an array.
     */
    private static void parseRequest(
        SuccessCallback<MaintenanceRequest> success,
        ErrorCallback error,
        String body) {
        try {
            final Object data = new JSONTokener(body).nextValue();
            if (!(data instanceof JSONObject)) {
                throw new InvalidResponseException();
            }

            MaintenanceRequest request = new MaintenanceRequest();
            fillRequest(request, (JSONObject) data);

            if (((JSONObject) data).has("photos")) {
                JSONArray jsonPhotos = ((JSONObject) data).optJSONArray("photos");
                if (jsonPhotos != null) {
                    for (int i = 0; i < jsonPhotos.length(); ++i) {
                        AttachmentFile attachmentFile = new AttachmentFile();
                        JSONObject attachmentItem = jsonPhotos.optJSONObject(i);
                        fillAttachmentFile(attachmentFile, attachmentItem);
                        request.addAttachmentFiles(attachmentFile);
                    }
                }
            }

            success.onSuccess(request);
        } catch (final JSONException | InvalidResponseException e) {
            error.onError(e);
        }
    }

    public void submitRequest(
        Context context, int buildingId,
        Resident resident,
        MaintenanceRequest request,
        SuccessCallback<Void> success,
        ErrorCallback error) {
        // Submitting needs the resident's contact data as well as the request, because both are
        // sent as form fields.
        runWithContext(context, ctx -> sendSubmitRequest(buildingId, resident, request, success, error, ctx));
    }

    private static void sendSubmitRequest(
        int buildingId,
        Resident resident,
        MaintenanceRequest request,
        SuccessCallback<Void> success,
        ErrorCallback error,
        Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }

        // The building id fills @buildingId, so the request is posted under the building rather
        // than under the resident.
        String url = new UrlBuilder().appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/maintenance"), Integer.toString(buildingId)).build();
        // The returned map is extended with the multipart headers.
        Map<String, String> headers = new HeaderBuilder().build();
        headers.put("Content-Type", "multipart/form-data; charset=UTF-8");
        headers.put("Accept", "*/*");

        MultipartBuilder multipartForm = new MultipartBuilder();
        multipartForm.addField("apartment", resident.getApartment());
        // The date field comes from tempDate, which fillRequest sets from the server date or the
        // caller sets, formatted with the pattern yyyy-MM-dd.
        multipartForm.addField("date", DateFormatter.format(request.getTempDate(), "yyyy-MM-dd"));
        multipartForm.addField("first_name", resident.getFirstName());
        multipartForm.addField("last_name", resident.getLastName());
        multipartForm.addField("phone", resident.getPhone());
        multipartForm.addField("mobile", resident.getMobile());
        // fax is always sent as an empty field rather than left out.
        multipartForm.addField("fax", "");
        multipartForm.addField("email", resident.getEmail());
        multipartForm.addField("resident", Integer.toString(resident.getId()));
        // "service" carries the numeric service id, while "typeText" carries the service's display
        // text.
        multipartForm.addField("service", Integer.toString(request.getServiceId()));
        multipartForm.addField("typeText", request.getService());

        // The detail is sent as written, like the other fields.
        multipartForm.addField("detail", request.getDetail());
        // Each photo becomes its own part under the same "attachments" name. An empty photo list
        // sends the form with no file parts.
        for (ImageAttachment attachmentFile : request.getPhotoList()) {
            multipartForm.addFile("attachments", attachmentFile.toPart());
        }

        ApiClient.getInstance(context)
            .postMultipart(url, headers, multipartForm, response -> parseSubmitResult(success, error, response), error::onError);
    }

    /**
     * Only state 200 counts as success. A missing state reads as 0 and, like any other value, is
     * reported as InvalidResponseException, and any server message is not read. Success passes
     * null because the callback type is Void.
     */
    private static void parseSubmitResult(
        SuccessCallback<Void> success,
        ErrorCallback error,
        String body) {
        try {
            final Object data = new JSONTokener(body).nextValue();
            if (!(data instanceof JSONObject)) {
                throw new InvalidResponseException();
            }

            if (((JSONObject) data).optInt("state") == 200) {
                success.onSuccess(null);
            } else {
                error.onError(new InvalidResponseException());
            }

        } catch (final JSONException | InvalidResponseException e) {
            error.onError(e);
        }
    }

    private static void fetchAttachments(
        int buildingId,
        String maintenanceId,
        final SuccessCallback<ArrayList<MaintenanceFileAttachment>> success,
        final ErrorCallback error,
        Context context) {

        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }

        // The two placeholders are filled in order, building id first, then the maintenance id.
        String url = new UrlBuilder().appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/category/attachments/@maintenanceId"), Integer.toString(buildingId), maintenanceId).build();
        Map<String, String> headers = new HeaderBuilder().build();

        ApiClient.getInstance(context).getRequest(url, headers, response -> parseAttachments(success, error, response), error::onError);
    }

    /**
     * "files" is read with getJSONArray, so a missing or non-array value reaches the error
     * callback as JSONException. An empty array gives an empty list on the success path. Only
     * "name" and "url" are taken from each file.
     */
    private static void parseAttachments(
        SuccessCallback<ArrayList<MaintenanceFileAttachment>> success,
        ErrorCallback error,
        String body) {
        try {
            final Object data = new JSONTokener(body).nextValue();
            if (!(data instanceof JSONObject)) {
                throw new InvalidResponseException();
            }
            final JSONArray attachmentArray = ((JSONObject) data).getJSONArray("files");
            final ArrayList<MaintenanceFileAttachment> attachments = new ArrayList<>();
            MaintenanceFileAttachment attachment;
            if (attachmentArray.length() > 0) {
                for (int i = 0; i < attachmentArray.length(); i++) {
                    attachment = new MaintenanceFileAttachment();

                    attachment.setName(attachmentArray.getJSONObject(i).optString("name"));
                    attachment.setUrl(attachmentArray.getJSONObject(i).optString("url"));
                    attachments.add(attachment);
                }
            }
            success.onSuccess(attachments);

        } catch (final JSONException | InvalidResponseException e) {
            error.onError(e);
        }
    }

    private static void fetchCategories(
        int buildingId,
        final SuccessCallback<MaintenanceRequestCategoryList> success,
        final ErrorCallback error,
        Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }

        // Categories are fetched per building.
        String url = new UrlBuilder().appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/category/maintenance"), Integer.toString(buildingId)).build();
        Map<String, String> headers = new HeaderBuilder().build();

        ApiClient.getInstance(context).getRequest(url, headers, response -> parseCategories(success, error, response), error::onError);
    }

    /**
     * Unlike the other parsers, this one expects a top-level JSON array. Elements that are not
     * objects are skipped without error, so the list can be shorter than the array.
     */
    private static void parseCategories(
        SuccessCallback<MaintenanceRequestCategoryList> success,
        ErrorCallback error,
        String body) {

        try {
            MaintenanceRequestCategoryList categoryList;
            final Object data = new JSONTokener(body).nextValue();
            if (!(data instanceof JSONArray)) {
                throw new InvalidResponseException();
            }

            categoryList = new MaintenanceRequestCategoryList();
            for (int i = 0; i < ((JSONArray) data).length(); ++i) {
                JSONObject item = ((JSONArray) data).optJSONObject(i);
                if (item != null) {
                    MaintenanceRequestCategory category = new MaintenanceRequestCategory();
                    fillCategory(category, item);
                    categoryList.addCategory(category);
                }
            }
            success.onSuccess(categoryList);

        } catch (final JSONException | InvalidResponseException e) {
            error.onError(e);
        }

    }

    /**
     * The success value is the response's state text. The comments themselves are published
     * through Message rather than returned.
     */
    public void getComments(
        Context context,
        int maintenanceId,
        final SuccessCallback<String> success,
        final ErrorCallback error) {
        runWithContext(context, ctx -> fetchComments(maintenanceId, success, error, ctx));
    }

    public void addComment(
        Context context,
        int maintenanceId,
        String comment,
        final SuccessCallback<String> success,
        final ErrorCallback error) {
        runWithContext(context, ctx -> sendAddComment(maintenanceId, comment, success, error, ctx));
    }

    public void updateComment(
        Context context,
        String maintenanceId,
        String messageId,
        String comment,
        final SuccessCallback<String> success,
        final ErrorCallback error) {
        runWithContext(context, ctx -> sendUpdateComment(maintenanceId, messageId, comment, success, error, ctx));
    }

    public void deleteComment(
        Context context,
        String maintenanceId,
        String messageId,
        final SuccessCallback<String> success,
        final ErrorCallback error) {
        runWithContext(context, ctx -> sendDeleteComment(maintenanceId, messageId, success, error, ctx));
    }

    private static void fetchComments(
        int maintenanceId,
        final SuccessCallback<String> success,
        final ErrorCallback error,
        Context context) {

        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }

        // The comment endpoints build their URL with UrlBuilder(2), while the other endpoints use
        // the no-argument constructor.
        String url = new UrlBuilder(2).appendPath(UrlBuilder.PassThrough.passThrough("resident/maintenance/@id/comment"), Integer.toString(maintenanceId)).build();
        Map<String, String> headers = new HeaderBuilder().build();

        ApiClient.getInstance(context).getRequest(url, headers, response -> parseComments(success, error, response), error::onError);
    }

    /**
     * "state" is read with optString, so a numeric 200 arrives as the text "200" and a missing
     * state arrives as an empty string. "data" is required, and a missing array fails through the
     * catch.
     */
    private static void parseComments(SuccessCallback<String> success,
                                      ErrorCallback error,
                                      String body) {

        try {
            String strState;
            final Object data = new JSONTokener(body).nextValue();
            if (!(data instanceof JSONObject)) {
                throw new InvalidResponseException();
            }
            strState = ((JSONObject) data).optString("state");

            JSONObject jsonRequestsState;
            ArrayList<Message> messages = new ArrayList<>();
            final JSONArray messageArray;
            messageArray = ((JSONObject) data).getJSONArray("data");
            for (int i = 0; i < messageArray.length(); i++) {
                jsonRequestsState = messageArray.getJSONObject(i);
                Message message = new Message();
                message.setId(jsonRequestsState.optString("id"));
                message.setState(jsonRequestsState.optString("state"));
                message.setComment(jsonRequestsState.optString("comment"));
                message.setTime(jsonRequestsState.optString("time"));
                message.setWriter(jsonRequestsState.optString("writer"));
                message.setRequestId(jsonRequestsState.optString("requestId"));
                message.setWriterName(jsonRequestsState.optString("writerName"));
                messages.add(message);
            }
            // The parsed comments are kept in Message; the callback only receives the state.
            Message.setMessages(new ArrayList<>(messages));
            success.onSuccess(strState);

        } catch (final JSONException | InvalidResponseException e) {
            error.onError(e);
        }

    }

    private static void sendAddComment(int maintenanceId,
                                       String comment,
                                       SuccessCallback<String> success,
                                       ErrorCallback error,
                                       Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }

        String url = new UrlBuilder(2).appendPath(UrlBuilder.PassThrough.passThrough("resident/maintenance/@id/comment"), Integer.toString(maintenanceId)).build();
        Map<String, String> headers = new HeaderBuilder().build();

        // The body is a JSON object holding just the comment text.
        String body = new JsonParams()
            .putString("comment", comment)
            .toJsonString();

        ApiClient.getInstance(context)
            .postRequest(url, headers, body, response -> onAddSuccess(success, response), error::onError);
    }

    /**
     * Reports the fixed text "Success" without reading the response body.
     */
    private static void onAddSuccess(SuccessCallback<String> success, String body) {
        success.onSuccess("Success");
    }

    private static void sendUpdateComment(String maintenanceId,
                                          String messageId,
                                          String comment,
                                          SuccessCallback<String> success,
                                          ErrorCallback error,
                                          Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }

        // Both ids are Strings placed into the @id and @idComment placeholders in that order, and
        // the edit is sent as a POST to the comment's own path.
        String url = new UrlBuilder(2).appendPath(UrlBuilder.PassThrough.passThrough("resident/maintenance/@id/comment/@idComment"),
            maintenanceId, messageId).build();
        Map<String, String> headers = new HeaderBuilder().build();

        String body = new JsonParams()
            .putString("comment", comment)
            .toJsonString();

        ApiClient.getInstance(context)
            .postRequest(url, headers, body, response -> onUpdateSuccess(success, response), error::onError);
    }

    private static void onUpdateSuccess(SuccessCallback<String> success, String body) {
        success.onSuccess("Success");
    }

    /**
     * Targets the same per-comment path as the update, but uses a DELETE request.
     */
    private static void sendDeleteComment(String maintenanceId,
                                          String messageId,
                                          SuccessCallback<String> success,
                                          ErrorCallback error,
                                          Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }

        String url = new UrlBuilder(2).appendPath(UrlBuilder.PassThrough.passThrough("resident/maintenance/@id/comment/@idComment"),
            maintenanceId, messageId).build();
        Map<String, String> headers = new HeaderBuilder().build();

        // The DELETE carries a body built from a JsonParams with no fields.
        String body = new JsonParams()
            .toJsonString();

        ApiClient.getInstance(context)
            .deleteRequest(url, headers, body, response -> onDeleteSuccess(success, response), error::onError);
    }

    /**
     * Like the add and update handlers, it ignores the body and reports "Success".
     */
    private static void onDeleteSuccess(SuccessCallback<String> success, String body) {
        success.onSuccess("Success");
    }

}
