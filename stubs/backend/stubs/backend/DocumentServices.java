// Stands in for the document conversion and PDF edit services (NetConfig.DOCUMENT_CONVERT_URL / DOCUMENT_EDIT_URL) and their object storage, which can't be had: tasks, polling and downloads over HTTP.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * The two task services the app's convert/ package talks to, and the storage merge uploads to.
 *
 * <pre>
 * POST /api/tasks/document/conversion   multipart: file, format, password
 * POST /api/tasks/document/pdfedit      multipart: file (not for merge), type, password, inputs,
 *                                       angle, split_type, merge_all, pages, range, image_quantity
 *   -> {"status":200,"message":"success","data":{"task_id":"..."}}
 *      a request that cannot start (no file, unknown format or type, bad JSON): HTTP 400 and
 *      {"status":400,"message":..,"error":"PARAM_ERROR"|"FORMAT_NOT_SUPPORTED"}
 * GET  /api/tasks/document/conversion/{task_id}  (and .../pdfedit/{task_id})
 *   -> {"status":200,"data":{"task_id":..,"state":4,"progress":n}}            while queued or working
 *      {"status":200,"data":{"task_id":..,"state":1,"progress":100,"file":URL}} when done
 *      {"status":200,"data":{"task_id":..,"state":-1,"progress":n,"error":CODE,"message":..}} failed
 *      an unknown task: HTTP 404, {"status":404,..}
 * GET  /api/tasks/document/files/{task_id}/result.{ext}   the result's bytes (".zip" for several files)
 * PUT|POST|GET|HEAD|DELETE /oss/{bucket}/{path}          see {@link ObjectStorage}
 * </pre>
 *
 * Conversions and edits run two at a time on worker threads ({@link DocumentConverter},
 * {@link PdfEditor}); LibreOffice runs are serialised. URLs handed out name the host the request
 * came to (its Host header), so they are on this same server. Results live in a temporary folder
 * for two hours, or until the server stops.
 */
final class DocumentServices {

    static final String PREFIX = "/api/tasks/document/";
    static final int STATE_DONE = 1;
    static final int STATE_WORKING = 4;
    static final int STATE_FAILED = -1;

    private static final long MAX_UPLOAD = Long.getLong("document.max.upload", 200L << 20);
    private static final long TASK_TTL_MS = 2 * 60 * 60 * 1000L;
    private static final int WORKERS = Integer.getInteger("document.workers", 2);

    /** One task: its state as the poll reports it, and where its result is. */
    static final class Task {
        final String id;
        final String service;
        final long createdMs = System.currentTimeMillis();
        final Path dir;
        volatile int state = STATE_WORKING;
        final AtomicInteger progress = new AtomicInteger();
        volatile String error;
        volatile String message;
        volatile Path result;
        volatile String resultName;
        volatile String downloadName;

        Task(String id, String service, Path dir) {
            this.id = id;
            this.service = service;
            this.dir = dir;
        }

        void progress(int p) {
            progress.accumulateAndGet(Math.min(99, p), Math::max);
        }
    }

    /** The work of one task, given its folder and a progress sink; returns the result file. */
    private interface Work {
        Path run(Path work, java.util.function.IntConsumer progress) throws Exception;
    }

    private final Path root;
    private final LibreOffice office;
    private final DocumentConverter converter;
    private final ObjectStorage storage = new ObjectStorage();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final ExecutorService workers;

    private DocumentServices() throws IOException {
        root = Files.createTempDirectory("document-services-");
        office = new LibreOffice(root.resolve("soffice-profile"));
        converter = new DocumentConverter(office);
        workers = Executors.newFixedThreadPool(Math.max(1, WORKERS), r -> {
            Thread t = new Thread(r, "document-task");
            t.setDaemon(true);
            return t;
        });
    }

    /** Adds the services to the server: contexts /api/tasks/document/ and /oss/. */
    static DocumentServices install(HttpServer http) {
        DocumentServices s;
        try {
            s = new DocumentServices();
        } catch (IOException e) {
            throw new IllegalStateException("cannot make a work folder for the document services", e);
        }
        http.createContext(PREFIX, ex -> s.guard(ex, s::handle));
        http.createContext(ObjectStorage.PREFIX, ex -> s.guard(ex, s.storage::handle));
        return s;
    }

    /** Stops the workers and deletes every task's files and the stored objects. */
    void close() {
        workers.shutdownNow();
        tasks.clear();
        storage.clear();
        deleteTree(root);
    }

    ObjectStorage storage() {
        return storage;
    }

    // ---- HTTP ----

    private interface ExchangeHandler {
        void handle(HttpExchange ex) throws IOException;
    }

    private void guard(HttpExchange ex, ExchangeHandler h) {
        try {
            h.handle(ex);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                sendJson(ex, 500, error(500, "FAILED", String.valueOf(t.getMessage())));
            } catch (IOException | RuntimeException ignored) {
                // the answer had already begun
            }
        } finally {
            ex.close();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/") && path.length() > PREFIX.length()) path = path.substring(0, path.length() - 1);
        String rest = path.length() > PREFIX.length() ? path.substring(PREFIX.length()) : "";
        String[] seg = rest.split("/");
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        if (seg.length == 1 && (seg[0].equals("conversion") || seg[0].equals("pdfedit"))) {
            if (!method.equals("POST")) {
                sendJson(ex, 405, error(405, "METHOD_NOT_ALLOWED", "POST a multipart form"));
            } else if (seg[0].equals("conversion")) {
                createConversion(ex);
            } else {
                createEdit(ex);
            }
        } else if (seg.length == 2 && (seg[0].equals("conversion") || seg[0].equals("pdfedit"))) {
            if (!method.equals("GET")) {
                sendJson(ex, 405, error(405, "METHOD_NOT_ALLOWED", "GET the task"));
            } else {
                poll(ex, seg[0], seg[1]);
            }
        } else if (seg.length == 3 && seg[0].equals("files") && (method.equals("GET") || method.equals("HEAD"))) {
            download(ex, seg[1], seg[2], method.equals("HEAD"));
        } else {
            sendJson(ex, 404, error(404, "NOT_FOUND", "no such path"));
        }
    }

    /** The multipart parts of the request, or null after answering 400/413. */
    private Map<String, Multipart.Part> readForm(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!Multipart.isMultipart(type)) {
            sendJson(ex, 400, error(400, "PARAM_ERROR", "expected multipart/form-data"));
            return null;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[65536];
            int n;
            while ((n = in.read(chunk)) != -1) {
                if (buf.size() + (long) n > MAX_UPLOAD) {
                    sendJson(ex, 413, error(413, "FILE_TOO_LARGE", "uploads are limited to " + (MAX_UPLOAD >> 20) + " MB"));
                    return null;
                }
                buf.write(chunk, 0, n);
            }
        }
        try {
            return Multipart.parse(buf.toByteArray(), type);
        } catch (IllegalArgumentException e) {
            sendJson(ex, 400, error(400, "PARAM_ERROR", e.getMessage()));
            return null;
        }
    }

    private static String field(Map<String, Multipart.Part> form, String name) {
        Multipart.Part p = form.get(name);
        return p == null ? null : p.text();
    }

    private void createConversion(HttpExchange ex) throws IOException {
        Map<String, Multipart.Part> form = readForm(ex);
        if (form == null) return;
        Multipart.Part file = form.get("file");
        if (file == null || file.data.length == 0) {
            sendJson(ex, 400, error(400, "PARAM_ERROR", "no file"));
            return;
        }
        String format = DocumentConverter.normaliseFormat(field(form, "format"));
        if (format.isEmpty()) {
            sendJson(ex, 400, error(400, "PARAM_ERROR", "no format"));
            return;
        }
        String fileName = file.filename == null ? "document" : file.filename;
        String type = DocumentConverter.detectType(file.data, fileName, file.contentType);
        if (type == null) {
            sendJson(ex, 400, error(400, "FORMAT_NOT_SUPPORTED", "unknown kind of document: " + fileName));
            return;
        }
        if (type.equals("pdf") && !DocumentConverter.FROM_PDF.contains(format)) {
            sendJson(ex, 400, error(400, "FORMAT_NOT_SUPPORTED", "a PDF cannot be converted to " + format));
            return;
        }
        String password = field(form, "password");
        byte[] data = file.data;
        String mediaType = file.contentType;
        Task t = submit("conversion", PdfSupport.baseName(fileName), (work, progress) ->
                converter.convert(data, fileName, mediaType, format, password, work, progress));
        sendJson(ex, 200, ok(taskIdOf(t)));
    }

    private void createEdit(HttpExchange ex) throws IOException {
        Map<String, Multipart.Part> form = readForm(ex);
        if (form == null) return;
        PdfEditor.Params p = new PdfEditor.Params();
        p.type = PdfEditor.lower(field(form, "type"));
        Multipart.Part file = form.get("file");
        if (file != null) {
            p.file = file.data;
            p.fileName = file.filename == null ? "document.pdf" : file.filename;
        }
        p.password = field(form, "password");
        p.inputs = field(form, "inputs");
        p.angle = field(form, "angle");
        p.splitType = PdfEditor.lower(field(form, "split_type"));
        p.mergeAll = field(form, "merge_all");
        p.pages = field(form, "pages");
        p.range = field(form, "range");
        p.imageQuantity = field(form, "image_quantity");
        String invalid = PdfEditor.validate(p);
        if (invalid != null) {
            sendJson(ex, 400, error(400, "PARAM_ERROR", invalid));
            return;
        }
        String base = p.type.equals("merge") ? "merged" : PdfSupport.baseName(p.fileName);
        Task t = submit("pdfedit", base, (work, progress) -> PdfEditor.edit(p, work, this::fetch, progress));
        sendJson(ex, 200, ok(taskIdOf(t)));
    }

    private static JsonObject taskIdOf(Task t) {
        JsonObject data = new JsonObject();
        data.addProperty("task_id", t.id);
        return data;
    }

    private Task submit(String service, String downloadBase, Work work) throws IOException {
        expireOldTasks();
        String id = UUID.randomUUID().toString().replace("-", "");
        Task t = new Task(id, service, root.resolve(id));
        Files.createDirectories(t.dir);
        tasks.put(id, t);
        workers.execute(() -> run(t, downloadBase, work));
        return t;
    }

    private void run(Task t, String downloadBase, Work work) {
        Path workDir = t.dir.resolve("work");
        try {
            t.progress(1);
            Path out = work.run(workDir, t::progress);
            String ext = PdfSupport.extension(out.getFileName().toString());
            String name = "result" + (ext.isEmpty() ? "" : "." + ext);
            Path result = t.dir.resolve(name);
            Files.move(out, result, StandardCopyOption.REPLACE_EXISTING);
            t.result = result;
            t.resultName = name;
            t.downloadName = downloadBase + (ext.isEmpty() ? "" : "." + ext);
            t.progress.set(100);
            t.state = STATE_DONE;
        } catch (TaskFailure f) {
            fail(t, f.code, f.getMessage());
        } catch (Throwable e) {
            fail(t, "CONVERT_FAILED", e.getClass().getSimpleName() + ": " + e.getMessage());
        } finally {
            deleteTree(workDir);
        }
    }

    private static void fail(Task t, String code, String message) {
        t.error = code;
        t.message = message;
        t.state = STATE_FAILED;
        System.err.println("document " + t.service + " task " + t.id + " failed: " + code + ": " + message);
    }

    private void poll(HttpExchange ex, String service, String id) throws IOException {
        Task t = tasks.get(id);
        if (t == null || !t.service.equals(service)) {
            sendJson(ex, 404, error(404, "TASK_NOT_FOUND", "no task " + id));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("task_id", t.id);
        int state = t.state;
        data.addProperty("state", state);
        data.addProperty("progress", state == STATE_DONE ? 100 : t.progress.get());
        if (state == STATE_DONE) {
            data.addProperty("file", origin(ex) + PREFIX + "files/" + t.id + "/" + t.resultName);
        } else if (state == STATE_FAILED) {
            data.addProperty("error", t.error);
            data.addProperty("message", t.message);
        }
        sendJson(ex, 200, ok(data));
    }

    private void download(HttpExchange ex, String id, String name, boolean head) throws IOException {
        Task t = tasks.get(id);
        Path f = t == null ? null : t.result;
        if (f == null || !name.equals(t.resultName) || !Files.isRegularFile(f)) {
            sendJson(ex, 404, error(404, "NOT_FOUND", "no result " + id + "/" + name));
            return;
        }
        long size = Files.size(f);
        ex.getResponseHeaders().set("Content-Type", contentType(name));
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"; filename*=UTF-8''"
                + percentEncode(t.downloadName));
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(size));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, size == 0 ? -1 : size);
        try (OutputStream os = ex.getResponseBody()) {
            Files.copy(f, os);
        }
    }

    private void expireOldTasks() {
        long now = System.currentTimeMillis();
        tasks.values().removeIf(t -> {
            if (now - t.createdMs > TASK_TTL_MS && t.state != STATE_WORKING) {
                deleteTree(t.dir);
                return true;
            }
            return false;
        });
    }

    // ---- merge inputs ----

    /**
     * The bytes behind a merge input's URL. URLs on this server (/oss/... or a task's result) and
     * object-storage URLs of the form https://bucket.endpoint/path are answered from here; other
     * loopback URLs are fetched over HTTP; anything else fails the task.
     */
    byte[] fetch(String url) throws TaskFailure {
        String u = url == null ? "" : url.trim();
        int scheme = u.indexOf("://");
        if (scheme < 0) throw new TaskFailure("FILE_ERROR", "not a URL: " + url);
        String rest = u.substring(scheme + 3);
        int slash = rest.indexOf('/');
        String hostPort = slash < 0 ? rest : rest.substring(0, slash);
        String rawPath = slash < 0 ? "/" : rest.substring(slash);
        rawPath = rawPath.replaceAll("[?#].*$", "");
        String path = percentDecode(rawPath);
        String host = hostPort.startsWith("[") ? hostPort.substring(1, Math.max(1, hostPort.indexOf(']')))
                : hostPort.replaceAll(":\\d*$", "");
        host = host.substring(host.indexOf('@') + 1);

        if (path.startsWith(ObjectStorage.PREFIX)) {
            byte[] b = storage.get(path.substring(ObjectStorage.PREFIX.length()));
            if (b == null) b = storage.get(rawPath.substring(ObjectStorage.PREFIX.length()));
            if (b != null) return b;
        }
        String files = PREFIX + "files/";
        if (path.startsWith(files)) {
            String[] s = path.substring(files.length()).split("/");
            Task t = s.length == 2 ? tasks.get(s[0]) : null;
            if (t != null && t.result != null && s[1].equals(t.resultName)) {
                try {
                    return Files.readAllBytes(t.result);
                } catch (IOException e) {
                    throw new TaskFailure("FILE_ERROR", "cannot read " + url, e);
                }
            }
        }
        int dot = host.indexOf('.');
        if (dot > 0) {
            byte[] b = storage.get(host.substring(0, dot) + path); // https://<bucket>.<endpoint>/<path>
            if (b != null) return b;
        }
        if (isLoopback(host)) {
            return httpGet(u, host, hostPort, rawPath, path);
        }
        throw new TaskFailure("FILE_ERROR", "no stored file at " + url);
    }

    private static boolean isLoopback(String host) {
        if (host.equalsIgnoreCase("localhost")) return true;
        if (!host.matches("[0-9.]+|[0-9a-fA-F:]+")) return false; // only literal addresses, no look-ups
        try {
            return InetAddress.getByName(host).isLoopbackAddress();
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] httpGet(String url, String host, String hostPort, String rawPath, String path) throws TaskFailure {
        try {
            int port = -1;
            int colon = hostPort.lastIndexOf(':');
            if (colon > hostPort.lastIndexOf(']') && colon < hostPort.length() - 1) {
                port = Integer.parseInt(hostPort.substring(colon + 1));
            }
            String scheme = url.substring(0, url.indexOf("://"));
            URI uri = new URI(scheme, null, host, port, path, null, null);
            HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
            c.setConnectTimeout(10_000);
            c.setReadTimeout(60_000);
            try {
                if (c.getResponseCode() != 200) {
                    throw new TaskFailure("FILE_ERROR", "GET " + url + " answered " + c.getResponseCode());
                }
                try (InputStream in = c.getInputStream()) {
                    return in.readAllBytes();
                }
            } finally {
                c.disconnect();
            }
        } catch (TaskFailure f) {
            throw f;
        } catch (Exception e) {
            throw new TaskFailure("FILE_ERROR", "cannot fetch " + url + ": " + e.getMessage(), e);
        }
    }

    // ---- shared answers ----

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", "success");
        o.add("data", data);
        return o;
    }

    static JsonObject error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("error", code);
        return o;
    }

    static void sendJson(HttpExchange ex, int httpStatus, JsonObject body) throws IOException {
        byte[] b = BackendServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpStatus, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** http://host:port as the client reached this server. */
    static String origin(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank()) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        return "http://" + host.trim();
    }

    static String contentType(String name) {
        switch (PdfSupport.extension(name)) {
            case "pdf": return "application/pdf";
            case "zip": return "application/zip";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "doc": return "application/msword";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "xls": return "application/vnd.ms-excel";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "ppt": return "application/vnd.ms-powerpoint";
            case "txt": return "text/plain; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "jpg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "bmp": return "image/bmp";
            case "tif": return "image/tiff";
            case "svg": return "image/svg+xml";
            case "wmf": return "image/wmf";
            case "emf": return "image/emf";
            default: return "application/octet-stream";
        }
    }

    /** Percent-decoding of a URL path ('+' stays '+'); malformed escapes are kept as they are. */
    static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
                out.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String percentEncode(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte x : s.getBytes(StandardCharsets.UTF_8)) {
            int c = x & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-._~".indexOf(c) >= 0) {
                sb.append((char) c);
            } else {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            }
        }
        return sb.toString();
    }

    private static void deleteTree(Path p) {
        if (p == null || !Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).forEach(x -> {
                try {
                    Files.deleteIfExists(x);
                } catch (IOException ignored) {
                    // best effort
                }
            });
        } catch (IOException ignored) {
            // best effort
        }
    }
}
