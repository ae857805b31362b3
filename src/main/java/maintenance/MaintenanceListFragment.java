/*
 * newInstance stores the status string in the arguments, and onCreateView reads it back, inflates
 * an empty list and starts a MaintenanceApi request for that status. When the page arrives, show
 * sets a new RequestAdapter over its items; on failure, showError passes the exception to the
 * hosting activity. Each row binds title and status text and, on a tap, opens
 * MantenanceDetailActivity with the request's id as an extra.
 */
package maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseActivity;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail.MantenanceDetailActivity;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequest;

import java.util.List;

import app.attachment.MessageParams;
import app.maintenance.api.MaintenanceApi;
import paging.PagedResult;

/**
 * One tab of the maintenance list: the resident's requests of one status; a tap opens one.
 */
public class MaintenanceListFragment extends Fragment {
    private static final String STATUS_KEY = "MaintenanceListFragment.STATUS_KEY";

    public static MaintenanceListFragment newInstance(String status) {
        MaintenanceListFragment fragment = new MaintenanceListFragment();
        Bundle arguments = new Bundle();
        // Kept in the arguments so the status survives the framework recreating the fragment.
        arguments.putString(STATUS_KEY, status);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.f_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The status read from the arguments is the fourth MessageParams argument; the other
        // values are fixed.
        MessageParams params = new MessageParams(100, 1, "", requireArguments().getString(STATUS_KEY), "", "");
        // A request starts each time the view is created, and the list stays empty until the
        // success callback sets its adapter.
        new MaintenanceApi().getRequestList(requireContext(), params, page -> show(list, page), this::showError);
        return list;
    }

    /** A failed load shows its error on the screen that holds this page, while it is in front. */
    private void showError(Exception error) {
        // getActivity is null while the fragment is detached, and the error is then dropped;
        // otherwise the host must be a BaseActivity or the cast throws.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadError(error);
        }
    }

    private void show(RecyclerView list, PagedResult<MaintenanceRequest> page) {
        // Only the items of the returned page are shown, and each call replaces the adapter.
        list.setAdapter(new RequestAdapter(page.getItems()));
    }

    static class RequestAdapter extends RecyclerView.Adapter<RequestViewHolder> {
        private final List<MaintenanceRequest> requests;

        RequestAdapter(List<MaintenanceRequest> requests) {
            this.requests = requests;
        }

        @NonNull
        @Override
        public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RequestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.r_maintenance_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
            MaintenanceRequest request = requests.get(position);
            holder.title.setText(request.getTitle());
            holder.status.setText(request.getStatusText());
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), MantenanceDetailActivity.class);
                // The detail screen receives only the id, under the extra key id_key.
                intent.putExtra("id_key", request.getId());
                v.getContext().startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return requests.size();
        }
    }

    static class RequestViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView status;

        RequestViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on each bind.
            title = itemView.findViewById(R.id.tvTitle);
            status = itemView.findViewById(R.id.tvStatus);
        }
    }
}
