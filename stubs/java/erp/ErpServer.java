/*
 * ErpServer: a stand-in for the warehouse ERP server that the Popis app talks to (not the real
 * server), for the app's tests and for local runs. It serves the paths of Reqest.java on
 * 127.0.0.1 with the JDK's com.sun.net.httpserver, and computes every reply from one seed file
 * (stubs/seed.json, or -Derp.seed=path) plus what was posted to it, which is kept in memory.
 *
 * Tests start it in-process:  ErpServer erp = ErpServer.start(0);  ...  erp.stop();
 * and point the app at 127.0.0.1:erp.port() through the settings dialog. seed() is the live seed
 * tree (changes show in the next replies), received(path) what was posted to a path, reset()
 * reloads the seed and forgets what was posted. From the project root:
 *   mvn -q test-compile exec:java -Dexec.args=8080
 */
package erp;

import com.fasterxml.jackson.core.StreamWriteFeature;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.JsonNodeFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ErpServer {

    private static final ObjectMapper JSON = JsonMapper.builder()
            .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
            .disable(JsonNodeFeature.STRIP_TRAILING_BIGDECIMAL_ZEROES)
            .enable(StreamWriteFeature.WRITE_BIGDECIMAL_AS_PLAIN)
            .build();
    private static final String JSON_TYPE = "application/json; charset=UTF-8";
    private static final String TEXT_TYPE = "text/plain; charset=UTF-8";
    private static final Reply NOT_FOUND = new Reply(404, null, new byte[0]);
    private static final Reply BAD_REQUEST = new Reply(400, null, new byte[0]);
    private static final Reply CONFLICT = new Reply(409, null, new byte[0]);

    private final Path seedFile;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, ArrayNode> posted = new HashMap<>();
    private ObjectNode seed;

    private ErpServer(int port) throws IOException {
        seedFile = Paths.get(System.getProperty("erp.seed", "stubs/seed.json")).toAbsolutePath();
        seed = loadSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "erp-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 (port 0 = any free port), loads the seed and starts serving. */
    public static ErpServer start(int port) {
        try {
            ErpServer server = new ErpServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Reloads the seed file and forgets everything that was posted. */
    public synchronized void reset() {
        seed = loadSeed();
        posted.clear();
    }

    /** The live seed tree: changes to it show in the replies from the next request on. */
    public synchronized ObjectNode seed() {
        return seed;
    }

    /** A copy of the rows posted to path (e.g. "/insert-popis-stavke"), with the ids given. */
    public synchronized ArrayNode received(String path) {
        return stored(path).deepCopy();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        ErpServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("ERP stand-in (seed " + server.seedFile + ") at http://127.0.0.1:"
                + server.port() + "/");
        new CountDownLatch(1).await();
    }

    private ObjectNode loadSeed() {
        try {
            return (ObjectNode) JSON.readTree(Files.readAllBytes(seedFile));
        } catch (IOException | ClassCastException e) {
            throw new IllegalStateException("cannot read the seed " + seedFile + ": " + e, e);
        }
    }

    // ---- HTTP plumbing -------------------------------------------------------------------

    private static final class Reply {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    /** Thrown for a body that is not the JSON the endpoint takes; answered with 400. */
    private static final class BadRequest extends Exception { }

    private void handle(HttpExchange ex) {
        try {
            Reply reply;
            try {
                byte[] body = readAll(ex.getRequestBody());
                synchronized (this) {
                    reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), body);
                }
            } catch (BadRequest e) {
                reply = BAD_REQUEST;
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, TEXT_TYPE, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
            boolean empty = reply.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.code, empty ? -1 : reply.body.length);
            if (!empty) ex.getResponseBody().write(reply.body);
        } catch (IOException e) {
            // the client went away; nothing left to answer
        } finally {
            ex.close();
        }
    }

    /** The whole request body; a body cut short is a bad request. */
    private static byte[] readAll(InputStream in) throws BadRequest {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            throw new BadRequest();
        }
        return out.toByteArray();
    }

    private static Reply json(JsonNode node) throws IOException {
        return new Reply(200, JSON_TYPE, JSON.writeValueAsBytes(node));
    }

    private static Reply text(String text) {
        return new Reply(200, TEXT_TYPE, text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- routes --------------------------------------------------------------------------

    private Reply route(String method, String path, byte[] body) throws IOException, BadRequest {
        boolean get = "GET".equals(method) || "HEAD".equals(method);
        boolean post = "POST".equals(method);
        String[] s = path.replaceAll("^/+|/+$", "").split("/+");
        String head = s[0];
        int n = s.length;
        if (get && n == 1) {
            switch (head) {
                case "": return text("ERP server stand-in");
                case "user": return json(list("radnici"));
                case "warehouse": return json(list("magacini"));
                case "artikli": return json(list("artikli"));
                case "barcode": return json(list("barkodovi"));
                case "pozicije": return json(list("pozicije"));
                case "host": return seed.get("firma") instanceof ObjectNode ? json(seed.get("firma")) : NOT_FOUND;
                case "popis": return json(popisi());
                default: return NOT_FOUND;
            }
        }
        if (get && n == 2 && head.equals("status")) {
            JsonNode header = find(list("popisi"), "id", number(s[1]));
            return header == null ? NOT_FOUND : text(header.path("status").asInt(0) == 0 ? "0" : "1");
        }
        if (get && n == 4 && (head.equals("cena") || head.equals("cenovnik")) && s[2].equals("sifra")) {
            ObjectNode row = cenovnik(number(s[1]), number(s[3]));
            if (row == null) return NOT_FOUND;
            return head.equals("cena") ? text(row.get("cenamp").decimalValue().toPlainString()) : json(row);
        }
        if (get && n == 2 && head.equals("odelenja")) {
            Long worker = number(s[1]);
            ArrayNode out = JSON.createArrayNode();
            for (JsonNode d : list("odelenja")) {
                if (worker != null && worker.equals(id(d.get("sifra_radnika")))) {
                    out.addObject().put("id", d.path("id").asInt()).put("naziv", d.path("naziv").asText(""));
                }
            }
            return json(out);
        }
        if ((get || post) && n == 2 && head.equals("kontrolni-popis")) {
            Long worker = number(s[1]);
            if (worker == null) return NOT_FOUND;
            ArrayNode out = JSON.createArrayNode();
            for (JsonNode zg : controlHeaders()) {
                if (worker.equals(id(zg.get("radnik_UNEO"))) && zg.path("zavrsen").asInt(0) == 0) {
                    out.add(controlHeaderOut(zg));
                }
            }
            return json(out);
        }
        if (post && n == 2 && head.equals("update-zg")) {
            ObjectNode zg = findControlHeader(number(s[1]));
            if (zg == null) return NOT_FOUND;
            zg.put("zavrsen", 1);
            return text("OK");
        }
        if (post && n == 1) {
            switch (head) {
                case "insert-popis-stavke": return insertPopisStavke(rows(body));
                case "insert-kontrolni-zg": return insertControlHeader(object(body));
                case "insert-kontrolni-stavke": return insertControlItem(object(body));
                case "insert-trebovanje": return insertWithId("/insert-trebovanje", object(body));
                case "insert-trebovanje-stavke": return insertRequisitionItems(rows(body));
                case "insert-opt-zalihe": return insertWithIds("/insert-opt-zalihe", rows(body));
                default: return NOT_FOUND;
            }
        }
        return NOT_FOUND;
    }

    /** Inventory headers as the app reads them: the seed rows without their status. */
    private ArrayNode popisi() {
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode h : list("popisi")) out.add(((ObjectNode) h.deepCopy()).without("status"));
        return out;
    }

    /** The CenovnikDTO row: the price-list row joined with the article; null if either is unknown. */
    private ObjectNode cenovnik(Long warehouse, Long article) {
        JsonNode art = find(list("artikli"), "sifra_robe", article);
        JsonNode row = null;
        for (JsonNode r : list("cenovnik")) {
            if (warehouse != null && warehouse.equals(id(r.get("sifra_magacina")))
                    && article != null && article.equals(id(r.get("sifra_robe")))) {
                row = r;
            }
        }
        if (art == null || row == null) return null;
        BigDecimal counted = decimal(row.get("popis_KOL"));
        for (JsonNode item : stored("/insert-kontrolni-stavke")) {
            if (warehouse.equals(id(item.get("sifra_MAGACINA"))) && article.equals(id(item.get("sifra_ROBE")))) {
                counted = counted.add(decimal(item.get("popis_KOL")));
            }
        }
        ObjectNode o = JSON.createObjectNode();
        o.put("kod", art.path("kod").asText(""));
        o.put("kategorija", row.path("kategorija").asText(""));
        o.put("proizvodjac", row.path("proizvodjac").asText(""));
        o.put("sifra_ROBE", art.path("sifra_robe").asInt());
        o.put("sifra_KATEGORIJE", row.path("sifra_KATEGORIJE").asInt(0));
        o.put("sifra_PROIZVODJACA", row.path("sifra_PROIZVODJACA").asInt(0));
        o.put("artikal", art.path("artikal").asText(""));
        o.put("skladisni_PROSTOR", row.path("skladisni_PROSTOR").asText(""));
        o.put("grupa", row.path("grupa").asInt(0));
        o.put("jed_MERE", art.path("jm").asText(""));
        o.put("opt_KOL", decimal(row.get("opt_KOL")));
        o.put("rezer_KOL", decimal(row.get("rezer_KOL")));
        o.put("cenamp", decimal(row.get("cenamp")));
        o.put("kol", decimal(row.get("kol")));
        o.put("popis_KOL", counted);
        return o;
    }

    private Reply insertPopisStavke(ArrayNode rows) throws IOException {
        for (JsonNode row : rows) {
            JsonNode header = find(list("popisi"), "id", id(row.get("idPopisa")));
            if (header == null || header.path("status").asInt(0) != 0) return CONFLICT;
        }
        return insertWithIds("/insert-popis-stavke", rows);
    }

    private Reply insertControlHeader(ObjectNode zg) throws IOException {
        Long warehouse = id(zg.get("sifra_MAGACINA"));
        if (warehouse == null || warehouse == -1 || find(list("magacini"), "sifra_magacina", warehouse) == null) {
            return BAD_REQUEST;
        }
        zg.put("zavrsen", 0);
        if (zg.path("datum").isNull() || zg.path("datum").isMissingNode()) zg.put("datum", LocalDate.now().toString());
        if (zg.path("vreme_UNOSA").isNull() || zg.path("vreme_UNOSA").isMissingNode()) {
            zg.put("vreme_UNOSA", System.currentTimeMillis());
        }
        zg.put("id", nextId(controlHeaders()));
        store("/insert-kontrolni-zg").add(zg.deepCopy());
        return json(zg);
    }

    private Reply insertControlItem(ObjectNode item) throws IOException {
        ObjectNode zg = findControlHeader(id(item.get("idzg")));
        if (zg == null || zg.path("zavrsen").asInt(0) != 0
                || find(list("pozicije"), "id", id(item.get("idlokacije"))) == null) {
            return BAD_REQUEST;
        }
        if (id(item.get("sifra_MAGACINA")) == null) item.set("sifra_MAGACINA", zg.get("sifra_MAGACINA"));
        long redbr = 1;
        for (JsonNode other : stored("/insert-kontrolni-stavke")) {
            if (id(zg.get("id")).equals(id(other.get("idzg")))) {
                redbr = Math.max(redbr, other.path("redbr").asLong() + 1);
            }
        }
        item.put("redbr", redbr);
        return insertWithId("/insert-kontrolni-stavke", item);
    }

    private Reply insertRequisitionItems(ArrayNode rows) throws IOException {
        for (JsonNode row : rows) {
            if (find(stored("/insert-trebovanje"), "id", id(row.get("idt"))) == null) return BAD_REQUEST;
        }
        for (JsonNode row : rows) store("/insert-trebovanje-stavke").add(row.deepCopy());
        return json(rows);
    }

    private Reply insertWithId(String path, ObjectNode row) throws IOException {
        row.put("id", nextId(stored(path)));
        store(path).add(row.deepCopy());
        return json(row);
    }

    private Reply insertWithIds(String path, ArrayNode rows) throws IOException {
        long next = nextId(stored(path));
        for (JsonNode row : rows) {
            ((ObjectNode) row).put("id", next++);
            store(path).add(row.deepCopy());
        }
        return json(rows);
    }

    // ---- data helpers --------------------------------------------------------------------

    private ArrayNode list(String key) {
        JsonNode node = seed.get(key);
        return node instanceof ArrayNode ? (ArrayNode) node : JSON.createArrayNode();
    }

    private ArrayNode stored(String path) {
        ArrayNode rows = posted.get(path);
        return rows == null ? JSON.createArrayNode() : rows;
    }

    private ArrayNode store(String path) {
        return posted.computeIfAbsent(path, p -> JSON.createArrayNode());
    }

    /** Control headers of the seed followed by those created through /insert-kontrolni-zg. */
    private ArrayNode controlHeaders() {
        ArrayNode all = JSON.createArrayNode();
        all.addAll(list("kontrolni"));
        all.addAll(stored("/insert-kontrolni-zg"));
        return all;
    }

    private ObjectNode findControlHeader(Long id) {
        JsonNode zg = find(controlHeaders(), "id", id);
        return zg instanceof ObjectNode ? (ObjectNode) zg : null;
    }

    private ObjectNode controlHeaderOut(JsonNode zg) {
        JsonNode warehouse = find(list("magacini"), "sifra_magacina", id(zg.get("sifra_MAGACINA")));
        ObjectNode o = JSON.createObjectNode();
        o.set("id", zg.get("id"));
        o.put("magacin", warehouse == null ? null : warehouse.path("magacin").asText());
        o.put("zavrsen", zg.path("zavrsen").asInt(0));
        o.set("sifra_MAGACINA", zg.get("sifra_MAGACINA"));
        o.set("radnik_UNEO", zg.get("radnik_UNEO"));
        o.set("vreme_UNOSA", zg.get("vreme_UNOSA"));
        JsonNode datum = zg.get("datum");
        o.set("datum", datum == null || datum.isNull() ? JSON.getNodeFactory().textNode(LocalDate.now().toString()) : datum);
        o.set("clan_KOMISIJE", zg.get("clan_KOMISIJE"));
        return o;
    }

    private static JsonNode find(ArrayNode rows, String key, Long value) {
        if (value == null) return null;
        for (JsonNode row : rows) if (value.equals(id(row.get(key)))) return row;
        return null;
    }

    private static long nextId(ArrayNode rows) {
        long max = 0;
        for (JsonNode row : rows) {
            Long id = id(row.get("id"));
            if (id != null && id > max) max = id;
        }
        return max + 1;
    }

    /** A whole number from a JSON number or numeric text; null for anything else. */
    private static Long id(JsonNode node) {
        if (node == null || node.isNull()) return null;
        if (node.isNumber()) {
            BigDecimal d = node.decimalValue();
            return d.signum() == 0 || d.stripTrailingZeros().scale() <= 0 ? d.longValue() : null;
        }
        return node.isTextual() ? number(node.asText().trim()) : null;
    }

    private static Long number(String text) {
        return text.matches("-?\\d{1,18}") ? Long.valueOf(text) : null;
    }

    private static BigDecimal decimal(JsonNode node) {
        return node != null && node.isNumber() ? node.decimalValue() : BigDecimal.ZERO;
    }

    private static ArrayNode rows(byte[] body) throws BadRequest {
        ArrayNode rows = parse(body, ArrayNode.class);
        for (JsonNode row : rows) if (!(row instanceof ObjectNode)) throw new BadRequest();
        return rows;
    }

    private static ObjectNode object(byte[] body) throws BadRequest {
        return parse(body, ObjectNode.class);
    }

    private static <T extends JsonNode> T parse(byte[] body, Class<T> type) throws BadRequest {
        try {
            JsonNode node = JSON.readTree(new String(body, StandardCharsets.UTF_8));
            if (type.isInstance(node)) return type.cast(node);
        } catch (IOException e) {
            // answered below with 400
        }
        throw new BadRequest();
    }
}
