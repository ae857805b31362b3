package keydata;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.MyKeys.MyKeys;

import java.util.List;

import repository.BaseRepository.ErrorCallback;
import repository.BaseRepository.SuccessCallback;
import zenveto.ZenveToLoader;

/**
 * The resident's keys, each with its history, for the keys screen.
 */
public class KeysViewModel {
    private final ZenveToLoader loader = new ZenveToLoader();

    /**
     * The callbacks go straight to the loader; this class keeps none of the keys it loads.
     */
    public void fetchMyKeys(Context context, SuccessCallback<List<MyKeys>> success, ErrorCallback error) {
        loader.loadKeys(context, success, error);
    }
}
