package maintenance;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melrerex.pellicano.R;

/**
 * The tabs of the maintenance list: the resident's open requests, then the completed ones.
 */
public class MaintenancePagerAdapter extends FragmentPagerAdapter {
    /** The request status that each tab lists. */
    private static final String[] STATUS = {"1", "3"};
    /**
     * Indexed by tab position alongside STATUS, so both arrays must keep the same length and
     * order.
     */
    private static final int[] TITLES = {R.string.maintenance_tab_open, R.string.maintenance_tab_completed};

    private final Context context;

    public MaintenancePagerAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return MaintenanceListFragment.newInstance(STATUS[position]);
    }

    @Override
    public int getCount() {
        return STATUS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
