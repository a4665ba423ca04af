/*
 * Runs blocking OkHttp GET and JSON POST calls on the IO dispatcher and turns each response into
 * an HttpResponse with status, joined headers and a UTF-8 body. Both public methods build a
 * Request and copy the caller's headers onto it. They then share one execute path, which closes
 * the response and reads the body with a 5 MiB cap.
 */
package com.dratevel.vpn.subscription

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType

class HttpFetcher(
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(40, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build(),
) : SubscriptionApi {

    override suspend fun get(url: String, headers: Map<String, String>): HttpResponse =
        withContext(Dispatchers.IO) {
            execute(
                Request.Builder().url(url).get()
                    .apply { headers.forEach { (k, v) -> addHeader(k, v) } }
                    .build()
            )
        }

    override suspend fun post(
        url: String,
        headers: Map<String, String>,
        body: String,
    ): HttpResponse = withContext(Dispatchers.IO) {
        val req = Request.Builder().url(url).post(
            body.toRequestBody("application/json; charset=utf-8".toMediaType()),
        ).apply { headers.forEach { (k, v) -> addHeader(k, v) } }.build()
        execute(req)
    }

    private fun execute(req: Request): HttpResponse = client.newCall(req).execute().use { r ->
        val body = r.body?.let { b ->
            // Read body bounded at 5 MiB
            val source = b.source()
            // Asks the source to buffer one byte past 5 MiB. If the buffer then holds more than 5
            // MiB, the body is over the limit. Otherwise the whole body is already buffered and
            // can be read.
            source.request(5L * 1024 * 1024 + 1)
            if (source.buffer.size > 5L * 1024 * 1024) throw SubscriptionException("body too large")
            source.buffer.readUtf8()
        } ?: ""
        HttpResponse(
            statusCode = r.code,
            headers = r.headers.toMultimap().mapValues { (_, v) -> v.joinToString(", ") },
            body = body,
        )
    }
}
