// Stand-in for the countries web service that TimezoneListing fetches, which no machine here
// reaches: an HTTP server on 127.0.0.1 that serves the countries of countries.json and their flags.
package countries;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers GET /rest/v2/all with the countries as a JSON array, each one's "flag" the URL under
 * /flags/ where this server serves that country's SVG.
 */
public class CountriesServer {

    private final HttpServer server;
    private final String base;
    private final JsonArray countries;
    private final Map<String, String> flags = new HashMap<>();

    public CountriesServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (Reader reader = new InputStreamReader(
                CountriesServer.class.getResourceAsStream("countries.json"), StandardCharsets.UTF_8)) {
            countries = new JsonParser().parse(reader).getAsJsonArray();
        }
        for (JsonElement element : countries) {
            JsonObject country = element.getAsJsonObject();
            String path = "/flags/" + country.get("alpha3Code").getAsString() + ".svg";
            flags.put(path, country.get("flag").getAsString());
            country.addProperty("flag", base + path);
        }
        server.createContext("/rest/v2/all", exchange -> send(exchange, 200, "application/json", countries.toString()));
        server.createContext("/flags/", exchange -> {
            String svg = flags.get(exchange.getRequestURI().getPath());
            send(exchange, svg == null ? 404 : 200, "image/svg+xml", svg == null ? "" : svg);
        });
        server.start();
    }

    /** The address of the whole list of countries. */
    public String url() {
        return base + "/rest/v2/all";
    }

    /** The address of a country's flag, by its three-letter code. */
    public String flagUrl(String code) {
        return base + "/flags/" + code + ".svg";
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
