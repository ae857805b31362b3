package localization;

import android.content.Intent;

import translations.TranslationTable;

/** Provides localized strings. */
public final class LocalizedStrings {
  /**
   * One shared translator for the whole process; setLocale changes the language for every caller.
   */
  private static final Translator<StringKey> strings =
      new Translator<>(StringKey.class, TranslationTable.TABLES);

  /** Translates the specified identifier into the current locale. */
  public static String getString(StringKey identifier) {
    return strings.translate(identifier);
  }

  /**
   * Translates the specified identifier into the current locale, using replacementValue.
   */
  public static String getString(StringKey identifier, String replacementValue) {
    // The replacement value goes through prepareValue before it is substituted into the
    // translation.
    return strings.translateWithValue(identifier, strings.prepareValue(replacementValue));
  }

  /** Set language and region for translations. */
  public static void setLocale(Intent intent) {
    // A missing extra gives null, which is passed on to setLanguage as is.
    String languageOrLocale =
        intent.getStringExtra("io.card.payment.languageOrLocale");
    strings.setLanguage(languageOrLocale);
  }
}
