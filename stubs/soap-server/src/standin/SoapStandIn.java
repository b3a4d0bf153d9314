// Stand-in for the unavailable SOAP server of the reader, written from the program's callers
// (see ../../../../README.md). On the loopback address it runs Axis 1.4's SimpleAxisServer with
// MobileService deployed at /axis/services/SyledorMobileService, and a small HTTP server (port + 1)
// for the book and cover files of data/. Its data is store.json; orders, sign-ups and complaints
// change in memory only. Licence checks (userSync, bookRedemption) always refuse.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.json.*;

public class SoapStandIn {
    static final String NS = "http://admin.ebookstore.example/soap/SyledorMobileService";
    static final String WSDD = """
        <deployment xmlns="http://xml.apache.org/axis/wsdd/" xmlns:java="http://xml.apache.org/axis/wsdd/providers/java">
          <service name="SyledorMobileService" provider="java:RPC" style="rpc" use="encoded">
            <namespace>%s</namespace>
            <parameter name="className" value="standin.MobileService"/>
            <parameter name="allowedMethods" value="*"/>
          </service>
        </deployment>""".formatted(NS);
    /** The running stand-in, which every MobileService instance serves. */
    static SoapStandIn current;

    final JSONObject data;
    final JSONArray signups = new JSONArray(), complaints = new JSONArray();
    final int port;
    final String files;

    public static void main(String[] args) throws Exception {
        SoapStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in SOAP server running. Start the reader with:\n  -Dael.soap.wsdl=" + s.wsdl() + " -Dael.soap.address=" + s.address());
        Thread.currentThread().join();
    }

    /** Starts on 127.0.0.1:port (0 = any free port), files on port + 1 (or any free one). */
    public static SoapStandIn start(int port) throws Exception {
        return current = new SoapStandIn(port);
    }

    SoapStandIn(int port) throws Exception {
        data = new JSONObject(new String(read("store.json"), StandardCharsets.UTF_8));
        InetAddress lo = InetAddress.getLoopbackAddress();
        SimpleAxisServer soap = new SimpleAxisServer();
        soap.setMyConfig(new FileProvider(new ByteArrayInputStream(WSDD.getBytes(StandardCharsets.UTF_8))));
        soap.setServerSocket(new ServerSocket(port, 50, lo));
        soap.start(true);
        this.port = soap.getServerSocket().getLocalPort();
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, port == 0 ? 0 : port + 1), 0);
        http.createContext("/", this::serve);
        http.start();
        files = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String address() { return "http://127.0.0.1:" + port + "/axis/services/SyledorMobileService"; }
    public String wsdl() { return address() + "?wsdl"; }

    // ---- replies: {"Output":{"Result":{...}, key: value ...}} ----
    static String reply(JSONObject result, Object... more) {
        JSONObject out = new JSONObject().put("Result", result);
        for (int i = 0; i < more.length; i += 2) out.put((String) more[i], more[i + 1]);
        return new JSONObject().put("Output", out).toString();
    }
    static JSONObject ok() { return new JSONObject().put("Status", "success"); }
    static JSONObject error(String message) { return new JSONObject().put("Status", "error").put("ErrorMessage", message); }

    Stream<JSONObject> all(String key) {
        return IntStream.range(0, data.getJSONArray(key).length()).mapToObj(data.getJSONArray(key)::getJSONObject);
    }
    JSONObject find(String key, String field, String value) {
        return all(key).filter(o -> o.optString(field).equals(value)).findFirst().orElse(null);
    }
    String url(String file) { return files + "/files/" + file; }
    /** A PDF book goes out zipped with an OPF and the PDF named after the local book id. */
    String bookUrl(JSONObject b, String localId) {
        return b.getString("FileType").equals("pdf") ? files + "/zip/" + localId + "/" + b.getString("File") : url(b.getString("File"));
    }
    JSONObject entry(JSONObject b, String orderId, String localId) {
        return new JSONObject(b, "Id", "Title", "Author", "LaunchDate").put("OrderId", orderId).put("ThumbnailUrl", url(b.getString("Cover")))
                .put("FileType", b.optString("FileType")).put("Category", b.optString("Category"))
                .put("FilePath", b.has("File") ? bookUrl(b, localId) : "");
    }
    static JSONArray page(Stream<JSONObject> books, String page, String limit) {
        int n = Integer.parseInt(limit);
        return new JSONArray(books.skip((Integer.parseInt(page) - 1L) * n).limit(n).collect(Collectors.toList()));
    }
    static JSONObject storeEntry(JSONObject b) {
        return new JSONObject(b, "Id", "Title", "Author", "ThumbnailUrl").put("BookType", b.getString("Price").equals("1") ? "free" : "paid");
    }
    Stream<JSONObject> storeBooks() { return all("books").map(b -> new JSONObject(b, JSONObject.getNames(b)).put("ThumbnailUrl", url(b.getString("Cover")))); }

    // ---- account and library ----
    public String login(String user, String password) {
        JSONObject u = data.getJSONObject("user");
        return u.getString("Email").equalsIgnoreCase(user) && u.getString("Password").equals(password)
                ? reply(ok(), "UserInfo", new JSONObject().put("UserId", u.getString("UserId")))
                : reply(error("Please enter the correct username and password"));
    }

    public synchronized String userBooks(String userId) {
        JSONArray list = new JSONArray();
        all("orders").filter(o -> o.getString("UserId").equals(userId)).forEach(o -> {
            boolean coll = o.getString("BookType").equals("collection");
            JSONObject b = find(coll ? "collections" : "books", "Id", o.getString("Id"));
            String orderId = o.getString("OrderId"), localId = b.getString("Id") + "_" + orderId + (o.getString("BookType").equals("Free") ? "_F" : "");
            JSONObject e = entry(b, orderId, localId).put("ISBN", b.getString("ISBN")).put("CancelStatus", "false");
            for (String k : new String[] {"BookType", "BookShowType", "RefundStatus", "TimeBound", "TimeBoundStartDate"}) e.put(k, o.get(k));
            if (coll) {
                e.put("CollectionBookStatus", "success").put("CollectionBookInfo", new JSONArray(b.getJSONArray("Members").toList().stream()
                        .map(id -> entry(find("books", "Id", (String) id), orderId, id + "_" + orderId)).collect(Collectors.toList())));
            }
            list.put(e);
        });
        return reply(ok(), "BookInfo", list);
    }

    public String userSync() {
        return reply(new JSONObject().put("Status", 2).put("ErrorMessage", "This stand-in server grants no download licence: books can't be downloaded from it."));
    }

    public String bookRedemption() {
        return reply(error("This stand-in server redeems no activation codes."));
    }

    public String defaultBooks() {
        return reply(ok(), "BookInfo", new JSONArray(all("defaultBooks").map(d -> {
            JSONObject b = find("books", "Id", d.getString("Id"));
            return entry(b, "default", b.getString("Id") + "_default").put("DateAdded", d.getString("DateAdded"));
        }).collect(Collectors.toList())));
    }

    public synchronized String signup(String email) {
        if (email.equalsIgnoreCase(data.getJSONObject("user").getString("Email")) || signups.toList().contains(email.toLowerCase())) {
            return reply(error("This e-mail address is already registered."));
        }
        signups.put(email.toLowerCase());
        return reply(ok().put("ErrorMessage", "Signed up as " + email + ". This stand-in server sends no e-mail: sign in with the user in its data."));
    }

    public String contentManagement(String id) {
        return id.equals("2") ? reply(ok(), "ContentManagement", new JSONObject().put("content", data.getString("terms"))) : reply(error("No such content"));
    }

    public String serverTime() {
        return reply(ok(), "Server", new JSONObject().put("Time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
    }

    /** Drops the orders the program reports as refunded or expired. */
    public synchronized String deleteBookSync(String json) {
        JSONArray ids = new JSONObject(json).getJSONArray("IdInfo"), orders = data.getJSONArray("orders");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject d = ids.getJSONObject(i);
            for (int k = orders.length() - 1; k >= 0; k--) {
                JSONObject o = orders.getJSONObject(k);
                if (o.getString("Id").equals(d.getString("Id")) && o.getString("OrderId").equals(d.getString("orderId")) && o.getString("UserId").equals(d.getString("userId"))) orders.remove(k);
            }
        }
        return reply(ok());
    }

    // ---- feedback ----
    public String natureComplaints() {
        return reply(ok(), "NatureComplaints", new JSONArray(all("natures").map(n -> new JSONObject(n, "Title", "Id")).collect(Collectors.toList())));
    }

    public String typesComplaints(String natureId) {
        JSONObject n = find("natures", "Id", natureId);
        return n == null ? reply(error("No such nature of complaint")) : reply(ok(), "Type", n.getJSONArray("Types"));
    }

    public synchronized String registerComplaint(String json) {
        JSONObject c = new JSONArray(json).getJSONObject(0);
        if (c.optString("Message").isEmpty()) return reply(error("Please write your complaint"));
        complaints.put(c);
        return reply(ok().put("ErrorMessage", "Thank you, your complaint has been registered."));
    }

    // ---- store ----
    public String categoryList() {
        return reply(ok(), "Categories", new JSONArray(all("categories").filter(c -> c.getString("Parent").isEmpty())
                .map(c -> new JSONObject(c, "CategoryName", "CategoryId", "CategoryGroup")).collect(Collectors.toList())));
    }

    public String sliderList() {
        return reply(ok(), "Categories", new JSONArray(all("sliders").map(s -> new JSONObject(s, "SliderName", "SliderId", "SliderOpen")).collect(Collectors.toList())));
    }

    public String sliderBooks(String sliderId, String page, String limit) {
        JSONObject s = find("sliders", "SliderId", sliderId);
        List<Object> ids = s == null ? List.of() : s.getJSONArray("Books").toList();
        JSONArray books = page(ids.stream().map(id -> storeBooks().filter(b -> b.getString("Id").equals(id)).findFirst().get()).map(SoapStandIn::storeEntry), page, limit);
        return books.isEmpty() ? reply(error("No books in this list")) : reply(ok(), "BookInfo", books);
    }

    static boolean matches(JSONObject b, String text) {
        String t = text.toLowerCase();
        return b.getString("Title").toLowerCase().contains(t) || b.getString("Author").toLowerCase().contains(t);
    }

    public String searchBooks(String text, String page, String limit) {
        JSONArray books = page(storeBooks().filter(b -> matches(b, text)).map(SoapStandIn::storeEntry), page, limit);
        return books.isEmpty() ? reply(error("No books found for '" + text + "'")) : reply(ok(), "BookInfo", books);
    }

    /** The *Off arguments are the comma-joined ids of the filter boxes the user unchecked ("" = none). */
    public String categoryBooks(String catId, String page, String limit, String lanOff, String priceOff, String ageOff, String sortId, String search) {
        Set<String> cats = all("categories").filter(c -> c.getString("CategoryId").equals(catId) || c.getString("Parent").equals(catId))
                .map(c -> c.getString("CategoryId")).collect(Collectors.toSet());
        List<JSONObject> inCat = storeBooks().filter(b -> cats.contains(b.getString("Category"))).collect(Collectors.toList());
        Map<String, List<String>> off = Map.of("Language", List.of(lanOff.split(",")), "Price", List.of(priceOff.split(",")), "Age", List.of(ageOff.split(",")));
        JSONObject sort = Optional.ofNullable(find("sorts", "Id", sortId)).orElse(data.getJSONArray("sorts").getJSONObject(0));
        Comparator<JSONObject> order = Comparator.comparing(b -> b.getString(sort.getString("Key")));
        List<JSONObject> shown = inCat.stream().filter(b -> off.keySet().stream().noneMatch(k -> off.get(k).contains(b.getString(k))) && matches(b, search))
                .sorted(sort.optBoolean("Desc") ? order.reversed() : order).collect(Collectors.toList());
        JSONObject r = new JSONObject().put("BookStatus", shown.isEmpty() ? "error" : "success").put("TotalBooks", shown.size())
                .put("BookErrorMessage", shown.isEmpty() ? "No books match your choice" : null).put("SortStatus", "success").put("SearchStatus", "success");
        JSONArray subs = new JSONArray(all("categories").filter(c -> c.getString("Parent").equals(catId)).map(c -> new JSONObject().put("Name", c.getString("CategoryName"))
                .put("Id", c.getString("CategoryId")).put("TotalBooks", "" + inCat.stream().filter(b -> b.getString("Category").equals(c.getString("CategoryId"))).count())).collect(Collectors.toList()));
        r.put("SubCategoryStatus", subs.isEmpty() ? "error" : "success");
        List<Object> more = new ArrayList<>(List.of("BookInfo", page(shown.stream().map(SoapStandIn::storeEntry), page, limit), "SubCategoryInfo", subs,
                "SortInfo", new JSONArray(all("sorts").map(s -> new JSONObject(s, "Name", "Id").put("Check", s.get("Id").equals(sort.get("Id")) ? 1 : 0)).collect(Collectors.toList())),
                "SearchInfo", new JSONArray().put(new JSONObject().put("Name", search))));
        for (String k : off.keySet()) {
            JSONArray info = new JSONArray();
            data.getJSONObject("filters").getJSONArray(k).forEach(o -> {
                JSONObject f = (JSONObject) o;
                long n = inCat.stream().filter(b -> b.getString(k).equals(f.getString("Id"))).count();
                if (n > 0) info.put(new JSONObject(f, "Name", "Id").put("TotalBooks", "" + n).put("Check", off.get(k).contains(f.getString("Id")) ? 0 : 1));
            });
            r.put(k + "Status", "success");
            more.addAll(List.of(k + "Info", info));
        }
        return reply(r, more.toArray());
    }

    public String getBookInfo(String bookId) {
        JSONObject b = find("books", "Id", bookId);
        if (b == null) return reply(error("Book not found"));
        boolean free = b.getString("Price").equals("1");
        return reply(ok(), "BookInfo", new JSONObject(b, "Id", "Title", "Author", "Description", "BookAmount", "OrgBookAmount", "Discount", "DiscountAmount")
                .put("ThumbnailUrl", url(b.getString("Cover"))).put("SampleFileType", b.getString("FileType")).put("BookType", free ? "free" : "paid")
                .put("FilePath", url(b.getString("File"))).put("SampleBookStatus", 1).put("Action", free ? "not_for_sale" : "buy").put("Currency", "usd"));
    }

    // ---- files ----
    static byte[] read(String name) throws IOException {
        try (InputStream in = SoapStandIn.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    byte[] zip(String localId, String pdf) throws IOException {
        JSONObject b = find("books", "File", pdf);
        byte[] file = b == null ? null : read(pdf);
        if (file == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            z.putNextEntry(new ZipEntry("META-INF/container.xml"));
            z.write(("<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>"
                    + "<rootfile full-path=\"content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>").getBytes(StandardCharsets.UTF_8));
            z.putNextEntry(new ZipEntry("content.opf"));
            z.write(("<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                    + "<dc:title>" + b.getString("Title") + "</dc:title><dc:language>en</dc:language></metadata><manifest><item id=\"pdf\" href=\"" + localId
                    + ".pdf\" media-type=\"application/pdf\"/></manifest></package>").getBytes(StandardCharsets.UTF_8));
            z.putNextEntry(new ZipEntry(localId + ".pdf"));
            z.write(file);
        }
        return bytes.toByteArray();
    }

    /** /files/NAME sends a data file, /zip/LOCALID/NAME.pdf the zipped PDF book; always with its exact length. */
    void serve(HttpExchange x) throws IOException {
        String[] p = x.getRequestURI().getPath().split("/");
        byte[] body = p.length == 3 && p[1].equals("files") ? read(p[2]) : p.length == 4 && p[1].equals("zip") ? zip(p[2], p[3]) : null;
        x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) x.getResponseBody().write(body);
        x.close();
    }
}
