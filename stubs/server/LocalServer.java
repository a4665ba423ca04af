// Stands in for the outside web servers the app names: a subscription host (SubscriptionHosts: alpha|beta|gamma|delta
// .example), vpn-service.example (POST /api/app/limits), subscriptions.example (GET /api/app/subscription, the trial),
// releases.example (/app/release.json), www.gstatic.com (/generate_204) over https, and plain http for the watchdog
// probe (http://1.1.1.1/, pointed here by a system property).
// Run: java stubs/server/LocalServer.java DATA_DIR [--addr 127.0.0.1] [--https 443] [--http 80] [--hosts FILE]
// [--parent PID] (it exits when that process ends).
// It answers from DATA_DIR only: DATA_DIR/<host>/<path> is the body, <path>.headers ("Name: value" lines) and
// <path>.status (a code) beside it; no file gives 404. Limits: DATA_DIR/vpn-service.example/limits/<URL-encoded
// subscription url> for the posted {"url": ...}. Trial: DATA_DIR/subscriptions.example/trial/<URL-encoded token> for
// "Authorization: Bearer <token>", else 401. /generate_204 answers 204. Its certificate is made with keytool at the
// first start (DATA_DIR/../tls/server.p12, trust store DATA_DIR/../tls/trust.p12, password changeit); --hosts writes a
// hosts file for -Djdk.net.hosts.file mapping the names to --addr. Prints "ready" once it listens.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import javax.net.ssl.*;

public class LocalServer {
    static final List<String> NAMES = List.of("alpha.example", "beta.example", "gamma.example", "delta.example",
        "vpn-service.example", "subscriptions.example", "releases.example", "www.gstatic.com");
    static Path data;

    public static void main(String[] a) throws Exception {
        data = Paths.get(a[0]).toAbsolutePath();
        Map<String, String> o = new HashMap<>();
        for (int i = 1; i + 1 < a.length; i += 2) o.put(a[i], a[i + 1]);
        String addr = o.getOrDefault("--addr", "127.0.0.1");
        Path tls = data.resolveSibling("tls");
        Path ks = tls.resolve("server.p12");
        if (!Files.exists(ks)) makeCertificate(tls, addr);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) { store.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(addr, Integer.parseInt(o.getOrDefault("--https", "443"))), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(addr, Integer.parseInt(o.getOrDefault("--http", "80"))), 0);
        for (HttpServer s : List.of(https, http)) {
            s.createContext("/", LocalServer::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        if (o.containsKey("--hosts")) {
            StringBuilder b = new StringBuilder("127.0.0.1 localhost\n");
            for (String n : NAMES) b.append(addr).append(' ').append(n).append('\n');
            Files.writeString(Paths.get(o.get("--hosts")), b);
        }
        if (o.containsKey("--parent"))
            ProcessHandle.of(Long.parseLong(o.get("--parent"))).ifPresentOrElse(
                h -> h.onExit().thenRun(() -> System.exit(0)), () -> System.exit(0));
        System.out.println("ready");
    }

    static void makeCertificate(Path tls, String addr) throws Exception {
        Files.createDirectories(tls);
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1,ip:" + addr);
        for (String n : NAMES) san.append(",dns:").append(n);
        Path crt = tls.resolve("server.crt");
        run(keytool, "-genkeypair", "-alias", "local", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
            "-dname", "CN=local stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
            "-keystore", tls.resolve("server.p12").toString(), "-storepass", "changeit", "-keypass", "changeit");
        run(keytool, "-exportcert", "-rfc", "-alias", "local", "-keystore", tls.resolve("server.p12").toString(),
            "-storepass", "changeit", "-file", crt.toString());
        run(keytool, "-importcert", "-noprompt", "-alias", "local", "-file", crt.toString(), "-storetype", "PKCS12",
            "-keystore", tls.resolve("trust.p12").toString(), "-storepass", "changeit");
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + ": " + out);
    }

    static void handle(HttpExchange x) throws IOException {
        try (x) {
            String host = Optional.ofNullable(x.getRequestHeaders().getFirst("Host")).orElse("").replaceAll(":\\d+$", "");
            String path = x.getRequestURI().getPath();
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(x.getRequestMethod() + " " + host + path);
            Path file;
            // This path answers 204 with no body on every host and for every method, before any
            // file under DATA_DIR is read; the public connectivity-check host also answers 204
            // with an empty body, but only under its own name.
            if (path.equals("/generate_204")) {
                send(x, 204, null, null);
                return;
            } else if (path.equals("/api/app/limits")) {
                Matcher m = Pattern.compile("\"url\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
                String url = m.find() ? m.group(1).replace("\\/", "/").replace("\\\"", "\"").replace("\\\\", "\\") : "";
                file = data.resolve(host).resolve("limits").resolve(URLEncoder.encode(url, StandardCharsets.UTF_8));
            } else if (path.equals("/api/app/subscription")) {
                String auth = Optional.ofNullable(x.getRequestHeaders().getFirst("Authorization")).orElse("");
                if (!auth.startsWith("Bearer ") || auth.length() == 7) { send(x, 401, null, null); return; }
                file = data.resolve(host).resolve("trial").resolve(URLEncoder.encode(auth.substring(7), StandardCharsets.UTF_8));
                if (!Files.isRegularFile(file)) { send(x, 401, null, null); return; }
            } else {
                file = data.resolve(host + path).normalize();
            }
            if (!file.startsWith(data) || !Files.isRegularFile(file)) { send(x, 404, null, null); return; }
            Path status = Paths.get(file + ".status");
            Path headers = Paths.get(file + ".headers");
            send(x, Files.exists(status) ? Integer.parseInt(Files.readString(status).trim()) : 200,
                Files.exists(headers) ? Files.readAllLines(headers) : null, Files.readAllBytes(file));
        }
    }

    static void send(HttpExchange x, int code, List<String> headers, byte[] body) throws IOException {
        if (headers != null) for (String h : headers) {
            int c = h.indexOf(':');
            if (c > 0) x.getResponseHeaders().add(h.substring(0, c).trim(), h.substring(c + 1).trim());
        }
        boolean empty = body == null || code == 204 || x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) x.getResponseBody().write(body);
    }
}
