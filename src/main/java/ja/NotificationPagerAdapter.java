/*
 * Two fixed tabs: position 0 creates a building list (flag false) and position 1 a maintenance
 * list (flag true), each titled from string resources through the stored context.
 */
package ja;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melrerex.pellicano.R;

/**
 * The tabs of the notification center: the building's notifications, then those of the
 * resident's maintenance requests.
 */
public class NotificationPagerAdapter extends FragmentPagerAdapter {
    private final Context context;

    public NotificationPagerAdapter(Context context, FragmentManager fm) {
        // With this behavior only the tab in view is resumed; the other is held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return NotificationListFragment.newInstance(position == 1);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.notification_tab_building : R.string.notification_tab_maintenance);
    }
}
