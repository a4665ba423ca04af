package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.ProxyCredentials
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlin.io.encoding.Base64

/**
 * Blocking connectivity probes over plain sockets and HTTPS.
 */
internal object ConnectivityProbe {

    /**
     * Checks the tunnel through the local proxy on [port]: CONNECT to [host]:443
     * (with Basic auth when [credentials] are given), TLS with hostname
     * verification, then two HEAD [path] requests on the same connection.
     * - [ProbeHttp]: 204 both times with the faster time, or the first other status;
     * - [ProbeFailed]: the local proxy did not answer 200, or an I/O error;
     * - [ProbeTimedOut]: a connect or read timed out.
     */
    fun probeViaProxy(
        port: Int,
        credentials: ProxyCredentials?,
        timeoutMs: Int = 5_000,
        host: String = PROBE_HOST,
        path: String = PROBE_PATH,
        factory: SSLSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory,
    ): ProbeResult = try {
        // The proxy is dialed at the loopback address bytes, so there is no name lookup. The
        // connect timeout is fixed at 2 s, apart from timeoutMs.
        Socket().use { socket ->
            socket.connect(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), port), 2_000)
            // Set after connect, so every later read fails after timeoutMs with
            // SocketTimeoutException, which becomes ProbeTimedOut.
            socket.soTimeout = timeoutMs
            // Empty without credentials, so the head ends directly with the blank line.
            val auth = credentials?.let {
                "Proxy-Authorization: Basic " +
                    Base64.encode("${it.user}:${it.pass}".toByteArray()) + "\r\n"
            }.orEmpty()
            // The final blank line ends the CONNECT head. The tunnel always targets port 443.
            val connect = "CONNECT $host:443 HTTP/1.1\r\nHost: $host:443\r\n$auth\r\n"
            socket.getOutputStream().apply {
                write(connect.toByteArray())
                flush()
            }
            // The answer head is consumed up to its blank line, so the TLS handshake starts on
            // tunnel bytes only.
            val tunnelAnswer = readHttpStatus(socket.getInputStream())
            if (tunnelAnswer != 200) {
                return@use ProbeFailed("local proxy answered $tunnelAnswer")
            }
            (factory.createSocket(socket, host, 443, true) as SSLSocket).use { tls ->
                tls.sslParameters = tls.sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
                // With autoClose true, closing tls also closes the plain socket.
                tls.startHandshake()
                // Starts at Int.MAX_VALUE so the first minOf takes the first request's time.
                var reusedMs = Int.MAX_VALUE
                // The second request reuses the TLS connection, so its time leaves out the
                // handshake. A HEAD answer has no body, so the next answer starts right after the
                // head.
                repeat(2) {
                    val start = System.nanoTime()
                    val request = "HEAD $path HTTP/1.1\r\nHost: $host\r\n" +
                        "Connection: keep-alive\r\n\r\n"
                    tls.outputStream.apply {
                        write(request.toByteArray())
                        flush()
                    }
                    val status = readHttpStatus(tls.inputStream)
                    val ms = elapsedMs(start)
                    // Any status other than 204 ends the probe with that request's time.
                    if (status != GENERATE_204) return@use ProbeHttp(status, ms)
                    reusedMs = minOf(reusedMs, ms)
                }
                ProbeHttp(GENERATE_204, reusedMs)
            }
        }
    } catch (_: SocketTimeoutException) {
        // SocketTimeoutException is an IOException, so this catch must stay before the general
        // one.
        ProbeTimedOut
    } catch (e: IOException) {
        ProbeFailed(e.toString())
    }

    /**
     * Direct check without the local proxy: HEAD on the generate_204 endpoint,
     * repeated once when the first answer is 204 to report the faster time.
     * Same outcomes as [probeViaProxy].
     */
    fun probeGoogle(timeoutMs: Int = 5_000): ProbeResult = try {
        val first = fetchGenerate204(timeoutMs)
        if (first.first != GENERATE_204) {
            ProbeHttp(first.first, first.second)
        } else {
            val second = fetchGenerate204(timeoutMs)
            // The status comes from the second request; the time is the faster of the two.
            ProbeHttp(second.first, minOf(second.second, first.second))
        }
    } catch (_: SocketTimeoutException) {
        ProbeTimedOut
    } catch (e: IOException) {
        ProbeFailed(e.toString())
    }

    /**
     * Dials [port] on every host in [hosts] in parallel, each on a socket from
     * [socketFactory]. [ConnectivityState.ONLINE] as soon as one connects,
     * [ConnectivityState.OFFLINE] when all fail or no answer arrives in time.
     */
    fun checkOnline(
        socketFactory: () -> Socket,
        timeoutMs: Int = 3_000,
        hosts: List<String> = ConnectivityReport.dnsServers,
        port: Int = 443,
    ): ConnectivityState {
        // Unbounded, so a thread answering late never blocks on put.
        val results = LinkedBlockingQueue<Boolean>()
        hosts.forEach { host ->
            Thread(
                { results.put(tryConnect(socketFactory, host, port, timeoutMs).isSuccess) },
                "check-direct",
            ).apply { isDaemon = true }.start()
        }
        // One poll per host, each waiting afresh, so the total can reach hosts.size × (timeoutMs +
        // 1 s). An empty host list gives OFFLINE.
        repeat(hosts.size) {
            val answer = results.poll(timeoutMs + 1_000L, TimeUnit.MILLISECONDS)
                ?: return ConnectivityState.OFFLINE // belt and braces: per-host
            // connect timeouts have timed out long before this
            if (answer) return ConnectivityState.ONLINE
        }
        return ConnectivityState.OFFLINE
    }

    /** Reads the response head byte by byte and returns the status code of its first line. */
    private fun readHttpStatus(stream: InputStream): Int {
        val head = StringBuilder()
        // Reads byte by byte so nothing past the head is consumed, leaving the stream at the
        // tunnel or the next answer.
        while (!head.endsWith("\r\n\r\n")) {
            val byte = stream.read()
            if (byte < 0) {
                throw IOException("connection closed${if (head.isEmpty()) "" else " inside the answer"}")
            }
            head.append(byte.toChar())
            // Caps the head at 16384 chars so an endless head cannot grow without bound.
            if (head.length > 16_384) throw IOException("answer head too long")
        }
        // The status is the second space-separated token of the first line, e.g. "HTTP/1.1 204 No
        // Content" gives 204.
        return head.substring(0, head.indexOf("\r\n")).split(' ').getOrNull(1)?.toIntOrNull()
            ?: throw IOException("not an HTTP answer")
    }

    private fun fetchGenerate204(timeoutMs: Int): Pair<Int, Int> {
        val connection = URL("https://$PROBE_HOST$PROBE_PATH")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "HEAD"
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        connection.useCaches = false
        // A redirect is reported as its own status rather than followed.
        connection.instanceFollowRedirects = false
        // Timing starts here because responseCode performs the connect and the request.
        val start = System.nanoTime()
        return connection.responseCode to elapsedMs(start)
    }

    /**
     * Floored to 1 ms, so a time is never 0; 0.4 ms reports 1.
     */
    private fun elapsedMs(startedAt: Long): Int =
        (((System.nanoTime() - startedAt) / 1_000_000).toInt()).coerceAtLeast(1)

    private fun tryConnect(
        socketFactory: () -> Socket,
        host: String,
        port: Int,
        timeoutMs: Int,
    ): Result<Unit> = runCatching {
        // Any failure, including an unknown host, ends up in the Result. The socket closes right
        // after connecting.
        socketFactory().use { socket ->
            socket.connect(InetSocketAddress(InetAddress.getByName(host), port), timeoutMs)
        }
    }

    /** Host and path of the connectivity check endpoint, which answers 204. */
    private const val PROBE_HOST = "www.gstatic.com"
    private const val PROBE_PATH = "/generate_204"
    private const val GENERATE_204 = 204
}
