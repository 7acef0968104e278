package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend server, on loopback: POST form-encoded requests to "/".
 * funCode 100104 stores the Base64 photos (mobileFrontImg, mobileBackImg) of that userId;
 * 100103 answers their URLs, served under /photo/, with "" for a side never uploaded.
 * Run: java stubs/server/StubServer.java [port]   (default 8360)
 */
public class StubServer {

    private static final String[] SIDES = {"mobileFrontImg", "mobileBackImg"};
    private final Map<String, byte[]> mPhotos = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::api);
        server.createContext("/photo/", stub::photo);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8360).getAddress());
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        String user = form.getOrDefault("userId", "");
        String reply;
        switch (form.getOrDefault("funCode", "")) {
            case "100104":
                boolean stored = false;
                for (String side : SIDES) {
                    String image = form.get(side);
                    if (image != null && !image.isEmpty()) {
                        mPhotos.put(user + "/" + side, Base64.getDecoder().decode(image));
                        stored = true;
                    }
                }
                reply = stored ? reply("0000", "上传成功", "{}") : reply("1001", "请上传图片", null);
                break;
            case "100103":
                StringBuilder data = new StringBuilder();
                boolean found = false;
                for (String side : SIDES) {
                    String key = user + "/" + side;
                    String url = "";
                    if (mPhotos.containsKey(key)) {
                        url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/photo/" + URLEncoder.encode(key, UTF_8);
                        found = true;
                    }
                    data.append(data.length() == 0 ? "{" : ",").append(quote(side)).append(':').append(quote(url));
                }
                reply = found ? reply("0000", "成功", data.append('}').toString()) : reply("1002", "暂无照片", null);
                break;
            default:
                reply = reply("1000", "未知的funCode", null);
        }
        byte[] body = reply.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private void photo(HttpExchange exchange) throws IOException {
        String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/photo/".length()), UTF_8);
        byte[] image = mPhotos.get(key);
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
        }
        exchange.close();
    }

    private static String reply(String retCode, String retMsg, String retData) {
        return "{\"retCode\":" + quote(retCode) + ",\"retMsg\":" + quote(retMsg) + ",\"retData\":" + retData + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
