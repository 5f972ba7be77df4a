package net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server (ApiClient): a small HTTP server on the loopback address for
 * tests and local runs. Point the app at it with
 * System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl()). It answers POSTs to the two
 * paths the app uses, home/index/a and home/index/b, with 200 and a JSON echo of the path and the
 * app id header; anything else gets 404. Each request line ("POST /home/index/b") is recorded.
 */
public final class StandInApiServer implements Runnable {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final ServerSocket socket;

    public StandInApiServer() throws IOException {
        socket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "StandInApiServer");
        thread.setDaemon(true);
        thread.start();
    }

    public String baseUrl() {
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort() + "/";
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or a client that went away
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        if (requestLine == null) {
            return;
        }
        String appId = "";
        int length = 0;
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            } else if (lower.startsWith("appid:")) {
                appId = line.substring(6).trim();
            }
        }
        for (int i = 0; i < length; i++) {
            in.read();
        }
        String[] parts = requestLine.split(" ");
        String path = parts.length > 1 ? parts[1] : "";
        requests.add(parts[0] + " " + path);
        boolean known = "POST".equals(parts[0]) && (path.equals("/home/index/a") || path.equals("/home/index/b"));
        String body = known ? "{\"code\":0,\"path\":\"" + path + "\",\"appId\":\"" + appId + "\"}" : "{\"code\":404}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(((known ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: application/json\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }
}
