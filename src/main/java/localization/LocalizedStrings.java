package localization;

import android.content.Intent;

import io.card.payment.i18n.locales.LocalizedStringsList;
import io.card.payment.i18n.I18nManager;
import io.card.payment.i18n.StringKey;

/** Provides localized strings. */
public final class LocalizedStrings {
  /**
   * One shared translator for the whole process; setLocale changes the language for every caller.
   */
  private static final I18nManager<StringKey> strings =
      new I18nManager<>(StringKey.class, LocalizedStringsList.ALL_LOCALES);

  /** Translates the specified identifier into the current locale. */
  public static String getString(StringKey identifier) {
    return strings.getString(identifier);
  }

  /**
   * Translates the specified identifier into the current locale, using replacementValue.
   */
  public static String getString(StringKey identifier, String replacementValue) {
    // The replacement value is read as a locale specifier, and the translation in that locale is
    // returned.
    return strings.getString(identifier, strings.getLocaleFromSpecifier(replacementValue));
  }

  /** Set language and region for translations. */
  public static void setLocale(Intent intent) {
    // A missing extra gives null, which is passed on to setLanguage as is.
    String languageOrLocale =
        intent.getStringExtra("io.card.payment.languageOrLocale");
    strings.setLanguage(languageOrLocale);
  }
}
