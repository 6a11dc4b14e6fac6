package com.galrivan.DangTrangLogistics;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the shop server, which can't be had here: on 127.0.0.1 it keeps the cart of
 * stubs/cart.json and answers getCart, deleteOrderTemp and the fee toggles.
 */
public class ShopServer implements HttpHandler {
    private static final Map<String, String> FLAGS = Map.of("UpdateFeeCheck", "IsCheckProduct",
            "UpdateFeePacked", "IsCheckPacked", "UpdateFastDelivery", "IsCheckFastDelivery");

    public final JsonObject cart;
    public volatile int requests;
    private final HttpServer server;

    public ShopServer(String cartFile) throws IOException {
        cart = JsonParser.parseString(Files.readString(Path.of(cartFile))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/webservice1.asmx/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        requests++;
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        byte[] body = answer(path.substring(path.lastIndexOf('/') + 1), form).toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(String method, Map<String, String> form) {
        JsonArray shops = cart.getAsJsonArray("ListProduct");
        JsonObject shop = find(shops, "OrderShopID", form.get("OrderShopID"));
        if (method.equals("getCart")) {
            JsonObject answer = result(1, "OK");
            answer.add("ListProduct", shops.deepCopy());
            return answer;
        }
        if (method.equals("deleteOrderTemp")) {
            JsonArray products = shop == null ? new JsonArray() : shop.getAsJsonArray("ListProduct");
            JsonObject product = find(products, "OrderTempID", form.get("OrderTempID"));
            if (product == null) return result(0, "Product not found in the cart");
            products.remove(product);
            if (products.size() == 0) shops.remove(shop);
            return result(1, "Product deleted");
        }
        if (!FLAGS.containsKey(method)) return result(0, "Unknown method " + method);
        if (shop == null) return result(0, "Shop order not found");
        shop.addProperty(FLAGS.get(method), Boolean.parseBoolean(form.get("chk")));
        return result(1, "Fee updated");
    }

    private static JsonObject find(JsonArray list, String key, String id) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get(key).getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject result(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("Code", code);
        result.addProperty("Message", message);
        return result;
    }
}
