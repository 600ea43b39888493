/*
 * StubServer: a small stand-in for the app's server (http://203.0.113.10/), which can't be had.
 *
 * It keeps everything in memory (users by mobile number, OTPs, sessions, addresses, orders,
 * profiles) and serves the catalogue from stubs/catalogue.json and files from stubs/static/,
 * both relative to the working directory.
 *
 * The app is pointed at it through the JVM's http proxy settings
 * (http.proxyHost=127.0.0.1, http.proxyPort=<its port>), so requests arrive in absolute form,
 * e.g. "GET http://203.0.113.10/category/category_list/ HTTP/1.1". com.sun.net.httpserver accepts
 * these; routing uses only the URI's path, with leading and trailing slashes ignored.
 *
 * Run alone (port 8089): see the README; tests start it in-process with start(0).
 */
package com.sollador.squad.stubs;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final List<String> SERVICE_KEYS = List.of("sub_cat_id", "sub_cat_name", "cat_name",
            "unit", "min_price", "max_price", "description", "activity", "sub_img_url");
    private static final List<String> ADDRESS_KEYS = List.of("address1", "address2", "pincode", "lat", "lon",
            "state", "city", "mobile_no", "remarks", "landmark");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path staticDir = Path.of("stubs", "static").toAbsolutePath().normalize();
    private final HttpServer server;
    private final JsonObject catalogue;
    private final Map<Integer, JsonObject> services = new LinkedHashMap<>(); // sub-categories and AMC packages
    private final Map<Integer, JsonArray> byCategory = new LinkedHashMap<>();
    private final JsonArray amcPackages = new JsonArray();

    private final Map<String, String> pendingOtps = new HashMap<>(); // mobile -> OTP not yet used
    private final Map<String, String> lastOtps = new HashMap<>();    // mobile -> last OTP made
    private final Map<String, String> sessions = new HashMap<>();    // session key -> mobile
    private final Map<String, User> users = new HashMap<>();         // mobile -> user
    private int nextAddressId = 1;
    private int nextOrder = 10001;

    private static final class User {
        final String mobile;
        String firstName = "", lastName = "", email = "";
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>(); // oldest first

        User(String mobile) { this.mobile = mobile; }
    }

    /** Ends a request with the given HTTP status and a {success:false, message} body. */
    private static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Reply(int status, String message) { super(message); this.status = status; }
    }

    private StubServer(int port) throws IOException {
        catalogue = JsonParser.parseString(Files.readString(Path.of("stubs", "catalogue.json"))).getAsJsonObject();
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            JsonArray subs = new JsonArray();
            for (JsonElement s : cat.getAsJsonArray("subcategories")) subs.add(addService(s, cat.get("cat_name").getAsString()));
            byCategory.put(cat.get("cat_id").getAsInt(), subs);
        }
        for (JsonElement p : catalogue.getAsJsonArray("amc_packages")) amcPackages.add(addService(p, "AMC"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized String otpFor(String mobile) { return lastOtps.get(mobile); }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    private JsonObject addService(JsonElement src, String catName) {
        JsonObject in = src.getAsJsonObject(), out = new JsonObject();
        for (String k : SERVICE_KEYS) out.add(k, k.equals("cat_name") ? gson.toJsonTree(catName) : in.get(k));
        services.put(in.get("sub_cat_id").getAsInt(), out);
        return out;
    }

    // ---- dispatch ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            String route = path == null ? "" : path.replaceAll("^/+|/+$", "");
            if (route.startsWith("static/")) {
                serveStatic(ex, route.substring("static/".length()));
                return;
            }
            out = route(ex, route, ex.getRequestMethod());
        } catch (Reply r) {
            status = r.status;
            out = result(false, r.getMessage());
        } catch (JsonParseException e) {
            status = 400;
            out = result(false, "Bad request");
        } catch (RuntimeException e) {
            status = 500;
            out = result(false, "Server error: " + e);
        }
        send(ex, status, "application/json; charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject route(HttpExchange ex, String route, String m) throws IOException {
        switch (route) {
            case "authentication/check_user": need(m, "POST"); return checkUser(body(ex));
            case "authentication/login": need(m, "POST"); return login(body(ex));
            case "authentication/logout": need(m, "POST"); return logout(body(ex));
            case "authentication/my_profile": need(m, "GET"); return profile(auth(ex));
            case "authentication/my_profile_update": need(m, "POST"); return updateProfile(auth(ex), body(ex));
            case "category/category_list": need(m, "GET"); return categoryList();
            case "category/show_detail": need(m, "POST"); return showDetail(body(ex));
            case "category/search": need(m, "POST"); return search(body(ex));
            case "category/displayAMCPackage": need(m, "GET"); return data("AMC packages", amcPackages);
            case "category/displayBanner": need(m, "GET"); return data("Banners", catalogue.get("banners"));
            case "category/displayBelowBanner": need(m, "GET"); return data("Banners", catalogue.get("below_banners"));
            case "price/apkversion": need(m, "POST"); return apkVersion(body(ex));
            case "price/inspectionPrice": {
                need(m, "GET");
                JsonObject r = result(true, "Inspection price");
                r.addProperty("inspectionPrice", catalogue.get("inspection_price").getAsString());
                return r;
            }
            case "order/my_address":
                if (m.equals("GET")) return data("Addresses", toArray(auth(ex).addresses));
                need(m, "POST");
                return addAddress(auth(ex), body(ex));
            case "order/create_order": need(m, "POST"); return createOrder(auth(ex), JsonParser.parseString(read(ex)));
            case "order/my_order": {
                need(m, "GET");
                List<JsonObject> newestFirst = new ArrayList<>(auth(ex).orders);
                Collections.reverse(newestFirst);
                return data("Orders", toArray(newestFirst));
            }
            default: throw new Reply(404, "Not found");
        }
    }

    // ---- authentication and profile ----

    private JsonObject checkUser(JsonObject b) {
        String mobile = trim(str(b, "mobile_no"));
        if (mobile == null || !mobile.matches("\\d{10}")) return result(false, "Mobile number must be exactly 10 digits");
        String otp = String.valueOf(1000 + random.nextInt(9000));
        pendingOtps.put(mobile, otp);
        lastOtps.put(mobile, otp);
        System.out.println("OTP for " + mobile + ": " + otp);
        return result(true, "OTP sent");
    }

    private JsonObject login(JsonObject b) {
        String mobile = trim(str(b, "mobile_no")), otp = trim(str(b, "otp"));
        if (mobile == null || otp == null || !otp.equals(pendingOtps.get(mobile))) return result(false, "Invalid OTP");
        pendingOtps.remove(mobile);
        users.computeIfAbsent(mobile, User::new);
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, mobile);
        JsonObject r = result(true, "Login successful");
        r.addProperty("session_key", key);
        return r;
    }

    private JsonObject logout(JsonObject b) {
        String key = trim(str(b, "session_key"));
        if (key == null || sessions.remove(key) == null) return result(false, "Unknown session");
        return result(true, "Logged out");
    }

    private User auth(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization"); // header names are case-insensitive here
        String mobile = null;
        if (h != null && h.regionMatches(true, 0, "Token ", 0, 6)) mobile = sessions.get(h.substring(6).trim());
        if (mobile == null) throw new Reply(401, "Authentication required");
        return users.get(mobile);
    }

    private JsonObject profile(User u) {
        JsonObject p = new JsonObject();
        p.addProperty("first_name", u.firstName);
        p.addProperty("last_name", u.lastName);
        p.addProperty("email", u.email);
        return data("Profile", p);
    }

    private JsonObject updateProfile(User u, JsonObject b) {
        String first = trim(str(b, "first_name")), last = trim(str(b, "last_name")), email = trim(str(b, "email"));
        if (blank(first) || blank(last) || blank(email)) return result(false, "First name, last name and email are required");
        u.firstName = first;
        u.lastName = last;
        u.email = email;
        return result(true, "Profile updated");
    }

    // ---- catalogue ----

    private JsonObject categoryList() {
        JsonArray list = new JsonArray();
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject in = c.getAsJsonObject(), out = new JsonObject();
            for (String k : List.of("cat_id", "cat_name", "cat_img_url")) out.add(k, in.get(k));
            list.add(out);
        }
        return data("Categories", list);
    }

    private JsonObject showDetail(JsonObject b) {
        Integer id = toInt(str(b, "cat_id"));
        JsonArray subs = id == null ? null : byCategory.get(id);
        return subs == null ? result(false, "Category not found") : data("Sub-categories", subs);
    }

    private JsonObject search(JsonObject b) {
        String key = trim(str(b, "searching_key"));
        if (blank(key)) return result(false, "Please enter a service to search for");
        JsonArray found = new JsonArray();
        for (JsonObject s : services.values()) {
            if (s.get("sub_cat_name").getAsString().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) found.add(s);
        }
        return found.isEmpty() ? result(false, "No service found") : data("Services", found);
    }

    private JsonObject apkVersion(JsonObject b) {
        String sent = str(b, "apk_version");
        boolean newer = compareVersions(catalogue.get("latest_version").getAsString(), sent == null ? "" : sent) > 0;
        return newer ? result(true, "New version available") : result(false, "App is up to date");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try { return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0; } catch (NumberFormatException e) { return 0; }
    }

    // ---- addresses and orders ----

    private JsonObject addAddress(User u, JsonObject b) {
        if (blank(str(b, "address1")) || blank(str(b, "pincode"))) return result(false, "Address line 1 and pincode are required");
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(nextAddressId++));
        a.addProperty("user", str(b, "name"));
        for (String k : ADDRESS_KEYS) a.addProperty(k, str(b, k));
        u.addresses.add(a);
        return result(true, "Address saved");
    }

    private JsonObject createOrder(User u, JsonElement body) {
        if (body.isJsonObject()) return createSingleOrder(u, body.getAsJsonObject());
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) return result(false, "No order items given");
        List<JsonObject> made = new ArrayList<>();
        int n = 0;
        for (JsonElement e : body.getAsJsonArray()) {
            String item = "Item " + (++n) + ": ";
            if (!e.isJsonObject()) return result(false, item + "not an object");
            JsonObject it = e.getAsJsonObject();
            JsonObject service = service(str(it, "sub_cat_id"));
            if (service == null) return result(false, item + "unknown sub_cat_id");
            if (blank(str(it, "booking_date"))) return result(false, item + "booking date is required");
            if (blank(str(it, "slot"))) return result(false, item + "slot is required");
            JsonObject address = null;
            for (JsonObject a : u.addresses) if (a.get("id").getAsString().equals(trim(str(it, "address_id")))) address = a;
            if (address == null) return result(false, item + "unknown address_id");
            String phone = str(address, "mobile_no");
            JsonObject o = order(u, service, blank(phone) ? str(it, "phone_no") : phone, str(address, "address1"), str(address, "address2"));
            for (String k : List.of("address_id", "booking_date", "booking_time", "slot")) o.addProperty(k, str(it, k));
            made.add(o);
        }
        for (JsonObject o : made) {
            o.addProperty("order_number", "SQ" + nextOrder++);
            u.orders.add(o);
        }
        return result(true, "Order placed");
    }

    private JsonObject createSingleOrder(User u, JsonObject b) {
        JsonObject service = service(str(b, "sub_cat_id"));
        if (service == null) return result(false, "Unknown sub_cat_id");
        if (blank(str(b, "address1"))) return result(false, "Address is required");
        JsonObject o = order(u, service, str(b, "whatsapp_number"), str(b, "address1"), str(b, "address2"));
        o.addProperty("pincode", str(b, "pincode"));
        String number = "SQ" + nextOrder++;
        o.addProperty("order_number", number);
        u.orders.add(o);
        return data("Order placed", gson.toJsonTree(number));
    }

    private JsonObject order(User u, JsonObject service, String phone, String address1, String address2) {
        JsonObject o = new JsonObject();
        o.add("order_number", null); // filled in once the whole request is valid
        o.add("name", service.get("cat_name"));
        o.add("subcategory", service.get("sub_cat_name"));
        o.addProperty("number", phone);
        o.addProperty("user", u.mobile);
        o.addProperty("address1", address1);
        o.addProperty("address2", address2);
        o.addProperty("added_on", LocalDateTime.now().format(STAMP));
        return o;
    }

    private JsonObject service(String subCatId) {
        Integer id = toInt(subCatId);
        return id == null ? null : services.get(id);
    }

    // ---- static files and plumbing ----

    private void serveStatic(HttpExchange ex, String rest) throws IOException {
        need(ex.getRequestMethod(), "GET");
        Path file;
        try { file = staticDir.resolve(rest).normalize(); } catch (InvalidPathException e) { throw new Reply(404, "Not found"); }
        if (!file.startsWith(staticDir) || !Files.isRegularFile(file)) throw new Reply(404, "Not found");
        String type = Files.probeContentType(file);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static void need(String method, String wanted) {
        if (!method.equals(wanted)) throw new Reply(405, "Method not allowed");
    }

    private static String read(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        JsonElement e = JsonParser.parseString(read(ex));
        if (!e.isJsonObject()) throw new Reply(400, "Request body must be a JSON object");
        return e.getAsJsonObject();
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject data(String message, JsonElement data) {
        JsonObject r = result(true, message);
        r.add("data", data);
        return r;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String trim(String s) { return s == null ? null : s.trim(); }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static Integer toInt(String s) {
        try { return s == null ? null : new BigDecimal(s.trim()).intValueExact(); } catch (NumberFormatException | ArithmeticException e) { return null; }
    }
}
