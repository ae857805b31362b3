/*
 * Lets an animator fade every current child of a ViewGroup together while the group keeps its own
 * alpha. The last value set is stored as a view tag, so get reads it back, or reports 1.0 when
 * none was set.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import app.resources2.ResourceKeys;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final Property<ViewGroup, Float> childrenAlpha = new ChildrenAlphaProperty("childrenAlpha");

    private ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {
        Float childrenAlpha = (Float) object.getTag(ResourceKeys.CHILDREN_ALPHA);
        if (childrenAlpha != null) {
            return childrenAlpha;
        }
        return 1.0f;
    }

    @Override
    public void set(ViewGroup object, Float value) {
        float alpha = value;
        object.setTag(ResourceKeys.CHILDREN_ALPHA, alpha);
        // Only children attached at the time of the call are updated; a child added later keeps
        // its own alpha.
        for (int i = 0, count = object.getChildCount(); i < count; i++) {
            object.getChildAt(i).setAlpha(alpha);
        }
    }
}
