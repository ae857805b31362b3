/*
 * One regular expression finds each character reference. Decimal and hex references become the
 * code point they name, six names become their character, and any other reference is copied
 * through as written.
 */
package util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes the HTML character references in text from the server, such as &amp; or &#39;; tags are
 * left as they are.
 */
public class HtmlDecoder {

    /**
     * Group 1 holds the text between & and ;, such as #39, #x27 or amp. Text without the closing
     * semicolon is not matched.
     */
    private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);");

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = ENTITY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement stops a decoded $ or backslash from being read as a group
            // reference, so &#36; yields a literal $.
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement(matcher.group(1), matcher.group())));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static String replacement(String name, String whole) {
        if (name.startsWith("#x") || name.startsWith("#X")) {
            // &#x27; gives code point 0x27, an apostrophe. Digits beyond int range throw
            // NumberFormatException, and a value above the Unicode maximum makes toChars throw
            // IllegalArgumentException. Either exception leaves decode.
            return new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
        }
        if (name.startsWith("#")) {
            return new String(Character.toChars(Integer.parseInt(name.substring(1))));
        }
        switch (name) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            case "nbsp": return "\u00a0";
            // Unknown names such as &copy; come back unchanged.
            default: return whole;
        }
    }
}
