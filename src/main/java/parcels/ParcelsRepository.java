/*
 * Fetches the list of MyParcels by handing the context and both callbacks, as method references,
 * to a new ParcelService on each call, keeping no state.
 */
package parcels;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.MyParcels.MyParcels;

import parcelapi.ParcelService;
import repository.BaseRepository.ErrorCallback;
import repository.BaseRepository.SuccessCallback;

import java.util.List;

public class ParcelsRepository {

    public ParcelsRepository() {
    }
    public void fetchMyParcels(Context context, SuccessCallback<List<MyParcels>> callBack,
                               ErrorCallback errorCallback) {
        ParcelService service = new ParcelService();
        service.fetchParcels(context, callBack::onSuccess, errorCallback::onError);
    }
}
