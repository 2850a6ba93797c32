package stubserver

/*
 * Stands in for the collector's WebSocket (<address>/escort/collect/ws), which app.socket.WebSocketClient opens for
 * com.pelreza.escort.service.DataCollectService. A frame is one protocol.ImMessage packet, raw-deflated on its own
 * (permessage-deflate without context takeover, the 00 00 ff ff ending left off). What the collector does:
 * on connect it orders the device's registration (4003: the whole data the first time, the changing part after)
 * and sends the GPS upload switch (5203); it stores registrations (4001), acknowledges GPS batches (5201 -> 5202)
 * and stores their points once per batch (the device's trips are made of them, see trips), acknowledges every image-order status (6101 -> 6102), orders the upload
 * (6103) once frames are extracted, and stores the upload result; image orders (6100), drops (6104) and in-app
 * messages (8001) are pushed when a test, as the collector's operator, hands them over. Kept per device id.
 */

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.Deflater
import java.util.zip.Inflater
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import protocol.ImMessage

class StubCollector {

    /** What one device sent, in arrival order. */
    class Device(val deviceId: String) {
        var socket: WebSocket? = null
        var connections = 0
        val registrations = mutableListOf<JsonObject>()
        val receipts = mutableListOf<Pair<String, Int>>()
        val batches = linkedMapOf<String, JsonArray>()
        val statuses: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()
        val uploads = mutableMapOf<String, JsonObject>()
        val undecodable = mutableListOf<ByteString>()

        /** Every point of the stored batches, in upload order. */
        fun points(): List<JsonObject> = batches.values.flatMap { batch -> batch.map { it.asJsonObject } }

        /** The statuses (1001 ... 1007) the device reported for an order. */
        fun statusesOf(seqId: String): List<Int> = statuses.filter { it.get("seqid")?.asString == seqId }.map { it.get("status").asInt }
    }

    private val lock = Object()
    private val devices = linkedMapOf<String, Device>()
    private var lastId = 0L

    /** The GPS upload switch sent with 5203 on each connect. */
    @Volatile
    var gpsUploadEnabled = true

    fun device(deviceId: String): Device = synchronized(lock) { devices.getOrPut(deviceId) { Device(deviceId) } }

    /** The listener for one upgraded socket; the app names its device in the deviceId header. */
    fun listener(deviceId: String): WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val device = device(deviceId)
            val whole = synchronized(lock) {
                device.socket = webSocket
                device.connections++
                device.registrations.none { it.has("deviceModel") }
            }
            send(webSocket, command(4003, JsonObject().apply {
                addProperty("deviceId", deviceId)
                addProperty("wholeData", if (whole) 1 else 2)
            }))
            send(webSocket, command(5203, JsonObject().apply {
                addProperty("deviceId", deviceId)
                addProperty("canUpload", gpsUploadEnabled)
            }))
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val device = device(deviceId)
            val packet = try {
                ImMessage.parseFrom(inflate(bytes.toByteArray()))
            } catch (e: Exception) {
                synchronized(lock) { device.undecodable += bytes }
                return
            }
            received(webSocket, device, packet)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(lock) { if (device(deviceId).socket === webSocket) device(deviceId).socket = null }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(lock) { if (device(deviceId).socket === webSocket) device(deviceId).socket = null }
        }
    }

    private fun received(socket: WebSocket, device: Device, packet: ImMessage) {
        // the handlers set either command with payload or type with body
        val code = if (packet.command != 0) packet.command else packet.type
        val text = (if (packet.payload.isEmpty) packet.body else packet.payload).toStringUtf8()
        when (code) {
            4001 -> synchronized(lock) { device.registrations += JsonParser.parseString(text).asJsonObject }
            5201 -> {
                // a batch comes again until acknowledged: stored once by its id
                val batches = JsonParser.parseString(text).asJsonArray
                synchronized(lock) {
                    for (batch in batches) {
                        val entity = batch.asJsonObject
                        val data = entity.getAsJsonArray("data").map { it.asByte }.toByteArray()
                        device.batches.getOrPut(entity.get("id").asString) { JsonParser.parseString(String(data, Charsets.UTF_8)).asJsonArray }
                    }
                }
                send(socket, command(5202, null, packet.id))
            }
            6101 -> {
                val status = JsonParser.parseString(text).asJsonObject
                val seqId = status.get("seqid").asString
                synchronized(lock) {
                    device.statuses += status
                    if (status.get("status").asInt == 1007) device.uploads[seqId] = status.getAsJsonObject("data")
                }
                send(socket, typed(6102, seqId, JsonObject().apply {
                    addProperty("seqid", seqId)
                    add("status", status.get("status"))
                }))
                // frames extracted: fetch them now
                if (status.get("status").asInt == 1004 && (status.getAsJsonObject("data")?.get("imgCount")?.asInt ?: 0) > 0) {
                    send(socket, typed(6103, seqId, null))
                }
            }
            else -> synchronized(lock) { device.receipts += packet.id to code }
        }
    }

    /** An image-collection order (6100) for the device's recordings between btime and etime (ms). */
    fun orderImages(deviceId: String, btime: Long, etime: Long, deltas: List<Int>, expiresInSeconds: Long = 3600): String? {
        val seqId = synchronized(lock) { "order-${++lastId}" }
        val order = JsonObject().apply {
            addProperty("btime", btime)
            addProperty("etime", etime)
            add("delta", JsonArray().also { a -> deltas.forEach { a.add(it) } })
            addProperty("deviceId", deviceId)
            addProperty("seqid", seqId)
            addProperty("rrt", System.currentTimeMillis() / 1000 + expiresInSeconds)
            addProperty("qos", 1)
        }
        return if (push(deviceId, typed(6100, seqId, order))) seqId else null
    }

    /** Drops an order: the device deletes its frames (6104). */
    fun dropOrder(deviceId: String, seqId: String): Boolean = push(deviceId, typed(6104, seqId, null))

    /** An in-app message (8001) as the message centre sends it. */
    fun sendMessage(deviceId: String, message: JsonObject): String? {
        val id = synchronized(lock) { "msg-${++lastId}" }
        return if (push(deviceId, typed(8001, id, message))) id else null
    }

    /** A packet with a code the app does not know. */
    fun sendUnknown(deviceId: String, code: Int): Boolean = push(deviceId, command(code, JsonObject()))

    private fun push(deviceId: String, packet: ImMessage): Boolean {
        val socket = synchronized(lock) { devices[deviceId]?.socket } ?: return false
        return send(socket, packet)
    }

    private fun command(code: Int, payload: JsonObject?, id: String? = null): ImMessage = ImMessage.newBuilder()
        .setId(id ?: synchronized(lock) { (++lastId).toString() })
        .setCommand(code)
        .apply { if (payload != null) setPayload(com.google.protobuf.ByteString.copyFromUtf8(payload.toString())) }
        .build()

    private fun typed(code: Int, id: String, body: JsonObject?): ImMessage = ImMessage.newBuilder()
        .setId(id)
        .setType(code)
        .apply { if (body != null) setBody(com.google.protobuf.ByteString.copyFromUtf8(body.toString())) }
        .build()

    private fun send(socket: WebSocket, packet: ImMessage): Boolean = socket.send(deflate(packet.toByteArray()).toByteString())

    /**
     * The device's trips, newest first, as the collector assembles them from its stored GPS points: a pause of more
     * than ten minutes between two points ends a trip, and a trip needs two points. Distance in km along the points,
     * duration in seconds, average speed in km/h; the collector looks up no addresses.
     */
    fun trips(deviceId: String): List<JsonObject> {
        val points = synchronized(lock) { devices[deviceId]?.points().orEmpty() }.sortedBy { it.get("time").asLong }
        val runs = mutableListOf<MutableList<JsonObject>>()
        for (point in points) {
            val last = runs.lastOrNull()?.last()
            if (last == null || point.get("time").asLong - last.get("time").asLong > TRIP_GAP_MS) runs += mutableListOf(point) else runs.last() += point
        }
        return runs.filter { it.size >= 2 }.map { trip(deviceId, it) }.reversed()
    }

    private fun trip(deviceId: String, points: List<JsonObject>): JsonObject {
        val gps = JsonArray()
        points.forEach { point ->
            gps.add(JsonObject().apply {
                add("gpsTime", point.get("time"))
                add("lat", point.get("latitude"))
                add("lon", point.get("longitude"))
            })
        }
        val km = points.zipWithNext { a, b -> distanceKm(a, b) }.sum()
        val start = points.first().get("time").asLong
        val seconds = (points.last().get("time").asLong - start) / 1000
        return JsonObject().apply {
            addProperty("journeyId", "$deviceId-$start")
            addProperty("distance", Math.round(km * 10) / 10.0)
            addProperty("duration", seconds)
            addProperty("speed", if (seconds > 0) Math.round(km * 3600 / seconds) else 0)
            addProperty("startTime", start)
            add("startLocation", gps.first())
            add("endLocation", gps.last())
            add("gpsList", gps)
        }
    }

    /** Great-circle distance between two points, in km. */
    private fun distanceKm(a: JsonObject, b: JsonObject): Double {
        val lat1 = Math.toRadians(a.get("latitude").asDouble)
        val lat2 = Math.toRadians(b.get("latitude").asDouble)
        val dLon = Math.toRadians(b.get("longitude").asDouble - a.get("longitude").asDouble)
        val h = Math.pow(Math.sin((lat2 - lat1) / 2), 2.0) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2.0)
        return 2 * 6371.0 * Math.asin(Math.sqrt(h))
    }

    /** Waits until the device has an open socket here (the app connects on its own threads). */
    fun awaitConnected(deviceId: String, timeoutMs: Long = 10_000): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            if (synchronized(lock) { devices[deviceId]?.socket } != null) return true
            TimeUnit.MILLISECONDS.sleep(20)
        }
        return false
    }

    companion object {
        private const val TRIP_GAP_MS = 10 * 60_000L
        private val TRAILER = byteArrayOf(0, 0, -1, -1)

        /** Raw deflate with a sync flush, its 00 00 ff ff ending left off. */
        fun deflate(bytes: ByteArray): ByteArray {
            val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
            deflater.setInput(bytes)
            val out = ByteArrayOutputStream()
            val chunk = ByteArray(1024)
            do {
                val n = deflater.deflate(chunk, 0, chunk.size, Deflater.SYNC_FLUSH)
                out.write(chunk, 0, n)
            } while (n == chunk.size)
            deflater.end()
            val deflated = out.toByteArray()
            return if (deflated.size >= 4 && deflated.copyOfRange(deflated.size - 4, deflated.size).contentEquals(TRAILER)) {
                deflated.copyOf(deflated.size - 4)
            } else {
                deflated + 0
            }
        }

        /** The frame with the ending put back, inflated. */
        fun inflate(frame: ByteArray): ByteArray {
            val inflater = Inflater(true)
            inflater.setInput(frame + TRAILER)
            val out = ByteArrayOutputStream()
            val chunk = ByteArray(1024)
            while (!inflater.needsInput() && !inflater.finished()) {
                val n = inflater.inflate(chunk)
                if (n == 0 && inflater.needsDictionary()) break
                out.write(chunk, 0, n)
            }
            inflater.end()
            return out.toByteArray()
        }
    }
}
