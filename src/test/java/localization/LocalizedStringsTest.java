/*
 * Checks that setLocale takes the language from the intent's languageOrLocale extra, and that
 * getString with an explicit language code uses that language instead.
 */
package localization;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import io.card.payment.i18n.StringKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalizedStringsTest {

  @Test
  public void translatesIntoTheChosenLanguage() {
    LocalizedStrings.setLocale(new Intent().putExtra("io.card.payment.languageOrLocale", "en"));
    assertEquals("Cancel", LocalizedStrings.getString(StringKey.CANCEL));
    assertEquals("Annuler", LocalizedStrings.getString(StringKey.CANCEL, "fr"));
    LocalizedStrings.setLocale(new Intent().putExtra("io.card.payment.languageOrLocale", "fr"));
    assertEquals("Annuler", LocalizedStrings.getString(StringKey.CANCEL));
    // The chosen locale is held statically, so it is set back to English for later tests.
    LocalizedStrings.setLocale(new Intent().putExtra("io.card.payment.languageOrLocale", "en"));
  }
}
