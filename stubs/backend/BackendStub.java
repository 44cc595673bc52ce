// Stand-in for the app's server, which can't be had here: a small HTTP server on this machine.
// The account and project paths answer JSON {"code":0|1,"msg":...,"data":...}: checkUserInfo and
// login from a users file, every other path with code 0 and the fields that it was sent. GET
// /cn/<file> and /hk/<file> serve the two update mirrors from a folder.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class BackendStub {

    private final HttpServer server;
    private final File mirrors;
    // user name -> {password, uid, mobile}
    private final Map<String, String[]> users = new HashMap<>();

    /**
     * Serves on the loopback port given (0: any free one). usersFile holds a line per user:
     * name TAB password TAB uid TAB mobile; mirrors holds the folders cn/ and hk/.
     */
    public BackendStub(int port, File usersFile, File mirrors) throws IOException {
        for (String line : Files.readAllLines(usersFile.toPath(), StandardCharsets.UTF_8)) {
            String[] user = line.split("\t");
            if (user.length == 4) {
                users.put(user[0], new String[]{user[1], user[2], user[3]});
            }
        }
        this.mirrors = mirrors;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (JSONException e) {
                    send(exchange, 400, e.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException, JSONException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String name = path[path.length - 1];
        if (path.length == 3 && (path[1].equals("cn") || path[1].equals("hk"))) {
            File f = new File(new File(mirrors, path[1]), name);
            if (f.isFile()) {
                send(exchange, 200, Files.readAllBytes(f.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
            return;
        }
        JSONObject fields = new JSONObject();
        if (exchange.getRequestMethod().equals("POST")) {
            fields = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else if (exchange.getRequestURI().getRawQuery() != null) {
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JSONObject result = new JSONObject().put("code", 0).put("msg", "ok").put("data", fields);
        String[] user = users.get(fields.optString("username"));
        if (name.equals("checkUserInfo")) {
            if (user == null) {
                result.put("code", 1).put("msg", "unknown user").remove("data");
            } else {
                result.put("data", new JSONObject().put("uid", user[1]).put("mobile", user[2]));
            }
        } else if (name.equals("login")) {
            if (user == null || !user[0].equals(fields.optString("password")) || !user[1].equals(fields.optString("uid"))) {
                result.put("code", 1).put("msg", "wrong user name or password").remove("data");
            } else {
                result.put("data", new JSONObject().put("uid", user[1]));
            }
        }
        send(exchange, 200, result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
