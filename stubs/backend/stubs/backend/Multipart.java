// Stands in for the document conversion / PDF edit service, which can't be had: reads the multipart/form-data bodies its clients send.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A multipart/form-data body split into its parts (RFC 7578), as OkHttp's MultipartBody writes
 * it: parts named by Content-Disposition, a file part with a filename and its own Content-Type.
 */
final class Multipart {

    /** One part: its field name, the file name and media type of a file part (else null), and the bytes. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** True when the Content-Type header names a multipart body. */
    static boolean isMultipart(String contentType) {
        return contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/");
    }

    /**
     * The parts of body by field name (a later part of the same name replaces an earlier one).
     *
     * @throws IllegalArgumentException when the header has no boundary or the body is not framed by it
     */
    static Map<String, Part> parse(byte[] body, String contentType) {
        String boundary = headerParam(contentType, "boundary");
        if (boundary == null || boundary.isEmpty()) {
            throw new IllegalArgumentException("multipart body without a boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new IllegalArgumentException("multipart body without its boundary");
        }
        while (true) {
            int after = pos + delimiter.length;
            // "--" after the delimiter closes the body
            if (after + 1 < body.length && body[after] == '-' && body[after + 1] == '-') {
                break;
            }
            int headersStart = skipLineEnd(body, after);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int sep = 4;
            if (headersEnd < 0) {
                headersEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                sep = 2;
            }
            if (headersEnd < 0) {
                throw new IllegalArgumentException("multipart part without an end of headers");
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int dataStart = headersEnd + sep;
            int next = indexOf(body, delimiter, dataStart);
            if (next < 0) {
                throw new IllegalArgumentException("multipart part without a closing boundary");
            }
            int dataEnd = next;
            // the line break before the delimiter belongs to the delimiter
            if (dataEnd >= dataStart + 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
                dataEnd -= 2;
            } else if (dataEnd >= dataStart + 1 && body[dataEnd - 1] == '\n') {
                dataEnd -= 1;
            }
            String disposition = null;
            String type = null;
            for (String line : headers.split("\r?\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (key.equals("content-disposition")) disposition = value;
                else if (key.equals("content-type")) type = value;
            }
            String name = headerParam(disposition, "name");
            if (name != null) {
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String filename = headerParam(disposition, "filename");
                if (filename != null) {
                    // OkHttp and browsers write '"', CR and LF of a file name as %22, %0D, %0A
                    filename = filename.replace("%22", "\"").replace("%0D", "\r").replace("%0A", "\n");
                }
                parts.put(name, new Part(name, filename, type, data));
            }
            pos = next;
        }
        return parts;
    }

    /** A parameter of a header value such as {@code form-data; name="file"; filename="a.pdf"}, unquoted. */
    static String headerParam(String header, String param) {
        if (header == null) return null;
        int i = 0;
        int n = header.length();
        // skip the value before the first ';'
        while (i < n && header.charAt(i) != ';') {
            if (header.charAt(i) == '"') i = skipQuoted(header, i);
            else i++;
        }
        while (i < n) {
            i++; // past ';'
            while (i < n && Character.isWhitespace(header.charAt(i))) i++;
            int eq = i;
            while (eq < n && header.charAt(eq) != '=' && header.charAt(eq) != ';') eq++;
            String key = header.substring(i, eq).trim();
            String value = null;
            i = eq;
            if (i < n && header.charAt(i) == '=') {
                i++;
                while (i < n && Character.isWhitespace(header.charAt(i))) i++;
                if (i < n && header.charAt(i) == '"') {
                    StringBuilder sb = new StringBuilder();
                    i++;
                    while (i < n && header.charAt(i) != '"') {
                        char c = header.charAt(i);
                        if (c == '\\' && i + 1 < n) {
                            c = header.charAt(++i);
                        }
                        sb.append(c);
                        i++;
                    }
                    i++; // closing quote
                    value = sb.toString();
                    while (i < n && header.charAt(i) != ';') i++;
                } else {
                    int end = i;
                    while (end < n && header.charAt(end) != ';') end++;
                    value = header.substring(i, end).trim();
                    i = end;
                }
            }
            if (key.equalsIgnoreCase(param)) {
                return value;
            }
        }
        return null;
    }

    private static int skipQuoted(String s, int i) {
        i++;
        while (i < s.length() && s.charAt(i) != '"') {
            if (s.charAt(i) == '\\') i++;
            i++;
        }
        return i + 1;
    }

    private static int skipLineEnd(byte[] b, int i) {
        // transport padding, then CRLF (or a bare LF)
        while (i < b.length && (b[i] == ' ' || b[i] == '\t')) i++;
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
