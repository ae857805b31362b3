/*
 * Loads one staff member's details through a fresh fetcher, relaying its outcome to the caller's
 * callbacks.
 */
package app.staff;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.Staff.StaffDetail;

import api.StaffDetailFetcher;
import repository.BaseRepository.ErrorCallback;
import repository.BaseRepository.SuccessCallback;

import java.util.List;

public class StaffLoader {

    public void loadStaffDetails(Context context,
                                 int staffId,
                                 SuccessCallback<List<StaffDetail>> success,
                                 ErrorCallback errorCallback) {

        StaffDetailFetcher fetchDetail = new StaffDetailFetcher();
        // The method references are evaluated here, so a null success or error callback throws at
        // once.
        fetchDetail.fetchStaffDetails(context, staffId, success::onSuccess, errorCallback::onError);
    }

}
