/*
 * load rebuilds the feature list from Setting's enabled names, walking three parallel arrays by
 * index, so features keep KEYS order whatever order the server sends. Each Feature records its
 * index in KEYS, not its index in this list: if only keys and notice are enabled, count() is 2 and
 * get(0).position is 3. Titles are resolved to text when load runs.
 */
package menu;

import android.content.Context;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Data.Model.UserInfo.Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's features that the building has turned on (Setting's feature list), in the
 * dashboard's fixed order. Each keeps the fixed position that the dashboard switches on.
 */
public class MenuData {

    /** The feature names the server sends, at their positions. */
    private static final String[] KEYS = {"maintenance", "amenity", "documents", "keys", "parcels", "notice",
        "business", "staff", "room_service", "restaurant", "retailers", "heaven_black", "links"};
    /**
     * TITLES and ICONS must match KEYS index for index; the loop runs to KEYS.length, so a shorter
     * array throws and a shifted one pairs a feature with the wrong title or icon.
     */
    private static final int[] TITLES = {R.string.dashboard_box_item_maintenance_title, R.string.new_amenity_title,
        R.string.documents_forms_title, R.string.my_keys_title, R.string.my_parcels_title, R.string.notice_board_title,
        R.string.business_directory_title, R.string.staff_title, R.string.dashboard_box_item_room_service_title,
        R.string.dashboard_box_item_restaurant_booking_title, R.string.retailers_title, R.string.heaven_black_title,
        R.string.links_title};
    private static final int[] ICONS = {R.drawable.ic_feature_maintenance, R.drawable.ic_feature_amenity,
        R.drawable.ic_feature_documents, R.drawable.ic_feature_keys, R.drawable.ic_feature_parcels,
        R.drawable.ic_feature_notice, R.drawable.ic_feature_business, R.drawable.ic_feature_staff,
        R.drawable.ic_feature_room_service, R.drawable.ic_feature_restaurant, R.drawable.ic_feature_retailers,
        R.drawable.ic_feature_heaven_black, R.drawable.ic_feature_links};

    public static class Feature {
        public final int position;
        public final String title;
        public final int icon;

        Feature(int position, String title, int icon) {
            this.position = position;
            this.title = title;
            this.icon = icon;
        }
    }

    private final List<Feature> features = new ArrayList<>();

    public void load(Context context) {
        // Clearing first lets load be called again without duplicating features.
        features.clear();
        List<String> enabled = Setting.getFeatureList();
        for (int i = 0; i < KEYS.length; i++) {
            // A name that the server lists twice still adds its feature once, since the loop
            // visits each key once.
            if (enabled.contains(KEYS[i])) {
                features.add(new Feature(i, context.getString(TITLES[i]), ICONS[i]));
            }
        }
    }

    public int count() {
        return features.size();
    }

    public Feature get(int index) {
        return features.get(index);
    }
}
