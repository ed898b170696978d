// Stand-in for the app's backend server (subscription status and image storage), which can't be had
// here: a small working server on the JDK's com.sun.net.httpserver, on the loopback address and an
// ephemeral port, started by the runs and tests that need it. It stores uploaded images in memory and
// serves and deletes them, with the endpoints of api.ApiService and api.ImageApi. Subscription status
// is always "not active": like a licence check, it never grants.
package com.welrinor.up.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.welrinor.up.api.ApiFactory
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MultipartReader
import okio.buffer
import okio.source

class BackendServer private constructor(private val server: HttpServer) {
    /** Stored images by path, e.g. "images/goals/<user>/<goal>.jpg". */
    private val images = ConcurrentHashMap<String, ByteArray>()
    private val gson = Gson()
    private val safeName = Regex("[A-Za-z0-9_-]+")

    val baseUrl = "http://${server.address.address.hostAddress}:${server.address.port}/"

    /** Stops the server and clears the base URL setting if it still points here. */
    fun stop() {
        server.stop(0)
        if (System.getProperty(ApiFactory.BASE_URL_SETTING) == baseUrl) System.clearProperty(ApiFactory.BASE_URL_SETTING)
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trimStart('/')
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            when (exchange.requestMethod to path) {
                "GET" to "subscription_status" -> query["user_id"]?.let {
                    json(exchange, 200, mapOf("user_id" to it, "is_active" to false))
                } ?: json(exchange, 400, mapOf("error" to "user_id missing"))
                "POST" to "upload_image" -> upload(exchange)
                "DELETE" to "delete_image" -> {
                    val removed = query["url"]?.let(::imagePath)?.let { images.remove(it) } != null
                    json(exchange, 200, mapOf("status" to if (removed) "success" else "not_found"))
                }
                "DELETE" to "delete_user_images_goals" -> {
                    val user = query["user_id"]?.takeIf { it.matches(safeName) }
                        ?: return json(exchange, 400, mapOf("error" to "user_id missing"))
                    images.keys.removeIf { it.startsWith("images/goals/$user/") }
                    json(exchange, 200, mapOf("status" to "success"))
                }
                else -> {
                    val image = images[path]?.takeIf { exchange.requestMethod in setOf("GET", "HEAD") }
                    if (image != null) send(exchange, 200, image, "image/jpeg")
                    else json(exchange, 404, mapOf("error" to "not found"))
                }
            }
        } catch (e: Exception) {
            json(exchange, 500, mapOf("error" to e.toString()))
        } finally {
            exchange.close()
        }
    }

    /** Stores the multipart upload (user_id, directory goal|profile, goal_id, old_url, file). */
    private fun upload(exchange: HttpExchange) {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return json(exchange, 400, mapOf("error" to "not multipart"))
        val fields = HashMap<String, String>()
        var file: ByteArray? = null
        MultipartReader(exchange.requestBody.source().buffer(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]?.let { Regex("name=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
                if (name == "file") file = part.body.readByteArray() else if (name != null) fields[name] = part.body.readUtf8()
            }
        }
        val user = fields["user_id"]?.takeIf { it.matches(safeName) }
        val goal = fields["goal_id"]?.takeIf { it.matches(safeName) }
        val key = when {
            file == null || user == null -> null
            fields["directory"] == "profile" -> "images/profiles/$user.jpg"
            fields["directory"] == "goal" && goal != null -> "images/goals/$user/$goal.jpg"
            else -> null
        } ?: return json(exchange, 400, mapOf("error" to "user_id, directory, goal_id or file missing"))
        fields["old_url"]?.let(::imagePath)?.takeIf { it != key }?.let { images.remove(it) }
        images[key] = file!!
        json(exchange, 200, mapOf("url" to baseUrl + key))
    }

    /** The stored path of one of this server's image URLs, or null for any other URL. */
    private fun imagePath(url: String) = url.takeIf { it.startsWith(baseUrl + "images/") }?.removePrefix(baseUrl)

    private fun json(exchange: HttpExchange, code: Int, body: Map<String, Any>) =
        send(exchange, code, gson.toJson(body).toByteArray(), "application/json")

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        if (exchange.requestMethod == "HEAD") {
            exchange.sendResponseHeaders(code, -1)
        } else {
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.write(body)
        }
    }

    companion object {
        /** Starts a server and points the app's base URL setting ([ApiFactory.BASE_URL_SETTING]) at it. */
        @JvmStatic
        fun start(): BackendServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val backend = BackendServer(http)
            http.createContext("/") { backend.handle(it) }
            http.start()
            System.setProperty(ApiFactory.BASE_URL_SETTING, backend.baseUrl)
            return backend
        }
    }
}
