// Part of the stand-in API server (see StubServer.java): its data, seeded from seed.json, and
// what each endpoint does with it. Calls that change data change what later calls return.
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public class Backend {

    private static final String V1 = "/v1/";
    private static final String V2 = "/v2/";
    private static final String ID = "([^/]+)";

    private final StubServer server;
    private final JSONObject db;
    /** Tokens of the signed-in residents, to their user names. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Files uploaded by the app, by path. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The files that the seed data names, by path. */
    private final Set<String> seededFiles = new HashSet<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    Backend(StubServer server) throws IOException {
        this.server = server;
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            String seed = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
            db = new JSONObject(seed);
            for (Matcher file = Pattern.compile("\"(/files/[^\"]+)\"").matcher(seed); file.find(); ) {
                seededFiles.add(file.group(1));
            }
        } catch (JSONException e) {
            throw new IOException("seed.json is not valid JSON", e);
        }
    }

    // ---- replies ----

    static JSONObject failure(int state, String message) {
        return object("state", state, "message", message);
    }

    private static JSONObject ok() {
        return object("state", 200);
    }

    private static JSONObject ok(String key, Object value) {
        return object("state", 200, key, value);
    }

    private static JSONObject object(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? JSONObject.NULL : keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    // ---- data helpers ----

    private JSONArray table(String name) {
        return db.optJSONArray(name);
    }

    /** The rows of a table whose field equals the value. */
    private List<JSONObject> rows(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (value == null || String.valueOf(value).equals(row.optString(field))) {
                found.add(row);
            }
        }
        return found;
    }

    private JSONObject row(String table, Object id) {
        List<JSONObject> found = rows(table, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private synchronized int nextId(String table) {
        int last = lastIds.containsKey(table) ? lastIds.get(table) : 0;
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            last = Math.max(last, rows.optJSONObject(i).optInt("id"));
        }
        lastIds.put(table, last + 1);
        return last + 1;
    }

    private static JSONArray array(List<JSONObject> rows) {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) {
            array.put(row);
        }
        return array;
    }

    /** One page of rows: p is the page number from 1, s the page size. */
    private static JSONArray page(List<JSONObject> rows, JSONObject params) {
        int size = Math.max(1, params.optInt("s", 10));
        int from = (Math.max(1, params.optInt("p", 1)) - 1) * size;
        return array(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(new Date());
    }

    /** Names in the data that start with "/files/" are served by this server. */
    private String link(String path) {
        return path != null && path.startsWith("/files/") ? server.baseUrl() + path : path;
    }

    /** A copy of the row with its file paths turned into links to this server. */
    private JSONObject linked(JSONObject row) throws JSONException {
        JSONObject copy = new JSONObject(row.toString());
        for (String key : new String[] {"url", "image", "photo"}) {
            if (copy.opt(key) instanceof String) {
                copy.put(key, link(copy.optString(key)));
            }
        }
        JSONArray keys = copy.names();
        for (int i = 0; keys != null && i < keys.length(); i++) {
            Object value = copy.opt(keys.getString(i));
            if (value instanceof JSONObject) {
                copy.put(keys.getString(i), linked((JSONObject) value));
            } else if (value instanceof JSONArray) {
                JSONArray items = (JSONArray) value;
                for (int j = 0; j < items.length(); j++) {
                    if (items.opt(j) instanceof JSONObject) {
                        items.put(j, linked(items.getJSONObject(j)));
                    }
                }
            }
        }
        return copy;
    }

    private JSONArray linked(List<JSONObject> rows) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) {
            array.put(linked(row));
        }
        return array;
    }

    // ---- who is calling ----

    boolean isSignedIn(String token) {
        return token != null && sessions.containsKey(token);
    }

    private JSONObject account(Call call) {
        return rows("accounts", "username", sessions.get(call.token)).get(0);
    }

    private JSONObject resident(Call call) {
        return account(call).optJSONObject("resident");
    }

    private int residentId(Call call) {
        return resident(call).optInt("id");
    }

    /** The rows of a table that belong to the calling resident. */
    private List<JSONObject> mine(String table, Call call) {
        return rows(table, "resident", residentId(call));
    }

    // ---- endpoints ----

    void register(StubServer s) {
        s.openRoute("POST", V1 + "resident/login", this::signIn);
        s.openRoute("GET", "/files/(.+)", this::file);
        s.openRoute("GET", V1 + "mobile/general/get-retailer-images", c -> Reply.json(ok("data", linked(rows("retailers", null, null)))));
        s.openRoute("GET", V1 + "mobile/general/get-landmark-link-images", c -> Reply.json(ok("data", linked(rows("links", null, null)))));

        s.route("GET", V1 + "general/weather", this::weather);
        s.route("GET", V1 + "community/" + ID + "/announcement", this::announcement);
        s.route("POST", V1 + "resident/push-token", this::pushToken);
        s.route("GET", V1 + "community/" + ID + "/setting", c -> Reply.json(ok("data", row("buildings", c.param(0)).optJSONArray("features"))));
        s.route("GET", V1 + "resident/profile", c -> Reply.json(ok("data", linked(resident(c)))));
        s.route("PUT", V1 + "resident/profile", this::saveProfile);
        s.route("POST", V1 + "resident/profile/photo", this::savePhoto);

        s.route("POST", V1 + "resident/maintenance/mobile", this::maintenanceList);
        s.route("GET", V1 + "resident/maintenance/" + ID, this::maintenanceRequest);
        s.route("POST", V1 + "community/" + ID + "/maintenance", this::submitMaintenance);
        s.route("GET", V1 + "community/" + ID + "/category/maintenance", c -> Reply.json(array(rows("maintenanceCategories", "building", c.param(0)))));
        s.route("GET", V1 + "community/" + ID + "/category/attachments/" + ID, this::categoryFiles);
        s.route("GET", V2 + "resident/maintenance/" + ID + "/comment", this::comments);
        s.route("POST", V2 + "resident/maintenance/" + ID + "/comment", this::addComment);
        s.route("POST", V2 + "resident/maintenance/" + ID + "/comment/" + ID, this::updateComment);
        s.route("DELETE", V2 + "resident/maintenance/" + ID + "/comment/" + ID, this::deleteComment);

        s.route("GET", V1 + "community/" + ID + "/booking/calendar", this::calendars);
        s.route("GET", V1 + "community/" + ID + "/booking/calendar/" + ID, this::availability);
        s.route("GET", V1 + "community/" + ID + "/booking/calendar/" + ID + "/" + ID, this::freeSlots);
        s.route("POST", V1 + "community/" + ID + "/booking/calendar/" + ID + "/" + ID, this::book);
        s.route("POST", V1 + "resident/booking", this::bookings);
        s.route("DELETE", V2 + "resident/booking/" + ID, this::cancelBooking);
        s.route("GET", V2 + "community/" + ID + "/booking/payment/" + ID, this::paymentKey);

        s.route("GET", V1 + "resident/key", this::keys);
        s.route("GET", V1 + "resident/parcel", c -> Reply.json(ok("data", linked(mine("parcels", c)))));
        s.route("POST", V1 + "community/" + ID + "/notice", this::notices);
        s.route("GET", V1 + "community/" + ID + "/notice/" + ID, this::notice);
        s.route("GET", V1 + "community/" + ID + "/business", this::businesses);
        s.route("GET", V1 + "community/" + ID + "/staff", c -> Reply.json(ok("data", linked(rows("staff", "building", c.param(0))))));
        s.route("GET", V1 + "resident/document", this::documents);
        s.route("GET", V1 + "resident/document/" + ID + "/folder/" + ID, this::folder);

        s.route("GET", V2 + "notification", this::notifications);
        s.route("POST", V2 + "notification", this::readAllNotifications);
        s.route("PUT", V2 + "notification/" + ID, this::readNotification);
    }

    private Reply signIn(Call call) {
        JSONObject body = call.json();
        for (JSONObject account : rows("accounts", "username", body.optString("username"))) {
            if (account.optString("password").equals(body.optString("password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, account.optString("username"));
                JSONObject resident = account.optJSONObject("resident");
                try {
                    return Reply.json(object("state", 200, "token", token, "user", account.optJSONObject("user"),
                        "resident", linked(resident), "building", linked(row("buildings", resident.optInt("building")))));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return Reply.json(failure(400, "The username or password is not correct."));
    }

    /** Uploaded files as they were sent; those the seed data names are made up from their names. */
    private Reply file(Call call) throws IOException {
        String path = "/files/" + call.param(0);
        if (uploads.containsKey(path)) {
            return Reply.file(path.endsWith(".jpg") ? "image/jpeg" : "image/png", uploads.get(path));
        }
        if (!seededFiles.contains(path)) {
            return Reply.notFound();
        }
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new Color(Math.abs(path.hashCode()) & 0xffffff));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Reply.file("image/png", out.toByteArray());
        }
        if (path.endsWith(".pdf")) {
            return Reply.file("application/pdf", ("%PDF-1.4\n% " + path + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        return Reply.file("application/octet-stream", path.getBytes(StandardCharsets.UTF_8));
    }

    private Reply weather(Call call) {
        JSONObject weather = db.optJSONObject("weather").optJSONObject(call.query.getOrDefault("code", ""));
        return Reply.json(weather == null ? failure(404, "No weather for this place.") : ok("data", weather));
    }

    /** The building's newest announcement, or none when it is not newer than the last one shown. */
    private Reply announcement(Call call) {
        JSONObject newest = null;
        for (JSONObject item : rows("announcements", "building", call.param(0))) {
            if (newest == null || item.optInt("id") > newest.optInt("id")) {
                newest = item;
            }
        }
        String last = call.query.get("last");
        if (newest != null && last != null && !last.isEmpty() && newest.optInt("id") <= Integer.parseInt(last)) {
            newest = null;
        }
        return Reply.json(ok("data", newest));
    }

    private Reply pushToken(Call call) throws JSONException {
        String token = call.json().optString("token");
        if (token.isEmpty()) {
            return Reply.json(failure(400, "No token was sent."));
        }
        resident(call).put("push_token", token);
        return Reply.json(ok());
    }

    private Reply saveProfile(Call call) throws JSONException {
        JSONObject body = call.json();
        JSONObject resident = resident(call);
        for (String key : new String[] {"first_name", "last_name", "email", "phone", "mobile"}) {
            if (body.has(key)) {
                resident.put(key, body.optString(key));
            }
        }
        if (body.has("type")) {
            resident.put("type", body.optInt("type"));
        }
        resident.put("updated", now());
        return Reply.json(ok());
    }

    private String store(Multipart.FilePart part) {
        String extension = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : ".png";
        String path = "/files/upload-" + UUID.randomUUID() + extension;
        uploads.put(path, part.bytes);
        return path;
    }

    private Reply savePhoto(Call call) throws JSONException {
        List<Multipart.FilePart> photos = call.multipart().files.get("photo");
        if (photos == null) {
            return Reply.json(failure(400, "No photo was sent."));
        }
        String path = store(photos.get(0));
        resident(call).put("photo", object("url", path));
        return Reply.json(ok("data", object("url", link(path))));
    }

    // ---- maintenance ----

    /** The resident's requests, newest first; the filter, when given, is a status. */
    private Reply maintenanceList(Call call) throws JSONException {
        JSONObject params = call.json();
        List<JSONObject> requests = new ArrayList<>();
        for (JSONObject request : mine("maintenanceRequests", call)) {
            if (params.optString("f").isEmpty() || params.optString("f").equals(request.optString("status"))) {
                requests.add(0, request);
            }
        }
        return Reply.json(object("state", 200, "totalItems", requests.size(), "data", linked(toList(page(requests, params)))));
    }

    private static List<JSONObject> toList(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    private Reply maintenanceRequest(Call call) throws JSONException {
        JSONObject request = row("maintenanceRequests", call.param(0));
        if (request == null || request.optInt("resident") != residentId(call)) {
            return Reply.json(failure(404, "There is no such request."));
        }
        return Reply.json(linked(request));
    }

    private Reply submitMaintenance(Call call) throws JSONException {
        Multipart form = call.multipart();
        String detail = form.fields.getOrDefault("detail", "").trim();
        if (detail.isEmpty() || form.fields.getOrDefault("service", "0").equals("0")) {
            return Reply.json(failure(400, "A category and a detail are needed."));
        }
        int id = nextId("maintenanceRequests");
        JSONArray photos = new JSONArray();
        for (List<Multipart.FilePart> parts : form.files.values()) {
            for (Multipart.FilePart part : parts) {
                photos.put(object("url", store(part), "name", part.filename));
            }
        }
        String date = form.fields.getOrDefault("date", "");
        table("maintenanceRequests").put(object("id", id, "resident", residentId(call), "building", Integer.parseInt(call.param(0)),
            "date", date.isEmpty() ? now() : date + now().substring(10), "status", 1, "statusText", "Open",
            "service", Integer.parseInt(form.fields.get("service")), "serviceText", form.fields.getOrDefault("typeText", ""),
            "detail", detail, "case", id, "caseNumber", 1000 + id, "photos", photos));
        return Reply.json(ok());
    }

    private Reply categoryFiles(Call call) throws JSONException {
        JSONObject category = row("maintenanceCategories", call.param(1));
        JSONArray files = category == null ? new JSONArray() : category.optJSONArray("files");
        return Reply.json(object("files", linked(toList(files == null ? new JSONArray() : files))));
    }

    private JSONObject ownRequest(Call call) {
        JSONObject request = row("maintenanceRequests", call.param(0));
        return request != null && request.optInt("resident") == residentId(call) ? request : null;
    }

    private Reply comments(Call call) {
        if (ownRequest(call) == null) {
            return Reply.json(failure(404, "There is no such request."));
        }
        return Reply.json(ok("data", array(rows("comments", "requestId", call.param(0)))));
    }

    private Reply addComment(Call call) {
        String text = call.json().optString("comment").trim();
        if (ownRequest(call) == null || text.isEmpty()) {
            return Reply.json(failure(400, "The message could not be added."));
        }
        JSONObject user = account(call).optJSONObject("user");
        table("comments").put(object("id", String.valueOf(nextId("comments")), "state", "1", "comment", text, "time", now(),
            "writer", user.optString("id"), "requestId", call.param(0), "writerName", user.optString("name")));
        return Reply.json(ok());
    }

    /** A resident may change only their own messages. */
    private JSONObject ownComment(Call call) {
        JSONObject comment = row("comments", call.param(1));
        String writer = account(call).optJSONObject("user").optString("id");
        return comment != null && comment.optString("requestId").equals(call.param(0))
            && comment.optString("writer").equals(writer) ? comment : null;
    }

    private Reply updateComment(Call call) throws JSONException {
        JSONObject comment = ownComment(call);
        if (comment == null) {
            return Reply.json(failure(403, "This message is not yours."));
        }
        comment.put("comment", call.json().optString("comment"));
        return Reply.json(ok());
    }

    private Reply deleteComment(Call call) throws JSONException {
        JSONObject comment = ownComment(call);
        if (comment == null) {
            return Reply.json(failure(403, "This message is not yours."));
        }
        comment.put("state", "2");
        return Reply.json(ok());
    }

    // ---- amenity bookings ----

    private Reply calendars(Call call) throws JSONException {
        return Reply.json(ok("data", linked(rows("calendars", "building", call.param(0)))));
    }

    private JSONObject calendar(Call call) {
        JSONObject calendar = row("calendars", call.param(1));
        return calendar != null && calendar.optString("building").equals(call.param(0)) ? calendar : null;
    }

    /** The calendar's slots on the day that no booking holds; none on a closed or past day. */
    private List<String> freeSlots(JSONObject calendar, LocalDate day) {
        List<String> free = new ArrayList<>();
        JSONArray openDays = calendar.optJSONArray("openDays");
        boolean open = false;
        for (int i = 0; openDays != null && i < openDays.length(); i++) {
            open |= openDays.optInt(i) == day.getDayOfWeek().getValue();
        }
        if (!open || day.isBefore(LocalDate.now()) || calendar.optJSONArray("closed").toString().contains("\"" + day + "\"")) {
            return free;
        }
        JSONArray slots = calendar.optJSONArray("slots");
        for (int i = 0; i < slots.length(); i++) {
            free.add(slots.optString(i));
        }
        for (JSONObject booking : rows("bookings", "calendar", calendar.optInt("id"))) {
            if (booking.optString("date").equals(day.toString())) {
                JSONArray taken = booking.optJSONArray("slots");
                for (int i = 0; i < taken.length(); i++) {
                    free.remove(taken.optString(i));
                }
            }
        }
        return free;
    }

    private Reply availability(Call call) {
        JSONObject calendar = calendar(call);
        if (calendar == null) {
            return Reply.json(failure(404, "There is no such calendar."));
        }
        YearMonth month = YearMonth.of(Integer.parseInt(call.query.get("y")), Integer.parseInt(call.query.get("m")));
        JSONObject days = new JSONObject();
        try {
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                days.put(month.atDay(d).toString(), !freeSlots(calendar, month.atDay(d)).isEmpty());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return Reply.json(ok("data", days));
    }

    private Reply freeSlots(Call call) {
        JSONObject calendar = calendar(call);
        if (calendar == null) {
            return Reply.json(failure(404, "There is no such calendar."));
        }
        return Reply.json(ok("data", new JSONArray(freeSlots(calendar, LocalDate.parse(call.param(2))))));
    }

    private Reply book(Call call) throws JSONException {
        JSONObject calendar = calendar(call);
        JSONObject body = call.json();
        JSONArray time = body.optJSONArray("time");
        if (calendar == null || time == null || time.length() == 0 || body.optString("date").isEmpty()) {
            return Reply.json(failure(400, "A date and a time are needed."));
        }
        if (time.length() > 1 && calendar.optInt("multislot") != 1) {
            return Reply.json(failure(400, "This amenity takes one time slot a booking."));
        }
        List<String> free = freeSlots(calendar, LocalDate.parse(body.optString("date")));
        for (int i = 0; i < time.length(); i++) {
            if (!free.contains(time.optString(i))) {
                return Reply.json(failure(409, "The time " + time.optString(i) + " is no longer free."));
            }
        }
        int id = nextId("bookings");
        boolean paid = calendar.optInt("fee_enable") == 1;
        table("bookings").put(object("id", String.valueOf(id), "resident", residentId(call), "calendar", calendar.optInt("id"),
            "calendarName", calendar.optString("name"), "date", body.optString("date"), "time", body.optString("timeText"),
            "slots", time, "comment", body.optString("comment"), "statusText", paid ? "Awaiting payment" : "Confirmed",
            "token", UUID.randomUUID().toString()));
        JSONArray slotIds = new JSONArray();
        for (int i = 0; i < time.length(); i++) {
            slotIds.put(id + "-" + i);
        }
        return Reply.json(ok("slots", slotIds));
    }

    private Reply bookings(Call call) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject booking : mine("bookings", call)) {
            mine.add(0, booking);
        }
        return Reply.json(object("state", 200, "items", mine.size(), "data", page(mine, call.json())));
    }

    private Reply cancelBooking(Call call) {
        JSONObject booking = row("bookings", call.param(0));
        if (booking == null || booking.optInt("resident") != residentId(call)
            || !booking.optString("token").equals(call.query.get("token"))) {
            return Reply.json(failure(404, "There is no such booking."));
        }
        JSONArray bookings = table("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            if (bookings.optJSONObject(i) == booking) {
                bookings.remove(i);
                break;
            }
        }
        return Reply.json(ok());
    }

    /** The key of a card payment to make; whether it is ever paid is the billing service's word. */
    private Reply paymentKey(Call call) {
        if (call.query.getOrDefault("c", "").isEmpty() || call.query.getOrDefault("email", "").isEmpty()) {
            return Reply.json(failure(400, "The booking to pay for is missing."));
        }
        return Reply.json(ok("key", "pay_" + UUID.randomUUID()));
    }

    // ---- keys, notices, directory, documents ----

    private Reply keys(Call call) throws JSONException {
        List<JSONObject> keys = mine("keys", call);
        List<JSONObject> history = new ArrayList<>();
        for (JSONObject key : keys) {
            history.addAll(rows("keyHistory", "key", key.optInt("id")));
        }
        return Reply.json(object("keys", linked(keys), "history", linked(history)));
    }

    private Reply notices(Call call) throws JSONException {
        List<JSONObject> notices = new ArrayList<>();
        for (JSONObject notice : rows("notices", "building", call.param(0))) {
            notices.add(0, notice);
        }
        return Reply.json(object("state", 200, "totalItems", notices.size(), "data", linked(toList(page(notices, call.json())))));
    }

    private Reply notice(Call call) throws JSONException {
        JSONObject notice = row("notices", call.param(1));
        if (notice == null || !notice.optString("building").equals(call.param(0))) {
            return Reply.json(failure(404, "There is no such notice."));
        }
        return Reply.json(linked(notice));
    }

    private Reply businesses(Call call) throws JSONException {
        String type = call.query.getOrDefault("type", "all");
        String keyword = call.query.getOrDefault("keyword", "").toLowerCase(Locale.ENGLISH);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject business : rows("businesses", "building", call.param(0))) {
            boolean ofType = type.equals("all") || type.equals(business.optString("type"));
            boolean matches = business.optString("name").toLowerCase(Locale.ENGLISH).contains(keyword)
                || business.optString("detail").toLowerCase(Locale.ENGLISH).contains(keyword);
            if (ofType && matches) {
                found.add(business);
            }
        }
        return Reply.json(ok("data", array(found)));
    }

    /** Type 0 is the building's documents, type 1 the resident's own. */
    private List<JSONObject> documentsOf(Call call, String type, String folder) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject document : rows("documents", "type", type)) {
            boolean visible = type.equals("0") ? document.optInt("building") == resident(call).optInt("building")
                : document.optInt("resident") == residentId(call);
            if (visible && document.optString("folder").equals(folder)) {
                found.add(document);
            }
        }
        return found;
    }

    private JSONArray withCounts(Call call, List<JSONObject> documents) throws JSONException {
        JSONArray array = linked(documents);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item.optString("url").isEmpty()) {
                item.put("inside", documentsOf(call, item.optString("type"), item.optString("id")).size() + " files");
            }
        }
        return array;
    }

    private Reply documents(Call call) throws JSONException {
        return Reply.json(ok("data", withCounts(call, documentsOf(call, call.query.getOrDefault("type", "0"), "0"))));
    }

    private Reply folder(Call call) throws JSONException {
        return Reply.json(ok("data", withCounts(call, documentsOf(call, call.param(0), call.param(1)))));
    }

    // ---- notifications ----

    private Reply notifications(Call call) throws JSONException {
        JSONArray maintenance = new JSONArray();
        JSONArray broadcast = new JSONArray();
        int unreadMaintenance = 0;
        int unreadBroadcast = 0;
        for (JSONObject item : mine("notifications", call)) {
            boolean unread = item.isNull("viewTime");
            if (item.optString("kind").equals("maintenance")) {
                maintenance.put(item);
                unreadMaintenance += unread ? 1 : 0;
            } else {
                broadcast.put(item);
                unreadBroadcast += unread ? 1 : 0;
            }
        }
        return Reply.json(ok("data", object(
            "unread", object("maintenance", String.valueOf(unreadMaintenance), "broadcast", String.valueOf(unreadBroadcast)),
            "items", object("maintenance", maintenance, "broadcast", broadcast))));
    }

    private Reply readAllNotifications(Call call) throws JSONException {
        for (JSONObject item : mine("notifications", call)) {
            if (item.isNull("viewTime")) {
                item.put("viewTime", now());
            }
        }
        return Reply.json(ok());
    }

    private Reply readNotification(Call call) throws JSONException {
        JSONObject item = row("notifications", call.param(0));
        if (item == null || item.optInt("resident") != residentId(call)) {
            return Reply.json(failure(404, "There is no such notification."));
        }
        if (item.isNull("viewTime")) {
            item.put("viewTime", now());
        }
        return Reply.json(ok());
    }

}
