package app.resources2;

import com.melrerex.pellicano.R;

/**
 * Keys of the values kept in a view's tags; a tag key must be a resource id.
 */
public final class ResourceKeys {
    /**
     * View.setTag(int, Object) requires an app resource id as its key, which this id provides.
     */
    public static final int CHILDREN_ALPHA = R.id.children_alpha;

    private ResourceKeys() {}
}
