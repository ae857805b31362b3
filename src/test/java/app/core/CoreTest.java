/*
 * Checks the access-token storage in UserPreferences and the shared item list in ItemRegistry,
 * using Robolectric's application context.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.attachment.ImageAttachment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

  @Test
  public void theTokenIsKeptUntilThePreferencesAreCleared() {
    Context context = RuntimeEnvironment.getApplication();
    assertFalse(UserPreferences.hasAccessToken(context));
    // Even an empty token counts as present. Only clearPreferences removes it, after which
    // getAccessToken returns null.
    UserPreferences.saveAccessToken(context, "");
    assertTrue(UserPreferences.hasAccessToken(context));
    UserPreferences.saveAccessToken(context, "abc");
    assertEquals("abc", UserPreferences.getAccessToken(context));
    UserPreferences.clearPreferences(context);
    assertNull(UserPreferences.getAccessToken(context));
  }

  @Test
  public void theRegistryCollectsItemsUntilCleared() {
    ItemRegistry registry = ItemRegistry.getInstance();
    // The registry is one shared instance, so it is cleared first to drop items left by other
    // tests.
    registry.clearItems();
    ImageAttachment a = new ImageAttachment(null, "a.png", "image/png");
    ImageAttachment b = new ImageAttachment(null, "b.png", "image/png");
    registry.addItems(Arrays.asList(a, b));
    List<ImageAttachment> items = registry.getItems();
    assertEquals(Arrays.asList(a, b), items);
    registry.clearItems();
    assertTrue(ItemRegistry.getInstance().getItems().isEmpty());
    // The list taken before clearing still holds both items, so getItems returns a copy rather
    // than the live list.
    assertEquals(2, items.size());
    // getInstance gives back the same object on every call.
    assertSame(registry, ItemRegistry.getInstance());
  }
}
