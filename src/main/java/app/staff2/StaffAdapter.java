/*
 * Shows staff members in a RecyclerView and lets the user call or email each one from the row.
 * Binding fills the text views and the avatar. The row's buttons then read the shown phone or
 * email text back from those views and pass it to callPhone or sendEmail, both of which need the
 * public activity field to be set first. Calling requires the CALL_PHONE permission; without it, a
 * permission request is raised instead and the number is kept in pendingPhone.
 */
package app.staff2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Data.Model.Staff.StaffDetail;

import imageoptions.ImageOptions;

import java.util.List;

public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.StaffViewHolder> {

    private List<StaffDetail> staffList;
    /**
     * Used for permission checks, starting intents and toasts; it stays null unless the caller
     * assigns it after construction.
     */
    public Activity activity;

    public StaffAdapter(List<StaffDetail> staffList) {
        this.staffList = staffList;
    }

    @Override
    public void onBindViewHolder(@NonNull StaffViewHolder holder, int position) {
        holder.nameView.setText(staffList.get(position).getName());
        holder.positionView.setText(staffList.get(position).getPosition());
        // The mobile number is preferred; a blank mobile falls back to the landline field, and
        // whichever one is shown is what the call button dials.
        String phone = staffList.get(position).getMobile().trim();
        if (phone.length() == 0)
            phone = staffList.get(position).getPhone().trim();
        holder.phoneView.setText(phone);
        holder.emailView.setText(staffList.get(position).getEmail());

        // Uses the avatar view's own context, so the adapter needs no Context at construction.
        Glide.with(holder.avatarView.getContext())
                .load(staffList.get(position).getPhoto())
                .apply(ImageOptions.profileImageOptions())
                .placeholder(R.drawable.ic_user_profile)
                .into(holder.avatarView);
    }

    @NonNull
    @Override
    public StaffViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.r_staff_item_a_staff_list, parent, false);
        return new StaffViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }

    // View Holder ---------------
    class StaffViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, positionView, phoneView, emailView;
        ImageView avatarView;
        Button phoneButton, emailButton;
        /**
         * Request code sent with the CALL_PHONE permission request; the activity's
         * permission-result callback receives it.
         */
        private final int requestCode = 1000;
        private String pendingPhone;

        public StaffViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtDrawerUserName);
            positionView = itemView.findViewById(R.id.txtPosition);
            phoneView = itemView.findViewById(R.id.txtPhone);
            emailView = itemView.findViewById(R.id.txtEmail);
            avatarView = itemView.findViewById(R.id.imgAvatar);
            phoneButton = itemView.findViewById(R.id.btnStaffPhone);
            // Reads the number from the displayed text, so the button dials what binding wrote
            // into phoneView; an empty field does nothing.
            phoneButton.setOnClickListener(view -> {
                String phone = phoneView.getText().toString().trim();
                if (phone.length() > 0)
                    callPhone(phone);
            });
            emailButton = itemView.findViewById(R.id.btnStaffEmail);
            emailButton.setOnClickListener(view -> {
                String email = emailView.getText().toString().trim();
                if (email.length() > 0)
                    sendEmail(email);
            });
        }

        private void callPhone(String phone) {
            if (phone == null) {
                return;
            }

            // Whitespace is stripped, so "555 123 4567" becomes tel:5551234567.
            final String phUri = "tel:" + phone.replaceAll("\\s+", "");
            // ACTION_CALL places the call directly instead of opening the dialer, which is why the
            // permission check follows.
            final Intent intentDial = new Intent(Intent.ACTION_CALL);
            intentDial.setData(Uri.parse(phUri));

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                pendingPhone = phone;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
            } else {
                activity.startActivity(intentDial);
            }
        }

        public void sendEmail(String email) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

            // resolveActivity returns null when no installed app handles mailto, and a toast is
            // shown instead of starting the intent.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, activity.getString(R.string.ALertNoEmailApp), Toast.LENGTH_LONG).show();
            }
        }
    }
}
