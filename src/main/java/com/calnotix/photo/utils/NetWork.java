/*
 * Two blocking HTTP helpers, a POST of a JSON body and a GET, which share one connection setup and
 * one body reader.
 */
package com.calnotix.photo.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP calls: run them off the main thread. Each returns the answer's body, and throws
 * when there is no answer or its status is not 2xx.
 */
public class NetWork {

    public static String post(String url, JSONObject parameters) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The body is the JSON object's text, sent as UTF-8 to match this header.
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The output stream is closed before read asks for the answer, which ends the request
        // body.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(parameters.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    public static String get(String url) throws IOException {
        return read(open(url));
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for every read, so a host that doesn't answer fails
        // with an IOException instead of blocking the thread.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8, whatever charset the server names.
            return body.toString("UTF-8");
        } finally {
            // Runs even when getInputStream throws, so a failed call also releases the connection.
            connection.disconnect();
        }
    }
}
