/*
 * Checks the interpolation helpers and a property that fades a view group's children. Robolectric
 * provides the Android views and the interpolator.
 */
package app.animation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

  @Test
  public void interpolationMapsAndClampsItsRange() {
    // Plain lerp does not clamp: 0 + (10 − 0) × 1.5 gives 15, past the end value.
    assertEquals(15f, InterpolatorUtils.lerp(0, 10, 1.5f), 0f);
    // Clamped lerp maps 0.2 to 0.6 onto 0 to 100, so 0.4 is halfway, giving 50. Inputs of 0.1 and
    // 0.9 fall outside that span and clamp to 0 and 100.
    assertEquals(50f, InterpolatorUtils.clampedLerp(0, 100, 0.2f, 0.6f, 0.4f), 1e-4f);
    assertEquals(0f, InterpolatorUtils.clampedLerp(0, 100, 0.2f, 0.6f, 0.1f), 0f);
    assertEquals(100f, InterpolatorUtils.clampedLerp(0, 100, 0.2f, 0.6f, 0.9f), 0f);
    // 0 to 3 at 0.5 is 1.5, which comes back as 2. lerpInt therefore rounds rather than truncates.
    assertEquals(2, InterpolatorUtils.lerpInt(0, 3, 0.5f));
    assertEquals(1f, InterpolatorUtils.fastOutSlowInInterpolator.getInterpolation(1f), 1e-3f);
  }

  @Test
  public void childrenAlphaSetsEveryChildAndKeepsTheGroups() {
    FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
    View child = new View(group.getContext());
    group.addView(child);
    assertEquals(1f, ChildrenAlphaProperty.childrenAlpha.get(group), 0f);
    ChildrenAlphaProperty.childrenAlpha.set(group, 0.25f);
    assertEquals(0.25f, child.getAlpha(), 0f);
    // Setting the property fades each child but leaves the group's own alpha at 1. Reading it back
    // gives the value the children hold.
    assertEquals(1f, group.getAlpha(), 0f);
    assertEquals(0.25f, ChildrenAlphaProperty.childrenAlpha.get(group), 0f);
  }
}
