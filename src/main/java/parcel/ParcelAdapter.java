/*
 * Shows parcels in the reverse of their list order, with the received date and a delivered or
 * incoming icon and label on each row. A tap on a row's background reaches the holder's listener,
 * which the adapter sets at bind time. That listener opens the detail activity with the row's
 * parcel passed as an intent extra.
 */
package parcel;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.MyParcel.MyParcelsDetail.MyParcelsDetailActivity;
import com.melrerex.residentapp.Data.Model.MyParcels.MyParcels;

import java.util.List;

public class ParcelAdapter extends RecyclerView.Adapter<ParcelAdapter.ParcelViewHolder> {

    private List<MyParcels> parcels;

    public ParcelAdapter(List<MyParcels> parcels) {
        this.parcels = parcels;
    }

    @NonNull
    @Override
    public ParcelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.r_my_parcels_item_a_my_parcels_list,parent,false);
        return new ParcelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParcelViewHolder holder, int position) {
        // the list is shown in reverse order
        int pos = parcels.size() - 1 - position;

        holder.receivedText.setText(parcels.get(pos).getReceiveDateString());

        // Icon and label are both chosen from isDilivered alone, so the two always agree for a
        // row.
        if(parcels.get(pos).isDilivered()) {
            holder.parcelImage.setImageDrawable(holder.parcelImage.getResources().getDrawable(R.drawable.ic_parcel_diliver));
            holder.statusText.setText(holder.statusText.getContext().getString(R.string.my_parcels_status_delivered));
        } else {
            holder.parcelImage.setImageDrawable(holder.parcelImage.getResources().getDrawable(R.drawable.ic_parcel_not_diliver));
            holder.statusText.setText(holder.statusText.getContext().getString(R.string.my_parcels_status_incoming));
        }

        // The lambda captures the reversed index pos, so the detail screen gets the same parcel
        // the row shows.
        holder.setClickListener(() -> {
            openDetail(holder, pos);
        });
    }

    @Override
    public int getItemCount() {
        return parcels.size();
    }

    /**
     * position here is already the list index, not the adapter row, so it must not be reversed
     * again.
     */
    private void openDetail(ParcelViewHolder holder, int position) {
        // The row's own context builds and starts the intent, so the adapter holds no Context of
        // its own.
        Intent intent = new Intent(holder.receivedText.getContext(), MyParcelsDetailActivity.class);
        // The parcel is stored under this literal key, so the receiving screen has to use the same
        // string to get it back.
        intent.putExtra("MyParcelsDetailActivity.PARCEL_KEY", parcels.get(position));

        holder.receivedText.getContext().startActivity(intent);
    }

    class ParcelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView receivedText;
        TextView statusText;
        ImageView parcelImage;

        ParcelClickListener clickListener;

        public ParcelViewHolder(@NonNull View itemView) {
            super(itemView);

            receivedText = itemView.findViewById(R.id.txtReceived);
            statusText = itemView.findViewById(R.id.txtStatus);
            parcelImage = itemView.findViewById(R.id.imgParcel);
            // Only the background view is made clickable, and the holder keeps no reference to it.
            itemView.findViewById(R.id.background).setOnClickListener(this);
        }

        public void setClickListener(ParcelClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if (clickListener !=  null) clickListener.onItemClick();
        }
    }

    interface ParcelClickListener {
        void onItemClick();
    }
}
