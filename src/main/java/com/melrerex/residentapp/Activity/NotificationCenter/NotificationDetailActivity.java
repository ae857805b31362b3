/*
 * Shows one notification, chosen by an earlier screen through the static setNotification. Its text
 * is rendered as HTML with clickable links, and the screen offers a button to open the linked
 * maintenance request and a share action. If the notification has not been viewed yet, it asks the
 * server to mark it as viewed. On success it stamps the current time as the view time on the
 * matching entry in the cached building or maintenance list, so those lists show it as viewed
 * without a reload. setNotification must be called before this activity starts; otherwise the
 * screen shows whatever notification was set last.
 */
package com.melrerex.residentapp.Activity.NotificationCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail.MantenanceDetailActivity;
import com.melrerex.residentapp.Data.Model.NotificationCenter.Notification;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.DateFormatter;

public class NotificationDetailActivity extends AppCompatActivity {
    /**
     * Static so that a notification set before the activity starts is still there in onCreate;
     * every instance of this activity shares it.
     */
    private static Notification notification = new Notification();

    NotificationRepository repository = new NotificationRepository();

    private static void onViewTimeMarked(Void aVoid) {
        // Stamps the view time using the id of the notification set at the time the reply arrives.
        recordViewTime(notification.getId());
    }

    /**
     * Failures are ignored, and the cached lists get no view time.
     */
    private static void onViewTimeError(Exception error) {}

    private void goBackToNotifications(View v) {
        startActivity(new Intent(this, NotificationActivity.class));
        // Finished so that returning to the list does not leave this detail screen underneath it.
        finish();
    }

    private static void recordViewTime(int id) {
        Date date = new Date();
        // The XXX pattern writes the zone offset as ±hh:mm, or Z for UTC, after a literal T
        // between date and time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        String viewTime = formatter.format(date);

        // "--", the item id of a notification with no linked item, selects the building list.
        if ("--".equals(notification.getIdItem())) {
            // Every entry whose id matches is updated, not just the first one found.
            for (int i = 0; i < Notification.getListNotificationB().size(); i++) {
                if (Notification.getListNotificationB().get(i).getId() == id) {
                    Notification.getListNotificationB().get(i).setViewTime(viewTime);
                }
            }
        } else {
            // maintenance noti
            for (int i = 0; i < Notification.getListNotificationM().size(); i++) {
                if (Notification.getListNotificationM().get(i).getId() == id) {
                    Notification.getListNotificationM().get(i).setViewTime(viewTime);
                }
            }
        }
    }

    public static void setNotification(Notification noti) {
        notification = noti;
    }

    public void bindNotification() {
        ((TextView) findViewById(R.id.tvTime)).setText(DateFormatter.format(this.notification.getAdded()));
        ((TextView) findViewById(R.id.tvTittle)).setText(Html.fromHtml(
                !this.notification.getTextFull().equals("")
                        ? this.notification.getTextFull()
                        : this.notification.getText()
        ));
        ((TextView) findViewById(R.id.tvTittle)).setMovementMethod(LinkMovementMethod.getInstance());

        if ("--".equals(notification.getIdItem())) {
            // There is no linked item, so the button is hidden; INVISIBLE still keeps its space in
            // the layout.
            findViewById(R.id.btnGotoMR).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.btnGotoMR).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(NotificationDetailActivity.this, MantenanceDetailActivity.class);
                            // idItem is parsed as the maintenance request id; a non-numeric value
                            // throws NumberFormatException when the button is tapped.
                            intent.putExtra("id_key", Integer.valueOf(notification.getIdItem()));
                            startActivity(intent);
                        }
                    }
            );
        }
    }

    public void setupToolbar() {
        findViewById(R.id.btnBack).setOnClickListener((View v) -> {
            goBackToNotifications(v);
        });

        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);

        setupToolbar();
        bindNotification();

        // A view time of "null", as an unviewed notification is parsed, marks it as viewed.
        if ("null".equals(notification.getViewTime())) {
            // The cached list is updated only after the server has accepted the mark, in
            // onViewTimeMarked.
            repository.markAsViewed(this,
                    String.valueOf(notification.getId()),
                    aVoid -> onViewTimeMarked(aVoid),
                    exception -> onViewTimeError(exception)
            );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mid = item.getItemId();
        if (mid == R.id.sharenoti) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Only the short text is shared, not the full HTML text.
            sendIntent.putExtra(Intent.EXTRA_TEXT, notification.getText());
            sendIntent.setType("text/plain");
            // A null title lets the system use its default chooser heading.
            startActivity(Intent.createChooser(sendIntent, null));
        }

        return super.onOptionsItemSelected(item);
    }
}
