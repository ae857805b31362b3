package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the server's date texts and formats dates for display. Parsing gives null for text that
 * does not fit, and formatting gives "" for a null date.
 */
public class DateFormatter {

    /** How the server writes its time stamps, e.g. 2024-03-05T14:30:00+1000. */
    public static final String SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    /** How the server writes a plain time stamp without a zone, e.g. 2024-03-05 14:30:00. */
    public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** How dates are shown, e.g. 05/03/2024. */
    public static final String DISPLAY_PATTERN = "dd/MM/yyyy";

    public static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // A new SimpleDateFormat on each call, since one instance must not be shared across
            // threads. English keeps digits and names independent of the device locale. Parsing is
            // lenient and ignores trailing text.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            // Text that does not fit the pattern gives null rather than an exception.
            return null;
        }
    }

    /** Parses a server time stamp; a bare yyyy-MM-dd date is taken too. */
    public static Date parse(String text) {
        Date date = parse(text, SERVER_PATTERN);
        // Only reached when the full pattern fails, e.g. "2024-03-05" gives midnight in the
        // device's time zone.
        return date != null ? date : parse(text, "yyyy-MM-dd");
    }

    public static Date parseTimestamp(String text) {
        return parse(text, TIMESTAMP_PATTERN);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // The output uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static String format(Date date) {
        return format(date, DISPLAY_PATTERN);
    }

    /** Reformats a server time stamp for display. */
    public static String format(String serverText) {
        return format(parse(serverText));
    }
}
