// Stand-in for the servers the app can't reach here: its own server (pay/check.php, the plans and
// the subscriptions in pay/newi/subscription.php) and the geo-IP lookup (any host's /json/, reached
// through the JVM's http proxy setting). It listens on 127.0.0.1 only. As a billing stand-in it
// answers unpaid: no user has a subscription and no activation code is valid.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

object StubServer {
    /** The state that check.php answers; 4 (the time-zone test) unless stub.check.state says otherwise. */
    var checkState = System.getProperty("stub.check.state", "4").toInt()

    /** The HTTP status that check.php answers with (200 unless a run needs a server error). */
    var checkStatus = 200

    /** The country that the geo-IP lookup answers; by default one that fails the region check. */
    var country = System.getProperty("stub.country", "Nowhere")

    /** Answers subscription.php's other actions from the action and the query. */
    var subscription: (String, Map<String, String>) -> String = ::unpaid

    /** The query of each subscription.php request, in order. */
    val requests = CopyOnWriteArrayList<String>()

    private var server: HttpServer? = null

    /**
     * Starts once per class loader and points the app (spanishtravel.server) and plain-http
     * lookups (http.proxyHost/http.proxyPort; loopback stays direct) at this machine.
     */
    fun start() {
        if (server != null) return
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange -> answer(exchange) }
        http.start()
        server = http
        val port = http.address.port.toString()
        System.setProperty("spanishtravel.server", "http://127.0.0.1:$port/")
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", port)
        }
        Runtime.getRuntime().addShutdownHook(Thread { http.stop(0) })
    }

    /** Back to the defaults: unpaid, state and country from the settings. */
    fun reset() {
        checkState = System.getProperty("stub.check.state", "4").toInt()
        checkStatus = 200
        country = System.getProperty("stub.country", "Nowhere")
        subscription = ::unpaid
        requests.clear()
    }

    private fun answer(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val (code, body) = when (exchange.requestURI.path) {
            "/pay/check.php" -> checkStatus to """{"state": $checkState}"""
            "/pay/newi/subscription.php" -> {
                requests += exchange.requestURI.rawQuery ?: ""
                if (query["action"] == "price") 200 to """{"status": true, "message": "", "result": ${File("stubs/plans.json").readText()}}"""
                else 200 to subscription(query["action"] ?: "", query)
            }
            "/json/" -> 200 to """{"country": "$country"}"""
            else -> 404 to "{}"
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun unpaid(action: String, query: Map<String, String>): String = when (action) {
        "check" -> """{"status": false, "message": "No subscription was found for this user.", "result": "noUserFound"}"""
        "active" -> """{"status": false, "message": "This activation code is not valid.", "result": "Invalid"}"""
        "insert" -> """{"status": false, "message": "No payment was made.", "result": "Fail"}"""
        else -> """{"status": false, "message": "No subscription was found.", "result": "noDetailes"}"""
    }
}
