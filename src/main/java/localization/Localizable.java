package localization;

/** Interface for localizable enums. */
public interface Localizable<E extends Enum<?>> {
  /**
   * Returns name of enum.
   */
  String getName();

  /**
   * Returns translation of enum in current locale.
   *
   * @param key the entry to translate.
   * @param replaceWith optional replacement value.
   */
  String translate(E key, String replaceWith);
}
