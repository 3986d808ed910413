/*
 * Stand-in for the two servers the apps talk to, which can't be had here: the outlet service of the
 * fourpoint0baber part (form POSTs to /outlet naming an action) and the supply service of the
 * supplyapply part (form POSTs under /supplyapply/). It serves, on this machine, the seed data in
 * stubs/seed.json and keeps what the apps change (addresses, wishlists, carts) while it runs.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class BackendServer {
    private static BackendServer running;

    private final String base;
    private final JsonObject seed;
    private final Map<String, JsonArray> wishlists = new HashMap<>();
    private final Map<String, JsonArray> carts = new HashMap<>();

    private BackendServer(String base, JsonObject seed) {
        this.base = base;
        this.seed = seed;
    }

    /**
     * Serves the seed at the address of the system property "backend.url" (the apps' setting), once
     * per process: a port already taken is taken to be this server, started by another class loader.
     */
    public static synchronized void start() throws IOException {
        if (running != null) {
            return;
        }
        String base = System.getProperty("backend.url", "http://localhost:8088/");
        String seedText = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/seed.json"))),
                StandardCharsets.UTF_8);
        BackendServer server = new BackendServer(base, new JsonParser().parse(seedText).getAsJsonObject());
        URI uri = URI.create(base);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            http.createContext("/", server::handle);
            http.start();
        } catch (BindException alreadyServed) {
            // Another class loader of this process serves it already.
        }
        running = server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend serving at " + running.base);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/image.png")));
            return;
        }
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject answer;
        int status = 200;
        if (path.equals("/outlet")) {
            answer = outlet(form);
            if (answer.has("status")) {
                status = answer.remove("status").getAsInt();
            }
        } else if (path.startsWith("/supplyapply/")) {
            answer = supply(path.substring("/supplyapply/".length()), form);
        } else {
            answer = fail("Not found");
            status = 404;
        }
        send(exchange, status, "application/json; charset=utf-8",
                new Gson().toJson(answer).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject outlet(Map<String, String> form) {
        JsonObject outlet = seed.getAsJsonObject("outlets").getAsJsonObject(String.valueOf(form.get("outlet_id")));
        String action = String.valueOf(form.get("action"));
        if (outlet == null) {
            JsonObject refusal = list(new JsonArray(), "Unknown outlet");
            if (action.equals("punchdetail")) {
                refusal.addProperty("status", 404);
            }
            return refusal;
        }
        switch (action) {
            case "althomecategory":
                return list(outlet.getAsJsonArray("categories"), null);
            case "althomeitem":
                if (user(form) == null) {
                    return refused();
                }
                return restaurants(outlet, form.get("cat_id"), form.getOrDefault("search", ""));
            case "punchdetail":
                return punchCard(outlet, form);
            case "althomeaddress":
            case "addalthomeaddress":
            case "deletealtaddress":
                return addresses(action, form);
            default:
                JsonObject unknown = fail("Unknown action");
                unknown.addProperty("status", 400);
                return unknown;
        }
    }

    private JsonObject restaurants(JsonObject outlet, String catId, String search) {
        JsonArray all = outlet.getAsJsonObject("restaurants").getAsJsonArray(String.valueOf(catId));
        JsonArray found = new JsonArray();
        if (all != null) {
            String wanted = search.toLowerCase(Locale.ROOT);
            for (JsonElement restaurant : all) {
                if (text(restaurant, "address").toLowerCase(Locale.ROOT).contains(wanted)) {
                    found.add(restaurant);
                }
            }
        }
        return list(found, all == null ? "Unknown category" : null);
    }

    /** A card is answered bare, as the app reads it; an unknown user or card gets no card at all. */
    private JsonObject punchCard(JsonObject outlet, Map<String, String> form) {
        JsonObject card = outlet.getAsJsonObject("punchcards").getAsJsonObject(String.valueOf(form.get("id")));
        JsonObject answer;
        if (user(form) == null) {
            answer = fail("Invalid email or password");
            answer.addProperty("status", 401);
        } else if (card == null) {
            answer = fail("No punch card with that id");
            answer.addProperty("status", 404);
        } else {
            answer = card.deepCopy();
        }
        return answer;
    }

    private JsonObject addresses(String action, Map<String, String> form) {
        JsonObject user = user(form);
        if (user == null) {
            return refused();
        }
        JsonArray addresses = user.getAsJsonArray("addresses");
        String title = form.getOrDefault("title", "").trim();
        if (action.equals("althomeaddress")) {
            return list(addresses, null);
        }
        if (action.equals("addalthomeaddress")) {
            String address = form.getOrDefault("address", "").trim();
            if (title.isEmpty() || address.isEmpty()) {
                return fail("Title and address are required");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("title", title);
            entry.addProperty("address", address);
            entry.addProperty("latitude", form.getOrDefault("latitude", ""));
            entry.addProperty("longitude", form.getOrDefault("longitude", ""));
            addresses.add(entry);
            return ok("Address saved");
        }
        for (int i = 0; i < addresses.size(); i++) {
            if (text(addresses.get(i), "title").equals(title)) {
                addresses.remove(i);
                return ok("Address deleted");
            }
        }
        return fail("No address with that title");
    }

    /** The answer to a call whose email and password match no user: status 401. */
    private static JsonObject refused() {
        JsonObject refusal = list(new JsonArray(), "Invalid email or password");
        refusal.addProperty("status", 401);
        return refusal;
    }

    private JsonObject user(Map<String, String> form) {
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if (text(user, "email").equalsIgnoreCase(form.getOrDefault("email", ""))
                    && text(user, "password").equals(form.getOrDefault("password", ""))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject supply(String call, Map<String, String> form) {
        String customerId = form.getOrDefault("customer_id", "");
        boolean customer = false;
        for (JsonElement known : seed.getAsJsonArray("customers")) {
            customer |= text(known, "customer_id").equals(customerId);
        }
        JsonObject product = seed.getAsJsonObject("products").getAsJsonObject(form.getOrDefault("product_id", ""));
        JsonArray wishlist = wishlists.computeIfAbsent(customerId, id -> new JsonArray());
        JsonArray cart = carts.computeIfAbsent(customerId, id -> new JsonArray());
        switch (call) {
            case "product/productdev":
                if (product == null) {
                    return fail("Product not found");
                }
                JsonObject answer = ok("Product details");
                JsonObject data = product.deepCopy();
                data.addProperty("on_wishlist", customer && wishlist.contains(product.get("product_id")));
                answer.add("data", data);
                return answer;
            case "wishlist/add":
                if (!customer) {
                    return fail("Please sign in to use your wishlist");
                }
                if (product == null) {
                    return fail("Product not found");
                }
                if (!wishlist.contains(product.get("product_id"))) {
                    wishlist.add(product.get("product_id"));
                }
                return ok("Success: You have added " + text(product, "name") + " to your wishlist!");
            case "cart/add":
                return addToCart(customer, product, cart, form);
            case "cart/count":
                JsonObject count = customer ? ok("Cart") : fail("Please sign in to use your cart");
                count.addProperty("count", total(cart));
                return count;
            default:
                return fail("Not found");
        }
    }

    private JsonObject addToCart(boolean customer, JsonObject product, JsonArray cart, Map<String, String> form) {
        if (!customer) {
            return fail("Please sign in to use your cart");
        }
        if (product == null) {
            return fail("Product not found");
        }
        if (text(product, "quantity").equals("0")) {
            return fail("Out of stock: " + text(product, "name") + " is not available");
        }
        int quantity;
        try {
            quantity = Integer.parseInt(form.getOrDefault("quantity", ""));
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (quantity < 1) {
            return fail("Quantity must be 1 or more");
        }
        JsonObject options = new JsonObject();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (field.getKey().startsWith("option[") && field.getKey().endsWith("]")) {
                String optionId = field.getKey().substring(7, field.getKey().length() - 1);
                if (!hasOptionValue(product, optionId, field.getValue())) {
                    return fail("Unknown option for " + text(product, "name"));
                }
                options.addProperty(optionId, field.getValue());
            }
        }
        if (product.get("options_available").getAsBoolean() && options.size() == 0) {
            return fail("Please select product options to add into cart.");
        }
        JsonObject item = null;
        for (JsonElement line : cart) {
            if (line.getAsJsonObject().get("product_id").equals(product.get("product_id"))
                    && line.getAsJsonObject().get("options").equals(options)) {
                item = line.getAsJsonObject();
            }
        }
        if (item == null) {
            item = new JsonObject();
            item.add("product_id", product.get("product_id"));
            item.add("options", options);
            item.addProperty("quantity", 0);
            cart.add(item);
        }
        item.addProperty("quantity", item.get("quantity").getAsInt() + quantity);
        JsonObject answer = ok("Success: You have added " + text(product, "name") + " to your shopping cart!");
        answer.addProperty("count", total(cart));
        return answer;
    }

    private static boolean hasOptionValue(JsonObject product, String optionId, String valueId) {
        for (JsonElement option : product.getAsJsonArray("options")) {
            if (text(option, "product_option_id").equals(optionId)) {
                for (JsonElement value : option.getAsJsonObject().getAsJsonArray("product_option_value")) {
                    if (text(value, "product_option_value_id").equals(valueId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static int total(JsonArray cart) {
        int total = 0;
        for (JsonElement line : cart) {
            total += line.getAsJsonObject().get("quantity").getAsInt();
        }
        return total;
    }

    private static String text(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = ok(message);
        answer.addProperty("success", false);
        return answer;
    }

    /** The answer to a list call; with a message it is a refusal, with the list empty. */
    private static JsonObject list(JsonArray data, String refusal) {
        JsonObject answer = refusal == null ? ok("") : fail(refusal);
        answer.add("data", data);
        return answer;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
