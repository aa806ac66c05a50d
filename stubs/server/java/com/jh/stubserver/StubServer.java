// Stands in for the app's remote services (promo app id, recommended goods, goods list, search, stores),
// computing every answer from the request and stubs/server/data.json.
package com.jh.stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final Path PIC = Path.of("stubs/server/pic");
    private static final String[] ENDS = {"Jinher.AMP.ZPH.SV.PromoBusinessSV.svc/GetPromoAppId",
            "Jinher.AMP.LBP.SV.QuerySV.svc/GetSideslipList", "goods/list", "search", "stores"};
    private final JsonObject data;

    private StubServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8097);
        System.out.println("stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port) throws IOException {
        StubServer stub = new StubServer(JsonParser.parseString(Files.readString(
                Path.of("stubs/server/data.json"), StandardCharsets.UTF_8)).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/pic/")) {
                Path file = PIC.resolve(path.substring(5)).normalize();
                if (file.startsWith(PIC) && Files.isRegularFile(file)) send(ex, "image/png", Files.readAllBytes(file));
                else ex.sendResponseHeaders(404, -1);
                return;
            }
            int kind = ENDS.length - 1;
            while (kind >= 0 && !path.endsWith(ENDS[kind])) kind--;
            if (kind < 0 || !method.equals("POST")) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String pic = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/pic/";
            byte[] raw = ex.getRequestBody().readAllBytes();
            JsonObject answer;
            try {
                JsonObject body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
                answer = switch (kind) {
                    case 0 -> obj("promoAppId", data.getAsJsonObject("promo").get(str(body.getAsJsonObject("param"), "AppId")));
                    case 1 -> sideslip(body.getAsJsonObject("arg"), pic);
                    case 2 -> goodsList(body, pic);
                    case 3 -> search(body, pic);
                    default -> stores(body);
                };
            } catch (RuntimeException bad) {
                ex.sendResponseHeaders(400, -1);
                return;
            }
            send(ex, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
    }

    private JsonObject sideslip(JsonObject arg, String pic) {
        String appId = str(arg, "AppId");
        int count = num(arg, "Count");
        JsonArray rows = new JsonArray();
        for (JsonObject g : goods()) {
            if (rows.size() >= count) break;
            if (!str(g, "appId").equals(appId)) continue;
            JsonObject c = map(g, "AppId", "appId", "ComdtyId", "id", "ComdtyName", "name",
                    "Intensity", "intensity", "Stock", "stock");
            c.add("AppName", data.getAsJsonObject("apps").get(appId));
            c.addProperty("ComdtyPic", pic + str(g, "pic"));
            c.addProperty("Price", str(g, "price"));
            c.addProperty("DiscountPrice", -1);
            JsonObject row = map(g, "Title", "name");
            row.addProperty("BizJsonStr", c.toString());
            row.addProperty("BizType", 1);
            row.addProperty("ImageUrl", pic + str(g, "pic"));
            row.addProperty("LinkUrl", "");
            row.addProperty("TurnViewType", 1);
            rows.add(row);
        }
        return obj("NewsDTOs", rows);
    }

    private JsonObject goodsList(JsonObject body, String pic) {
        String category = str(body, "CategoryId");
        boolean filter = body.get("IsFilter").getAsBoolean();
        int sort = num(body, "SortType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods())
            if (str(g, "category").equals(category) && (!filter || dbl(g, "intensity") < 10)) list.add(g);
        Comparator<JsonObject> real = Comparator.comparingDouble(g -> dbl(g, "price") * dbl(g, "intensity") / 10);
        if (sort == 1) list.sort(Comparator.comparingInt((JsonObject g) -> num(g, "sales")).reversed());
        else if (sort == 2) list.sort(real);
        else if (sort == 3) list.sort(real.reversed());
        JsonArray items = new JsonArray();
        Set<String> appIds = new LinkedHashSet<>();
        for (JsonObject g : page(list, body)) {
            JsonObject i = map(g, "Id", "id", "Name", "name", "Price", "price", "Intensity", "intensity",
                    "Sales", "sales", "AppId", "appId");
            i.addProperty("Pic", pic + str(g, "pic"));
            items.add(i);
            appIds.add(str(g, "appId"));
        }
        JsonArray apps = new JsonArray();
        appIds.forEach(apps::add);
        JsonObject r = obj("ComdtyList", items);
        r.add("AppInfoList", apps);
        return r;
    }

    private JsonObject search(JsonObject body, String pic) {
        String keyword = str(body, "Keyword");
        int size = num(body, "PageSize");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : goods()) if (str(g, "name").contains(keyword)) hits.add(g);
        JsonArray items = new JsonArray();
        for (JsonObject g : page(hits, body)) {
            JsonObject i = map(g, "id", "id", "name", "name", "price", "price", "intensity", "intensity", "appId", "appId");
            i.addProperty("pic", pic + str(g, "pic"));
            items.add(i);
        }
        String pages = String.valueOf((hits.size() + size - 1) / size);
        JsonObject r = obj("head", obj("summary", obj("page", obj("pageCount", new JsonPrimitive(pages)))));
        r.add("paragraph", items);
        return r;
    }

    private JsonObject stores(JsonObject body) {
        String appId = str(body, "AppId");
        JsonElement la = body.get("Latitude"), lo = body.get("Longitude");
        double lat = la == null || la.isJsonNull() ? 0 : la.getAsDouble();
        double lon = lo == null || lo.isJsonNull() ? 0 : lo.getAsDouble();
        boolean near = lat != 0 && lon != 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "appId").equals(appId)) continue;
            JsonObject i = map(s, "Name", "name", "Address", "address", "Phone", "phone",
                    "XAxis", "longitude", "YAxis", "latitude");
            i.addProperty("Distance", near ? haversine(lat, lon, dbl(s, "latitude"), dbl(s, "longitude")) : 0);
            list.add(i);
        }
        if (near) list.sort(Comparator.comparingDouble(i -> dbl(i, "Distance")));
        JsonArray items = new JsonArray();
        page(list, body).forEach(items::add);
        return obj("Stores", items);
    }

    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private List<JsonObject> goods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) list.add(e.getAsJsonObject());
        return list;
    }

    private static <T> List<T> page(List<T> list, JsonObject body) {
        int index = num(body, "PageIndex"), size = num(body, "PageSize");
        if (index < 1 || size < 1) throw new IllegalArgumentException("bad page");
        long from = (long) (index - 1) * size;
        return from >= list.size() ? List.of() : list.subList((int) from, (int) Math.min(list.size(), from + size));
    }

    // pairs: new key, source key, ...
    private static JsonObject map(JsonObject src, String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add(pairs[i], src.get(pairs[i + 1]));
        return o;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String str(JsonObject o, String key) { return o.get(key).getAsString(); }
    private static int num(JsonObject o, String key) { return o.get(key).getAsInt(); }
    private static double dbl(JsonObject o, String key) { return o.get(key).getAsDouble(); }
}
