/*
 * Shows the resident's amenity bookings, reloads them each time the screen starts, and lets a
 * booking be cancelled or a new one begun from the menu. loadBookings fetches one page through
 * AmenityBookingApi and installs a fresh BookingAdapter; cancel calls AmenityApiClient and reloads
 * on success. Both route failures to showError, which hides the loading dialog, and the inner
 * adapter calls back into the activity's cancel.
 */
package com.melrerex.residentapp.Activity.Amenity.AmenityList;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Amenity.NewAmenity.NewAmenityStep1;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Data.Model.Amenity.AmenityBooking;

import java.util.List;

import amenity.AmenityApiClient;
import app.amenity.AmenityBookingApi;
import app.attachment.MessageParams;
import util.DateFormatter;

/**
 * The resident's amenity bookings; each can be cancelled, and the add item starts a new one.
 */
public class AmenityListActivity extends BaseToolbarActivity {
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_list_screen);
        setToolbarTitle(getString(R.string.amenity_list_title));
        list = findViewById(R.id.rclList);
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate refreshes the list each time the user comes
        // back, such as after creating a booking in NewAmenityStep1.
        loadBookings();
    }

    private void loadBookings() {
        showLoadingDialog();
        // MessageParams is given 100 and 1 with the other four texts empty; only the returned
        // page's items are shown, and each load replaces the adapter with a new one.
        new AmenityBookingApi().loadBookings(this, new MessageParams(100, 1, "", "", "", ""), page -> {
            hideLoadingDialog();
            list.setAdapter(new BookingAdapter(page.getItems()));
        }, this::showError);
    }

    private void cancel(AmenityBooking booking) {
        showLoadingDialog();
        // On success the dialog stays up: loadBookings calls showLoadingDialog again, which does
        // nothing while it is showing, and hides it once the new list arrives.
        new AmenityApiClient().cancelBooking(this, booking.getToken(), booking.getId(), nothing -> loadBookings(), this::showError);
    }

    private void showError(Exception error) {
        hideLoadingDialog();
        // A failure arriving while the screen is not in front still hides the loading dialog but
        // shows no error.
        if (resumed) {
            showErrorDialog(getString(R.string.Error), error, null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item is handled here; any other item goes to the base class.
        if (item.getItemId() == R.id.menu_add) {
            startActivity(new Intent(this, NewAmenityStep1.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Not static, so each row's cancel button can call the activity's cancel.
     */
    class BookingAdapter extends RecyclerView.Adapter<BookingViewHolder> {
        private final List<AmenityBooking> bookings;

        BookingAdapter(List<AmenityBooking> bookings) {
            this.bookings = bookings;
        }

        @NonNull
        @Override
        public BookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BookingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.r_booking_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BookingViewHolder holder, int position) {
            AmenityBooking booking = bookings.get(position);
            holder.name.setText(booking.getName());
            holder.when.setText(DateFormatter.format(booking.getDate()) + " " + booking.getTime());
            holder.status.setText(booking.getStatusText());
            // Each row captures its own booking, so a tap cancels the booking bound to that row.
            holder.cancel.setOnClickListener(v -> cancel(booking));
        }

        @Override
        public int getItemCount() {
            return bookings.size();
        }
    }

    static class BookingViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView when;
        final TextView status;
        final View cancel;

        BookingViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtName);
            when = itemView.findViewById(R.id.txtDate);
            status = itemView.findViewById(R.id.txtStatus);
            cancel = itemView.findViewById(R.id.btnCancel);
        }
    }
}
