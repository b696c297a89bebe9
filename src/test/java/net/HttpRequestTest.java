/*
 * Runs one HTTPS server on a free loopback port for each test, with a PKCS12 keystore from the
 * test classpath serving as both its key and its trust material. The same TLS context is made the
 * default for HttpsURLConnection so that HttpRequest can reach the server. The handler echoes the
 * method, the URI with its query and the X-Token header as the body, and answers 500 for /fail and
 * 200 otherwise. The tests check execute against that echo, the query joining of buildUrl, and the
 * exceptions execute throws.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One HTTPS GET against a server on loopback that answers with the request it saw. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private HttpsServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream stream = getClass().getResourceAsStream("/localhost.p12")) {
            keys.load(stream, "password".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "password".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trusting the same keystore lets the client accept the server's own certificate without
        // any other CA.
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-Token")).getBytes(StandardCharsets.UTF_8);
            // The length is fixed up front, so the body must be written in full before the
            // exchange closes.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The port is read after start, because the bound port is only known once the system has
        // chosen it.
        base = "https://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Arguments pair up as key and value, so an odd count throws ArrayIndexOutOfBoundsException.
     * LinkedHashMap keeps insertion order, which makes the query order predictable.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void getSendsParamsAndHeadersAndGivesStatusAndBody() throws IOException {
        HttpResponse response = new HttpRequest(base + "/docs", params("a", "1", "b", "2"))
                .addHeader("X-Token", "t0k").execute();
        assertEquals(200, response.code);
        // params a=1, b=2 become the query "?a=1&b=2", and the echo adds the method and the
        // header, giving "GET /docs?a=1&b=2 t0k".
        assertEquals("GET /docs?a=1&b=2 t0k", response.body);
    }

    @Test
    public void paramsJoinTheUrlAsAQueryString() {
        HttpRequest request = new HttpRequest("", params());
        assertEquals("https://h/p", request.buildUrl("https://h/p", params()));
        // A null value still adds its key, with an empty value after the equals sign.
        assertEquals("https://h/p?a=1&b=", request.buildUrl("https://h/p", params("a", "1", "b", null)));
        assertEquals("https://h/p?x=0&a=1", request.buildUrl("https://h/p?x=0", params("a", "1")));
        // A trailing ampersand in the URL is not doubled when the params are appended.
        assertEquals("https://h/p?x=0&a=1", request.buildUrl("https://h/p?x=0&", params("a", "1")));
    }

    @Test
    public void errorStatusAndPlainHttpFail() {
        assertThrows(IOException.class, () -> new HttpRequest(base + "/fail", params()).execute());
        // A plain http URL is expected to fail with ClassCastException, not IOException.
        assertThrows(ClassCastException.class, () -> new HttpRequest("http://127.0.0.1:1/", params()).execute());
    }
}
