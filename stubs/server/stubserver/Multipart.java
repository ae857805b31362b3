// Part of the stand-in API server (see StubServer.java): reads a multipart/form-data body.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Multipart {

    public static class FilePart {
        public final String filename;
        public final byte[] bytes;

        FilePart(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final Map<String, String> fields = new HashMap<>();
    /** Files by field name, with a trailing "[]" left off. */
    public final Map<String, List<FilePart>> files = new HashMap<>();

    Multipart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).trim();
        // Latin-1 maps each byte to one char, so offsets in the text are offsets in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int partStart = start + boundary.length();
            if (text.startsWith("--", partStart)) {
                break;
            }
            int next = text.indexOf("\r\n" + boundary, partStart);
            if (next < 0) {
                break;
            }
            addPart(text.substring(partStart + 2, next));
            start = next + 2;
        }
    }

    private void addPart(String part) {
        int headerEnd = part.indexOf("\r\n\r\n");
        if (headerEnd < 0) {
            return;
        }
        String headers = part.substring(0, headerEnd);
        String content = part.substring(headerEnd + 4);
        Matcher name = NAME.matcher(headers);
        if (!name.find()) {
            return;
        }
        String field = name.group(1).replace("[]", "");
        Matcher filename = FILENAME.matcher(headers);
        if (filename.find()) {
            files.computeIfAbsent(field, k -> new ArrayList<>()).add(new FilePart(filename.group(1),
                content.getBytes(StandardCharsets.ISO_8859_1)));
        } else {
            // The app writes a field's text as UTF-8.
            fields.put(field, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
