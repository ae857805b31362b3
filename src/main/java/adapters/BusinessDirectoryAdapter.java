/*
 * Binds a list of BusinessDirectory entries to rows with name, phone and address, and forwards
 * taps on the phone or the address to a listener set after construction.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Data.Model.BusinessDirectory.BusinessDirectory;

import java.util.List;

/**
 * The businesses of a category: name, phone and address; the phone and the address hand their
 * text to the listener.
 */
public class BusinessDirectoryAdapter extends RecyclerView.Adapter<BusinessDirectoryAdapter.BusinessViewHolder> {

    public interface BusinessDirectoryAdapterListener {
        void onPhoneClick(String phoneNumber);

        void onAddressClick(String address);
    }

    private final List<BusinessDirectory> businesses;
    private BusinessDirectoryAdapterListener listener;

    public BusinessDirectoryAdapter(List<BusinessDirectory> businesses) {
        this.businesses = businesses;
    }

    public void setListener(BusinessDirectoryAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusinessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.r_business_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessViewHolder holder, int position) {
        // The phone is read once at bind time and captured, while the address handler calls
        // getFullAddress again when tapped.
        BusinessDirectory business = businesses.get(position);
        String phone = business.getPhone();
        holder.name.setText(business.getName());
        holder.phone.setText(phone);
        holder.address.setText(business.getFullAddress());
        // The listener is checked at tap time, not bind time, so one set later still reaches rows
        // already bound; while it is null, a tap does nothing.
        holder.phone.setOnClickListener(v -> {
            if (listener != null) listener.onPhoneClick(phone);
        });
        holder.address.setOnClickListener(v -> {
            if (listener != null) listener.onAddressClick(business.getFullAddress());
        });
    }

    @Override
    public int getItemCount() {
        // Size of the list given to the constructor, which is held rather than copied, so changes
        // to it show only once the owner notifies the adapter.
        return businesses.size();
    }

    static class BusinessViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final TextView address;

        BusinessViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtName);
            phone = itemView.findViewById(R.id.txtPhone);
            address = itemView.findViewById(R.id.txtAddress);
        }
    }
}
