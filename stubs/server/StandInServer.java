// Stand-in for every outside web service the app talks to, as one JDK HTTP server on
// 127.0.0.1: the app's backend (first config, saveip, feedback, H5), the video site's search page,
// the search-suggestion service, the ytmp3 page with its URL prefix, the YTCC and MP3NOW resolver
// services and the host of the audio files. Every endpoint sits at the path of the real URL it
// stands for. Answers are worked out from a catalogue folder of "Author - Title.wav" files and
// from settings.json (a FirstEntity plus the saveip answers, "{base}" standing for this server's own
// http://127.0.0.1:<port>/).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

public final class StandInServer {

    /**
     * Integral JSON numbers in settings.json are read as Long and others as Double, so a 1 in the
     * file goes out again as 1 rather than the 1.0 that Gson's default Map parsing would give.
     */
    private static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /**
     * State shared by all handler threads. start sets all of it before the server accepts
     * requests. stop clears only server, so baseUrl still answers the last base after a stop.
     */
    private static HttpServer server;
    private static ExecutorService executor;
    private static File catalogue;
    private static Map<String, Object> settings;
    private static String base;
    /**
     * Sixteen characters from 12 random bytes, new on every start, so tokens handed out before a
     * restart no longer pass /mp3now/convert or /Api/h5sign.
     */
    private static String secret;
    /**
     * Counts from 1 in this process and only changes under the lock on feedbackFile.
     */
    private static int feedbackCount;
    /**
     * Under the system temp folder, so the log outlives the server. Each line is one JSON feedback
     * item.
     */
    private static final File feedbackFile = new File(System.getProperty("java.io.tmpdir"), "stand-in-server/feedback.log");

    private StandInServer() {
    }

    /** Arguments: catalogue folder, port (0 picks a free one), optional settings file. */
    public static void main(String[] args) throws IOException {
        // Prints the base URL that start returns. A missing port argument throws before anything
        // starts.
        System.out.println(start(new File(args[0]), Integer.parseInt(args[1]), args.length > 2 ? new File(args[2]) : null));
    }

    public static String start(File catalogueDir, int port) throws IOException {
        return start(catalogueDir, port, null);
    }

    /**
     * Starts the server (stopping a running one) and returns its base URL. Without a settings file,
     * stubs/server/settings.json under the working folder is read.
     */
    public static synchronized String start(File catalogueDir, int port, File settingsFile) throws IOException {
        // Stopping first lets start be called again with new settings or a new catalogue. Because
        // the method is synchronized, two starts can't interleave.
        stop();
        // Read before binding, so a missing settings file throws IOException before any socket is
        // opened.
        String text = readSettings(settingsFile);
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The port comes from the bound socket, so port 0 yields the free port the system picked.
        base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        // The placeholder is replaced in the raw text before parsing, so any string in
        // settings.json can embed this server's own address.
        settings = gson.fromJson(text.replace("{base}", base), Map.class);
        catalogue = catalogueDir;
        byte[] r = new byte[12];
        new SecureRandom().nextBytes(r);
        secret = Base64.getUrlEncoder().encodeToString(r);
        // Handler threads are daemons, so on their own they never keep the JVM alive. A cached
        // pool lets long audio transfers run beside other requests.
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        // One context for every path, because handle routes by path itself.
        s.createContext("/", StandInServer::handle);
        s.start();
        // Assigned only once the server has started, so stop acts only on a running server.
        server = s;
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            // Delay 0 closes at once without waiting for exchanges in progress, and shutdownNow
            // interrupts handler threads still running.
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static String baseUrl() {
        return base;
    }

    public static File feedbackFile() {
        return feedbackFile;
    }

    private static String readSettings(File file) throws IOException {
        // A relative path, resolved against the working folder of the process.
        if (file == null) file = new File("stubs/server/settings.json");
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    // ---- catalogue

    static final class Entry {
        /**
         * id is the first 11 characters of the file name's hash. ext is always "wav" given the
         * filter in entries. seconds is 0 when the length can't be read.
         */
        String id, author, title, ext;
        File file;
        int seconds;
    }

    /** Reads the folder on every call, so files added while running are found. */
    static List<Entry> entries() {
        // Files are sorted by name, so results and suggestions come in a stable order. A missing
        // or unreadable folder makes listFiles return null and so gives an empty catalogue.
        List<Entry> list = new ArrayList<>();
        File[] files = catalogue.listFiles();
        if (files == null) return list;
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
            // Only regular files ending in .wav, in any case, are kept. That guarantees dot is at
            // least 0 for the substring below.
            if (!f.isFile() || !ext.equals("wav")) continue;
            Entry e = new Entry();
            String stem = name.substring(0, dot);
            // The first " - " splits author from title: "A - B - C.wav" gives author "A" and title
            // "B - C". Without it, the author is empty and the whole stem is the title.
            int dash = stem.indexOf(" - ");
            e.author = dash < 0 ? "" : stem.substring(0, dash).trim();
            e.title = dash < 0 ? stem.trim() : stem.substring(dash + 3).trim();
            e.ext = ext;
            e.file = f;
            // The id depends only on the file name, so it stays the same across restarts but
            // changes if the file is renamed.
            e.id = hash(name).substring(0, 11);
            e.seconds = seconds(f);
            list.add(e);
        }
        return list;
    }

    /**
     * Rereads the whole folder and hashes every name on each call. Returns null when no file has
     * that id.
     */
    static Entry find(String id) {
        for (Entry e : entries()) {
            if (e.id.equals(id)) return e;
        }
        return null;
    }

    static List<Entry> matching(String query) {
        List<Entry> list = new ArrayList<>();
        if (query == null) return list;
        // An empty or blank query matches every entry, since every string contains "".
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (Entry e : entries()) {
            // Case-insensitive substring match on title or author. Locale.ROOT keeps lowercasing
            // independent of the machine's language.
            if (e.title.toLowerCase(Locale.ROOT).contains(q) || e.author.toLowerCase(Locale.ROOT).contains(q)) list.add(e);
        }
        return list;
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            // URL-safe Base64 without padding turns the 32-byte digest into 43 characters of
            // letters, digits, '-' and '_', so ids and tokens fit in paths and query strings
            // unescaped.
            return Base64.getUrlEncoder().withoutPadding().encodeToString(d);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** A per-run token for id, so that the resolver steps can check what they get back. */
    static String token(String kind, String id) {
        // kind keeps the "k" and "s" tokens of the same id apart, and secret ties both to this
        // run.
        return hash(kind + ":" + id + ":" + secret).substring(0, 16);
    }

    static String audioUrl(Entry e) {
        // An absolute URL built from base, of the form base + "audio/<id>.wav".
        return base + "audio/" + e.id + "." + e.ext;
    }

    static int seconds(File f) {
        try {
            AudioFileFormat fmt = AudioSystem.getAudioFileFormat(f);
            // Frame count over frame rate, rounded: 441000 frames at 44100 frames per second gives
            // 10. Any failure to read the file gives 0.
            return Math.round(fmt.getFrameLength() / fmt.getFormat().getFrameRate());
        } catch (Exception ex) {
            return 0;
        }
    }

    // ---- requests

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            // "v" wins over "vid" when both are given. e is null when neither is present or no
            // file has that id, and each route below decides what null means.
            Entry e = p.containsKey("v") ? find(p.get("v")) : p.containsKey("vid") ? find(p.get("vid")) : null;
            // Checked before the switch because audio paths end in a file name and can't be
            // matched exactly.
            if (path.startsWith("/audio/")) {
                audio(ex, path);
            } else {
                switch (path) {
                    case "/":
                        // The root page holds only a script that sets coreUrlPrefix to this
                        // server's base.
                        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><script>var coreUrlPrefix = \""
                                + base + "\";</script></head><body></body></html>");
                        break;
                    case "/results":
                        results(ex, p.get("search_query"));
                        break;
                    case "/complete/search":
                        suggestions(ex, p.get("q"));
                        break;
                    case "/Api/first":
                        // Wraps the "first" object from settings, unchanged, in the
                        // status/msg/data envelope with status 1.
                        json(ex, 200, reply(1, "", settings.get("first")));
                        break;
                    case "/Api/saveip": {
                        // The tag is lowercased to look up saveip. A missing tag becomes "null"
                        // through String.valueOf, and any tag not found answers 1.
                        Object on = ((Map<?, ?>) settings.get("saveip")).get(String.valueOf(p.get("tag")).toLowerCase(Locale.ROOT));
                        json(ex, 200, reply(1, "", on == null ? 1L : on));
                        break;
                    }
                    case "/Api/feedback":
                        feedback(ex, p);
                        break;
                    case "/ytcc/convert":
                        // Answers a path relative to base, unlike the absolute URLs from
                        // /mp3now/convert and /Api/h5.
                        if (e == null) json(ex, 404, obj("status", "fail", "mp3", ""));
                        else json(ex, 200, obj("status", "ok", "mp3", "audio/" + e.id + "." + e.ext));
                        break;
                    case "/mp3now/token":
                        // Both outcomes answer 200. Failure shows only in status, with the
                        // requested vid echoed back.
                        if (e == null) json(ex, 200, obj("status", "fail", "mess", "no such video", "vid", p.get("vid")));
                        else json(ex, 200, obj("status", "ok", "mess", "", "vid", e.id, "title", e.title, "a", e.author,
                                "t", e.seconds, "links", obj("mp3", obj("mp3128", obj("size",
                                        String.format(Locale.ROOT, "%.1f MB", e.file.length() / 1048576.0),
                                        "f", e.ext, "q", "128kbps", "k", token("k", e.id))))));
                        break;
                    case "/mp3now/convert":
                        // The k handed out by /mp3now/token must come back unchanged, for the same
                        // id, within this run.
                        if (e == null || !token("k", e.id).equals(p.get("k"))) json(ex, 200, obj("status", "fail", "mess", "bad key"));
                        else json(ex, 200, obj("status", "ok", "dlink", audioUrl(e)));
                        break;
                    case "/Api/h5":
                        if (e == null) json(ex, 404, obj());
                        else json(ex, 200, obj("url", audioUrl(e), "sig",
                                new StringBuilder(token("s", e.id)).reverse().toString(), "jsname", base + "h5/player.js"));
                        break;
                    case "/h5/player.js":
                        send(ex, 200, "application/javascript", "function decipher(sig){return sig.split(\"\").reverse().join(\"\");}");
                        break;
                    case "/Api/h5sign":
                        // Only the deciphered token passes, so sending sig exactly as /Api/h5 gave
                        // it fails with 403.
                        if (e == null || !token("s", e.id).equals(p.get("sig"))) json(ex, 403, obj());
                        else json(ex, 200, obj("url", audioUrl(e) + "?sig=" + p.get("sig"), "sig", p.get("sig"),
                                "jsname", base + "h5/player.js"));
                        break;
                    default:
                        send(ex, 404, "text/plain", "not found");
                }
            }
        } catch (IOException ignored) {
            // the client went away
        } catch (RuntimeException ex2) {
            // Any other failure answers 500 with the exception text. That includes a settings file
            // without a saveip object, or an odd argument count to obj.
            send(ex, 500, "text/plain", String.valueOf(ex2));
        } finally {
            // Closed whichever branch ran, including after the swallowed IOException.
            ex.close();
        }
    }

    /** Query parameters plus those of a form body. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // The body is read only for form posts. For any other content type it stays unread and
        // adds no parameters.
        String body = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "";
        // Query and body are joined with "&" and parsed together. A body key overwrites a query
        // key of the same name because it is put later: "?v=a" with body "v=b" gives v=b.
        for (String part : ((q == null ? "" : q) + "&" + body).split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            // A part without "=" maps to "", so "x&y=1" gives x="" and y="1".
            p.put(k, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    /** An object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Pairs are taken in argument order, and LinkedHashMap keeps that order in the JSON. Keys
        // must be Strings, and an odd count throws.
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static Map<String, Object> reply(int status, String msg, Object data) {
        // status 1 marks success and 0 a refused request, as in feedback.
        return obj("status", status, "msg", msg, "data", data);
    }

    static void results(HttpExchange ex, String query) throws IOException {
        List<Object> items = new ArrayList<>();
        // A missing search_query gives no items, while an empty one lists the whole catalogue.
        for (Entry e : matching(query)) {
            items.add(obj("videoRenderer", obj(
                    "videoId", e.id,
                    "title", obj("runs", List.of(obj("text", e.title))),
                    "ownerText", obj("runs", List.of(obj("text", e.author))),
                    "lengthText", obj("simpleText", e.seconds >= 3600
                            ? String.format("%d:%02d:%02d", e.seconds / 3600, e.seconds / 60 % 60, e.seconds % 60)
                            : String.format("%d:%02d", e.seconds / 60, e.seconds % 60)))));
        }
        // The items sit at
        // contents.twoColumnSearchResultsRenderer.primaryContents.sectionListRenderer.contents[0].itemSectionRenderer.contents.
        // The whole object is assigned to ytInitialData in a script, so the client has to pull
        // JSON out of HTML.
        Object data = obj("contents", obj("twoColumnSearchResultsRenderer", obj("primaryContents",
                obj("sectionListRenderer", obj("contents", List.of(
                        obj("itemSectionRenderer", obj("contents", items))))))));
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>results</title></head><body>"
                + "<script>var ytInitialData = " + gson.toJson(data) + ";</script></body></html>");
    }

    static void suggestions(HttpExchange ex, String query) throws IOException {
        // Unlike results, a missing or blank query gives no suggestions here. The set drops
        // repeated titles and keeps catalogue order.
        Set<String> titles = new LinkedHashSet<>();
        if (query != null && !query.trim().isEmpty()) {
            for (Entry e : matching(query)) titles.add(e.title);
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><toplevel>");
        for (String t : titles) {
            // "&" is escaped first, so the entities added by the later replacements aren't escaped
            // again.
            b.append("<CompleteSuggestion><suggestion data=\"").append(t.replace("&", "&amp;").replace("\"", "&quot;")
                    .replace("<", "&lt;").replace(">", "&gt;")).append("\"/></CompleteSuggestion>");
        }
        send(ex, 200, "text/xml; charset=utf-8", b.append("</toplevel>").toString());
    }

    static void feedback(HttpExchange ex, Map<String, String> p) throws IOException {
        String email = p.get("email"), content = p.get("content");
        // A missing or empty field answers 200 with status 0, and nothing is written.
        if (email == null || email.isEmpty() || content == null || content.isEmpty()) {
            json(ex, 200, reply(0, "email and content are required", ""));
            return;
        }
        // Every parameter is stored, not only email and content, and the id is added to them.
        Map<String, String> item = new HashMap<>(p);
        // The lock makes numbering and appending one step, so concurrent posts get distinct ids
        // and whole lines.
        synchronized (feedbackFile) {
            item.put("id", String.valueOf(++feedbackCount));
            feedbackFile.getParentFile().mkdirs();
            Files.write(feedbackFile.toPath(), (gson.toJson(item) + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        // The new id goes back as a string in data.
        json(ex, 200, reply(1, "", item.get("id")));
    }

    /** The file of /audio/<id>.<ext>, with byte ranges. */
    static void audio(HttpExchange ex, String path) throws IOException {
        String name = path.substring("/audio/".length());
        // The id is the part before the first dot. The full name must then equal id plus "." plus
        // ext exactly, so "X.WAV" or an extra suffix answers 404.
        Entry e = find(name.contains(".") ? name.substring(0, name.indexOf('.')) : name);
        if (e == null || !name.equals(e.id + "." + e.ext)) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        // Without a usable Range header, the whole file from 0 to size-1 goes out with status 200.
        long size = e.file.length(), from = 0, to = size - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        int code = 200;
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            // Only the first range of a comma-separated list is served.
            String r = range.substring(6).split(",")[0].trim();
            int dash = r.indexOf('-');
            try {
                if (dash == 0) {
                    // Suffix form: with size 1000, "bytes=-300" gives from 700 and to 999. A
                    // suffix longer than the file starts at 0.
                    from = Math.max(0, size - Long.parseLong(r.substring(1)));
                } else {
                    from = Long.parseLong(r.substring(0, dash));
                    // An open end such as "bytes=100-" leaves to at the last byte. An end past the
                    // file is clamped, so "bytes=100-5000" on 1000 bytes serves 100-999.
                    if (dash < r.length() - 1) to = Math.min(to, Long.parseLong(r.substring(dash + 1)));
                }
            } catch (RuntimeException bad) {
                // Unparseable numbers force the unsatisfiable answer below.
                from = size;
            }
            // A start at or past the end of the file, or after the end of the range, answers 416
            // with the total size. Examples are "bytes=1000-" on 1000 bytes, or any range on an
            // empty file.
            if (from >= size || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        long length = to - from + 1;
        // HEAD gets the same status and headers, with Content-Length set by hand, because -1 tells
        // HttpServer that no body follows.
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, length);
        try (RandomAccessFile raf = new RandomAccessFile(e.file, "r"); OutputStream out = ex.getResponseBody()) {
            raf.seek(from);
            byte[] buf = new byte[65536];
            while (length > 0) {
                // Reads at most 64 KiB at a time and never past the range. A file that ends early
                // stops the loop at end of file.
                int n = raf.read(buf, 0, (int) Math.min(buf.length, length));
                if (n < 0) break;
                out.write(buf, 0, n);
                length -= n;
            }
        }
    }

    static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body));
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        // -1 means no body, while 0 would make HttpServer use chunked encoding, so an empty text
        // sends no body at all.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
