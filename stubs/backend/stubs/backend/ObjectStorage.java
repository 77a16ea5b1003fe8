// Stands in for the object storage that merge uploads its PDFs to (https://<bucket>.<endpoint>/Pdf3/<title>), which can't be had: bytes kept in memory under /oss/<bucket>/<path>.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@code PUT} or {@code POST /oss/<bucket>/<path>} stores the body (for a multipart POST: its
 * "file" part, else its first part with a file name); {@code GET} serves it back, {@code HEAD}
 * tells its size, {@code DELETE} drops it. An upload answers
 * {"status":200,"data":{"url":"http://host/oss/<bucket>/<path>"}}.
 */
final class ObjectStorage {

    static final String PREFIX = "/oss/";

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** The object at "bucket/path" (decoded, no leading slash), or null. */
    byte[] get(String key) {
        return objects.get(key);
    }

    void put(String key, byte[] data) {
        objects.put(key, data);
    }

    void clear() {
        objects.clear();
    }

    void handle(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(PREFIX.length());
        String method = ex.getRequestMethod().toUpperCase(java.util.Locale.ROOT);
        if (key.isEmpty() || !key.contains("/") || key.endsWith("/")) {
            DocumentServices.sendJson(ex, 404, DocumentServices.error(404, "NOT_FOUND", "no object named"));
            return;
        }
        switch (method) {
            case "PUT":
            case "POST": {
                byte[] body;
                try (InputStream in = ex.getRequestBody()) {
                    body = in.readAllBytes();
                }
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (method.equals("POST") && Multipart.isMultipart(type)) {
                    Map<String, Multipart.Part> parts;
                    try {
                        parts = Multipart.parse(body, type);
                    } catch (IllegalArgumentException e) {
                        DocumentServices.sendJson(ex, 400, DocumentServices.error(400, "PARAM_ERROR", e.getMessage()));
                        return;
                    }
                    Multipart.Part file = parts.get("file");
                    if (file == null) {
                        file = parts.values().stream().filter(p -> p.filename != null).findFirst().orElse(null);
                    }
                    if (file == null) {
                        DocumentServices.sendJson(ex, 400, DocumentServices.error(400, "PARAM_ERROR", "no file part"));
                        return;
                    }
                    body = file.data;
                }
                objects.put(key, body);
                // A real object store answers an upload with an empty body and an ETag header;
                // this stub answers JSON with the object's URL and size instead, and it stores a
                // multipart POST's file part rather than the raw body.
                com.google.gson.JsonObject data = new com.google.gson.JsonObject();
                data.addProperty("url", DocumentServices.origin(ex) + ex.getRequestURI().getRawPath());
                data.addProperty("size", body.length);
                DocumentServices.sendJson(ex, 200, DocumentServices.ok(data));
                return;
            }
            case "GET":
            case "HEAD": {
                byte[] data = objects.get(key);
                if (data == null) {
                    DocumentServices.sendJson(ex, 404, DocumentServices.error(404, "NOT_FOUND", "no object " + key));
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", DocumentServices.contentType(key));
                if (method.equals("HEAD")) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                    ex.sendResponseHeaders(200, -1);
                    ex.close();
                    return;
                }
                ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(data);
                }
                return;
            }
            case "DELETE":
                objects.remove(key);
                ex.sendResponseHeaders(204, -1);
                ex.close();
                return;
            default:
                byte[] msg = "method not allowed".getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(405, msg.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(msg);
                }
        }
    }
}
