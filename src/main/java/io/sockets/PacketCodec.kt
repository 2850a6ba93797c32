package io.sockets

import app.compress.MessageDeflater
import app.compress.MessageInflater
import okio.Buffer
import okio.ByteString

/**
 * 数据采集消息包的帧编解码：消息包按 permessage-deflate 压缩成一帧，收到的帧解压还原
 */
object PacketCodec {

    /**
     * Each frame is deflated from a fresh dictionary (no context takeover), so any frame can be
     * inflated on its own, in whatever order frames arrive.
     */
    fun encode(packet: ByteArray): ByteString {
        val message = Buffer().write(packet)
        MessageDeflater(true).use { it.write(message) }
        return message.readByteString()
    }

    /** 解压一帧，返回消息包的字节 */
    fun decode(frame: ByteString): ByteArray {
        val message = Buffer().write(frame)
        MessageInflater(true).use { it.read(message) }
        return message.readByteArray()
    }
}
