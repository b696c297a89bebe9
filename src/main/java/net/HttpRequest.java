/*
 * Builds a GET URL from a base address and query parameters, sends it over an HTTPS connection
 * with any added headers, and reads the whole response body as UTF-8 text. A caller constructs the
 * request, chains addHeader calls, then calls execute, which returns the status code and body
 * wrapped in an HttpResponse. Parameter keys and values are appended exactly as given.
 */
package net;

import android.util.Log;

import util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import http.HttpResponse;

public final class HttpRequest {
    public final String url;
    public final Map<String, String> params;
    public final HashMap<String, String> headers;

    public final String buildUrl(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (!iterator.hasNext()) {
            return url;
        }
        Map.Entry<String, String> entry = iterator.next();
        StringBuilder part = new StringBuilder();
        part.append(entry.getKey());
        part.append("=");
        part.append(entry.getValue() != null ? entry.getValue() : "");
        builder.append(part.toString());
        while (iterator.hasNext()) {
            entry = iterator.next();
            part = new StringBuilder("&");
            part.append(entry.getKey());
            part.append("=");
            part.append(entry.getValue() != null ? entry.getValue() : "");
            builder.append(part.toString());
        }
        String sb = builder.toString();
        if (sb.isEmpty()) {
            return url;
        }
        if (!url.contains("?")) {
            return StringUtils.concat(url, "?", sb);
        }
        if (!url.endsWith("&")) {
            sb = StringUtils.concat("&", sb);
        }
        return StringUtils.concat(url, sb);
    }

    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    public final HttpRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }

    public final HttpResponse execute() throws IOException {
        String body = null;
        InputStream stream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try {
            String fullUrl = buildUrl(this.url, this.params);
            String message = "GET Request URL: " + fullUrl;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            // The connection is cast to HttpsURLConnection, so only https URLs are accepted here.
            connection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            // Connect and read timeouts are each 10000 ms; either one expiring surfaces as an
            // IOException from execute.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            // Headers must be set before connect(), because HttpURLConnection rejects request
            // properties once it is connected.
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // For error status codes, getInputStream throws an IOException, so in that case
            // execute throws instead of returning the code.
            stream = connection.getInputStream();
            if (stream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                // Reads in 8192-char chunks until read returns -1, so bodies of any length are
                // collected whole.
                char[] buffer = new char[8192];
                StringBuilder builder = new StringBuilder();
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    builder.append(buffer, 0, read);
                }
                body = builder.toString();
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The body is null when no stream was returned.
        return new HttpResponse(responseCode, body);
    }
}
