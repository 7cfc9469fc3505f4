import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * OpenAI API 的替身(stand-in),不是 OpenAI 的服务:只在本机 127.0.0.1 上提供 ChatgptBlender 调用的
 * v1/chat/completions(同步与流式)和 v1/images/generations,每个回答都由请求计算得出。
 * 用法: java OpenAiStub 8089 (端口为0时取空闲端口)
 */
public class OpenAiStub {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("OpenAI stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/chat/completions", exchange -> serve(exchange, true));
        server.createContext("/v1/images/generations", exchange -> serve(exchange, false));
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange, boolean chat) throws IOException {
        try (exchange) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer sk-")) {
                JSONObject error = JSONObject.of("message", "Incorrect API key provided: " + auth,
                        "type", "invalid_request_error", "code", "invalid_api_key");
                send(exchange, 401, "application/json", JSONObject.of("error", error).toJSONString());
                return;
            }
            JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (chat) {
                chat(exchange, request);
            } else {
                images(exchange, request);
            }
        }
    }

    private static void chat(HttpExchange exchange, JSONObject request) throws IOException {
        JSONArray messages = request.getJSONArray("messages");
        // The reply is the last message echoed with an echo: prefix, not model output.
        String reply = "echo: " + messages.getJSONObject(messages.size() - 1).getString("content");
        String model = request.getString("model");
        if (!request.getBooleanValue("stream")) {
            JSONObject choice = JSONObject.of("index", 0, "message", JSONObject.of("role", "assistant", "content", reply), "finish_reason", "stop");
            send(exchange, 200, "application/json", completion("chat.completion", model, choice).toJSONString());
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        event(out, completion("chat.completion.chunk", model, JSONObject.of("index", 0, "delta", JSONObject.of("role", "assistant"))).toJSONString());
        String[] words = reply.split(" ");
        for (int i = 0; i < words.length; i++) {
            JSONObject delta = JSONObject.of("content", (i == 0 ? "" : " ") + words[i]);
            event(out, completion("chat.completion.chunk", model, JSONObject.of("index", 0, "delta", delta)).toJSONString());
        }
        event(out, completion("chat.completion.chunk", model, JSONObject.of("index", 0, "delta", new JSONObject(), "finish_reason", "stop")).toJSONString());
        event(out, "[DONE]");
    }

    private static void images(HttpExchange exchange, JSONObject request) throws IOException {
        String prompt = request.getString("prompt");
        // A request without size throws here, and a missing n gives 0 from getIntValue and so no
        // images, while the OpenAI API has defaults for both.
        String[] size = request.getString("size").split("x");
        String b64 = null;
        if ("b64_json".equals(request.getString("response_format"))) {
            BufferedImage image = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            b64 = Base64.getEncoder().encodeToString(png.toByteArray());
        }
        JSONArray data = new JSONArray();
        for (int i = 0; i < request.getIntValue("n"); i++) {
            // These URLs point back at this server, which has no context for /images, so fetching
            // one gets a 404.
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/"
                    + URLEncoder.encode(prompt, StandardCharsets.UTF_8) + "/" + i + ".png";
            data.add(b64 != null ? JSONObject.of("b64_json", b64) : JSONObject.of("url", url));
        }
        send(exchange, 200, "application/json", JSONObject.of("created", System.currentTimeMillis() / 1000, "data", data).toJSONString());
    }

    private static JSONObject completion(String object, String model, JSONObject choice) {
        return JSONObject.of("id", "chatcmpl-" + System.nanoTime(), "object", object,
                "created", System.currentTimeMillis() / 1000, "model", model, "choices", JSONArray.of(choice));
    }

    private static void event(OutputStream out, String data) throws IOException {
        out.write(("data: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
