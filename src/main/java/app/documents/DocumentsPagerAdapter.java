package app.documents;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melrerex.pellicano.R;

import fragments.DocumentsFragment;

/**
 * Documents Adapter
 */
public class DocumentsPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    /**
     * Initializes a new instance of the DocumentsPagerAdapter. It receives the context
     * and the fragment manager.
     *
     * @param context the context used to resolve the page titles
     * @param fm the FragmentManager object
     */
    public DocumentsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * Each page gets the same fragment type; its index is passed as a string to tell them apart.
     */
    @Override
    public Fragment getItem(int position) {
        return DocumentsFragment.newInstance(String.valueOf(position));
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of titled cases in getPageTitle; a larger count falls
        // through to the default title.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.documents_forms_title_tab_management);
            case 1:
                return context.getString(R.string.documents_forms_title_tab_myl);
        }
        return super.getPageTitle(position);
    }

}
