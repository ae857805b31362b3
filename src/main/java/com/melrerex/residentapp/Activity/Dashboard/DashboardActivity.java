/*
 * Runs the resident home screen. onCreate gets a Firebase messaging token and sends it to the
 * server, requests the weather to fill the header, posts the announcement request, and loads the
 * feature grid. onStart refreshes the notification badge, and the static LiveData lets pushed
 * updates redraw it. Each grid tile opens its screen on top of a freshly created dashboard, then
 * finishes this instance. Static fields carry state across those restarts: the unread count, the
 * last announcement shown, and whether a restart is allowed.
 */
package com.melrerex.residentapp.Activity.Dashboard;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Amenity.AmenityList.AmenityListActivity;
import com.melrerex.residentapp.Activity.BusinessDirectory.BusinessDirectoryCategory.BusinessDirectoryCategoryActivity;
import com.melrerex.residentapp.Activity.Dashboard.Popup.AnouncementPopup;
import com.melrerex.residentapp.Activity.DocumentsAndForms.DocumentsAndFormsActivity;
import com.melrerex.residentapp.Activity.HeavenBlack.HeavenBlackActivity;
import com.melrerex.residentapp.Activity.Links.LinksActivity;
import com.melrerex.residentapp.Activity.Login.LoginActivity;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceList.MaintenanceListActivity;
import com.melrerex.residentapp.Activity.MyKeys.MyKeysList.MyKeysListActivity;
import com.melrerex.residentapp.Activity.MyParcel.MyParcelsList.MyParcelsListActivity;
import com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardList.NoticeBoardListActivity;
import com.melrerex.residentapp.Activity.NotificationCenter.NotificationActivity;
import com.melrerex.residentapp.Activity.NotificationCenter.NotificationRepository;
import com.melrerex.residentapp.Activity.Profile.ProfileActivity;
import com.melrerex.residentapp.Activity.Retailers.RetailersActivity;
import com.melrerex.residentapp.Activity.Staff.StaffListActivity;
import com.melrerex.residentapp.Activity.Webview.WebViewActivity;
import com.melrerex.residentapp.Data.Model.Community.Anouncement;
import com.melrerex.residentapp.Data.Model.NotificationCenter.Notification;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Data.Model.UserInfo.BuildingInfoCollector;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;
import com.melrerex.residentapp.Data.Model.UserInfo.Setting;
import com.melrerex.residentapp.Services.PushNotificationService;

import adapter.FeatureAdapter;
import com.melrerex.residentapp.Activity.Base.BaseActivity;
import menu.MenuData;
import models.Weather;
import app.core.UserPreferences;
import settings.SettingsApi;
import util.HtmlDecoder;
import utils.RetryCounter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * resumed, drawerLayout and the dialog helpers used below are not declared here, so they come from
 * BaseActivity or its parents.
 */
public class DashboardActivity extends BaseActivity {

    /**
     * Network helper that passes each reply to the success or error method reference given with
     * it.
     */
    private final DashboardApi dashboardApi = new DashboardApi();
    private final NotificationRepository notificationApi = new NotificationRepository();

    /**
     * Static so it outlives each dashboard instance. Each instance observes it in onCreate, and a
     * value set earlier is delivered again to a new instance once it starts.
     */
    public static MutableLiveData<String> badgeUpdates = new MutableLiveData<>();
    /**
     * Total unread count stored by updateBadge; onBadgeUpdate reads it later instead of the posted
     * string.
     */
    public static int unreadCount = 0;
    /**
     * Set back to true in each onCreate and cleared by onFirebaseConnectFailed just before logging
     * out.
     */
    private static boolean relaunchAllowed = true;
    /**
     * Static so it survives the finish-and-relaunch done by every open* method. It stays null
     * until the first popup, and it is sent with each announcement request.
     */
    private static Integer lastAnnouncementId = null;
    private static String firebaseToken = "";

    /*

     API GETTERS

     */

    public void loadAnnouncements() {
        // A null building makes requireNonNull throw. This method is run through View.post from
        // onCreate, so that exception happens outside onCreate's retry try/catch.
        Building building = Building.get();

        dashboardApi.getAnnouncement(
                this,
                Objects.requireNonNull(building).getId(),
                lastAnnouncementId,
                this::showAnnouncementPopup,
                this::onAnnouncementError
        );
    }

    /**
     * Skips the reply if the screen is not resumed, the reply is null, or the id matches the last
     * shown one. Example: last id 12 and reply 12 is skipped; reply 13 shows the popup and stores
     * 13.
     */
    private void showAnnouncementPopup(Anouncement anouncement) {
        if (!resumed) return;

        if (anouncement == null) return;

        // equals compares the Integer values; comparing with == would depend on boxing.
        if (lastAnnouncementId != null && lastAnnouncementId.equals(anouncement.getId())) return;

        // Stored before the popup starts, so a later reply with the same id opens no second popup.
        lastAnnouncementId = anouncement.getId();

        Intent intent = new Intent(this, AnouncementPopup.class);

        // These literal keys must match the ones AnouncementPopup reads.
        intent.putExtra("AnouncementPopup.ANOUNCEMENT_TITLE", anouncement.getSubject());
        intent.putExtra("AnouncementPopup.ANOUNCEMENT_DATE", anouncement.getDateParseWithFormat());
        intent.putExtra("AnouncementPopup.ANOUNCEMENT_DETAIL", HtmlDecoder.decode(anouncement.getDetail()));

        startActivityForResult(intent, 0);
    }

    /**
     * Errors that arrive while the screen is paused or closed are dropped without any message.
     */
    private void onAnnouncementError(Exception exception) {
        if (!resumed) return;
        showErrorDialog(getString(R.string.Error), exception, null);
    }

    /**
     * Must run before loadFunctionalGrid, because it stores the building id that the grid request
     * reads back from BuildingInfoCollector.
     */
    public void loadWeather() {
        Building building = Building.get();
        // getId is called before the requireNonNull below, so a null building throws here, inside
        // onCreate's try, and starts the retry path.
        BuildingInfoCollector.setBuildingId(building.getId());

        dashboardApi.getWeather(
                this,
                Objects.requireNonNull(building),
                this::onWeatherLoaded,
                this::onWeatherError
        );
    }

    private void onWeatherError(Exception exception) {
        // An empty Weather is passed on, so the date, building name, profile photo and hamburger
        // listener are still set when the weather request fails.
        onWeatherLoaded(new Weather());
        Log.e("Can't get weather", "!");
    }

    private static void onFirebaseConnected(Void unused) {
        Log.e("Firebase_connect", "ok");
    }

    /**
     * Always shows the error. With no active network it stops there and the user stays logged in.
     * With a connected network it treats the failure as a dead session and logs out.
     */
    private void onFirebaseConnectFailed(Exception error) {
        showErrorDialog("Connect to Firebase Failed", error, null);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager.getActiveNetworkInfo() == null) {
            return;
        }

        if (connectivityManager.getActiveNetworkInfo().isConnected()) {
            // Cleared before logout() finishes this screen, so a pending retry timer cannot bring
            // the dashboard back.
            relaunchAllowed = false;
            logout();
        }
    }

    /**
     * Runs only when getToken succeeds; the server's answer to the registration goes to
     * onFirebaseConnected or onFirebaseConnectFailed.
     */
    private void onFirebaseToken(String token) {
        Log.e("Firebase_token", "received");
        firebaseToken = token;

        dashboardApi.registerFirebaseToken(
                this,
                token,
                DashboardActivity::onFirebaseConnected,
                this::onFirebaseConnectFailed
        );
    }

    /**
     * Called from every onStart, so the badge refreshes each time the screen becomes visible. The
     * click listener is set again on each call, replacing the previous one.
     */
    public void loadNotifications() {
        Building building = Building.get();
        notificationApi.loadNotifications(
                this,
                String.valueOf(Objects.requireNonNull(building).getId()),
                this::updateBadge,
                DashboardActivity::onLogoutCheckError
        );

        findViewById(R.id.btnNoti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, NotificationActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Adds the two unread counts, which arrive as strings; text that is not a number makes
     * Integer.valueOf throw NumberFormatException. Example: "60" and "45" give 105, shown as
     * "99+"; "0" and "0" hide the badge.
     */
    private void updateBadge(Void unused) {
        TextView badgeNoti = findViewById(R.id.badgeNoti);
        // The assignment inside the expression also stores the sum in the static unreadCount for
        // onBadgeUpdate.
        String text = String.valueOf(DashboardActivity.unreadCount = Integer.valueOf(Notification.getUreadB()) + Integer.valueOf(Notification.getUreadM()));
        badgeNoti.setText(DashboardActivity.unreadCount > 99 ? "99+" : text);

        // INVISIBLE rather than GONE, so the badge keeps its space in the layout.
        findViewById(R.id.badgeNoti).setVisibility(DashboardActivity.unreadCount == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A failed load is only logged, and the badge keeps whatever it showed before.
     */
    private static void onLogoutCheckError(Exception exception) {
        Log.e("check_logout_error", exception.toString());
    }

    /*

     LOGOUT

     */

    private void showSessionExpired() {
        Toast.makeText(this, getString(R.string.login_section_expired), Toast.LENGTH_LONG).show();
    }

    /**
     * Any logout from this screen shows the session-expired toast. Stored preferences are cleared
     * before the login screen starts, and then this activity finishes.
     */
    @Override
    public void logout() {
        showSessionExpired();
        UserPreferences.clearPreferences(this);

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /*

     ACTIVITY LIFECYCLE

     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dashboard);
        // Each new dashboard may restart again, even if an earlier instance was blocked by a
        // Firebase logout.
        relaunchAllowed = true;

        // The listener is tied to this activity; a failed getToken has no listener here, so it
        // goes unreported.
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnSuccessListener(this, this::onFirebaseToken);

        showLoadingDialog();
        try {

            // Weather runs first because it stores the building id that loadFunctionalGrid needs.
            loadWeather();

            // Posting defers the announcement request until the main thread runs the queued task,
            // after onCreate returns.
            findViewById(R.id.functionalGridView).post(this::loadAnnouncements);
            loadFunctionalGrid();

            // Only the synchronous part of the loads is covered, so the counter resets as soon as
            // the requests are sent, whatever their replies.
            RetryCounter.setCount(0);
        }
        catch (Exception e) {
            // RetryCounter keeps counting across restarts and is reset only by a successful pass.
            // Failures 1 to 10 raise it from 0 to 10 and each schedules a restart. The 11th
            // failure shows the exception message instead.
            if (RetryCounter.getCount() < 10) {
                RetryCounter.setCount(RetryCounter.getCount()+1);
                // Fires once after 8 seconds; the one-second ticks do nothing.
                new CountDownTimer(8000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) { }

                    @Override
                    public void onFinish() {
                        restartDashboard();
                    }
                }.start();
            }
            else {
                showMessageDialog("Error", e.getMessage(), null);
            }
        }

        // update notification badge
        badgeUpdates.observe(this, new Observer<String>() {
            // Tied to this activity's lifecycle, so updates are delivered only while it is started
            // and the observer is removed when it is destroyed.
            @Override
            public void onChanged(String mess) {
                onBadgeUpdate(mess);
            }
        });

        PushNotificationService.register(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        View alertNotiUnread = findViewById(R.id.alertNotiUnread);
        // Shows or hides the unread dot on each resume, whereas onBadgeUpdate can only show it.
        alertNotiUnread.setVisibility((PushNotificationService.hasUnread ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen.
        loadNotifications();
    }

    public void onWeatherLoaded(Weather model) {
        // A reply that comes after the screen is closed draws nothing; one that comes while it is
        // paused fills the header and sets the listeners all the same.
        if (isDestroyed()) return;
        // The date shows a two-digit day and the full month name in the device locale, taken from
        // the device clock.
        Calendar instance = Calendar.getInstance();

        // user info
        Building building = Building.get();
        // A null Resident throws inside the photo try below, so the image and its click listener
        // are skipped. The building and its suburb are used outside any try and must not be null.
        Resident user = Resident.get();

        // dim welcome text
        findViewById(R.id.tvWelcome).setAlpha(0.8f);

        // format date
        ((TextView) findViewById(R.id.tvMonth)).setText(
                DateFormat.format("dd MMMM", instance)
        );
        findViewById(R.id.tvMonth).setAlpha(0.6f);

        // format suburb
        ((TextView) findViewById(R.id.tvPlace)).setText(
                building.getSuburb().toUpperCase()
        );

        // format building
        String buildingName = building.getName();
        ((TextView) findViewById(R.id.tvBuilding)).setText(buildingName);

        // format temperature and status
        try {
            ((TextView) findViewById(R.id.tvStatus)).setText(model.status);
            findViewById(R.id.tvStatus).setAlpha(0.6f);
            // The temperature value with the degree Celsius sign appended; any failure in this
            // block leaves the status and temperature views unchanged.
            String temperature = model.temperature + "\u2103";
            ((TextView) findViewById(R.id.tvTemp)).setText(temperature);
        }
        catch (Exception e){ }

        // format image
        ImageView imageView = findViewById(R.id.imgUserProfile);
        try {
            Log.d("user_photo", ""+user.getPhoto());

            // The placeholder is shown while the photo loads; Glide ties the request to this
            // activity.
            Glide.with(this).load(user.getPhoto())
                    .placeholder(R.drawable.ic_user_profile)
                    .into(imageView);

            // Reached only if the load above did not throw, so a failed load leaves the photo
            // without a click action.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProfile();
                }
            });
        }
        catch (Exception e) { }

        // The hamburger responds only after a weather reply or error has come back, because this
        // is its only listener.
        findViewById(R.id.icHamburger).setOnClickListener(this::onHamburgerClick);
    }

    /**
     * The message is ignored; the badge is redrawn from the stored unreadCount. The unread dot is
     * only ever shown here, never hidden.
     */
    public void onBadgeUpdate(String mess) {
        if (PushNotificationService.hasUnread) {
            findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
        }

        String text = String.valueOf(DashboardActivity.unreadCount);
        TextView badgeNoti = findViewById(R.id.badgeNoti);

        if (DashboardActivity.unreadCount > 99) {
            text = "99+";
        }
        badgeNoti.setText(text);

        findViewById(R.id.badgeNoti).setVisibility(DashboardActivity.unreadCount == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /*

     FUNCTIONAL GRID NAVIGATION

     */

    /**
     * hook all the items in functional grid
     */
    private void populateFeatures(RecyclerView view, ArrayList featureList) {
        // The loading dialog shown in onCreate closes when the feature list arrives, or when it
        // cannot be had (onFeatureListError).
        hideLoadingDialog();

        // The global feature list is replaced before MenuData loads and the adapter is built.
        Setting.clearFeatureList();
        Setting.setFeatureList(featureList);

        MenuData menuData = new MenuData();
        menuData.load(this);

        // The adapter passes the chosen tile to onFunctionSelected as an int.
        view.setAdapter(new FeatureAdapter(this, menuData, this::onFunctionSelected));
    }

    private void onFeatureListError(Exception error) {
        hideLoadingDialog();
        showErrorDialog(getString(R.string.Error), error, null);
    }

    /**
     * Three-column grid; the building id comes from the value loadWeather stored.
     */
    private void loadFunctionalGrid() {
        SettingsApi gridData = new SettingsApi();

        RecyclerView view = findViewById(R.id.functionalGridView);
        view.setLayoutManager(new GridLayoutManager(this, 3));

        // The lambda captures the RecyclerView so the success path can set its adapter.
        gridData.getFeatureList(
                this,
                BuildingInfoCollector.getBuildingId(),
                (list) -> populateFeatures(view, list),
                this::onFeatureListError
        );
    }

    /**
     * Maps each position 0 to 12 to one screen, with 8 and 9 opening fixed web pages under titles
     * from resources. Any other value shows the unauthorized message, and nothing opens.
     */
    private void onFunctionSelected(int position) {
        switch (position) {
            case 0:
                openMaintenance();
                break;
            case 1:
                openAmenities();
                break;
            case 2:
                openDocuments();
                break;
            case 3:
                openMyKeys();
                break;
            case 4:
                openMyParcels();
                break;
            case 5:
                openNoticeBoard();
                break;
            case 6:
                openBusinessDirectory();
                break;
            case 7:
                openStaff();
                break;
            case 8:
                openWebView("https://landing.dining.example/roomservice", getString(R.string.dashboard_box_item_room_service_title));
                break;
            case 9:
                openWebView("https://landing.dining.example/bookings/", getString(R.string.dashboard_box_item_restaurant_booking_title));
                break;
            case 10:
                openRetailers();
                break;
            case 11:
                openHeavenBlack();
                break;
            case 12:
                openLinks();
                break;
            default:
                showMessageDialog(
                        getString(R.string.Error),
                        getString(R.string.AlertMessageUnathorizeException),
                        null
                );
                break;
        }
    }

    /**
     * Opens or closes the left drawer depending on its current state.
     */
    private void onHamburgerClick(View view) {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
        else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Builds a back stack of a fresh dashboard (NEW_TASK and CLEAR_TOP) with the target screen on
     * top, then finishes this instance. Back from the target therefore lands on a new dashboard
     * that runs onCreate's loading again. Each open* method below follows this pattern.
     */
    public void openProfile() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent profile = new Intent(this, ProfileActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(profile);
        builder.startActivities();

        finish();
    }

    public void openMaintenance() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent maintenance = new Intent(this, MaintenanceListActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(maintenance);
        builder.startActivities();

        finish();
    }

    public void openAmenities() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent amenities = new Intent(this, AmenityListActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(amenities);
        builder.startActivities();

        finish();
    }

    public void openDocuments() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent documents = new Intent(this, DocumentsAndFormsActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(documents);
        builder.startActivities();

        finish();
    }

    public void openMyKeys() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent keys = new Intent(this, MyKeysListActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(keys);
        builder.startActivities();

        finish();
    }

    public void openMyParcels() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent parcels = new Intent(this, MyParcelsListActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(parcels);
        builder.startActivities();

        finish();
    }

    public void openNoticeBoard() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent notice = new Intent(this, NoticeBoardListActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(notice);
        builder.startActivities();

        finish();
    }

    public void openBusinessDirectory() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent directory = new Intent(this, BusinessDirectoryCategoryActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(directory);
        builder.startActivities();

        finish();
    }

    public void openStaff() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent staff = new Intent(this, StaffListActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(staff);
        builder.startActivities();

        finish();
    }

    /**
     * The link and title travel as extras; the keys must match what WebViewActivity reads.
     */
    public void openWebView(String link, String title) {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent webView = new Intent(this, WebViewActivity.class);
        webView.putExtra("WEB-VIEW-LINK", link);
        webView.putExtra("TITLE", title);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(webView);
        builder.startActivities();

        finish();
    }

    public void openRetailers() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent retailers = new Intent(this, RetailersActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(retailers);
        builder.startActivities();

        finish();
    }

    public void openHeavenBlack() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent heaven = new Intent(this, HeavenBlackActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(heaven);
        builder.startActivities();

        finish();
    }

    public void openLinks() {
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent links = new Intent(this, LinksActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(links);
        builder.startActivities();

        finish();
    }

    /*

     UTILITIES

     */

    public void restartDashboard() {
        // Blocked after a Firebase-triggered logout so the retry timer cannot reopen the dashboard
        // over the login screen, and once this screen is closed.
        if (!relaunchAllowed || isDestroyed()) return;
        // Same stack pattern as the open* methods, but the top screen is another dashboard, so a
        // new instance retries the loads and this one finishes.
        Intent dashboard = new Intent(this, DashboardActivity.class);
        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent dashboard2 = new Intent(this, DashboardActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntent(dashboard);
        builder.addNextIntent(dashboard2);
        builder.startActivities();

        finish();
    }
}
