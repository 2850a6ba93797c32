/*
 * Maps numeric protocol command codes to Chinese labels, grouped by thousands: connection and
 * signature errors, heartbeat, registration, track upload, image and order commands, message
 * format errors, service messages and element recognition.
 */
package tracking

object CommandDescriptions {

    /**
     * Matches exact codes only, so any unlisted code, including zero or a negative one, yields the
     * unknown-type label. Some codes share a label, such as 5001 and 5101, and 6001 and 6100, so
     * the text alone cannot identify the code.
     */
    fun describeCode(code: Int): String {
        when (code) {
            1001 -> return "连接成功"

            2001 -> return "签名错误"
            2002 -> return "令牌不匹配"
            2003 -> return "用户不存在"

            3001 -> return "客户端发送心跳包"

            3002 -> return "服务端收到心跳包"

            4001 -> return "客户端发送注册信息"

            4002 -> return "服务端收到注册信息"

            4003 -> return "服务端下发设备注册请求指令"

            4004 -> return "客户端收到设备注册的请求指令"

            5001 -> return "客户端上传轨迹"

            5002 -> return "服务端确认收到轨迹"

            5101 -> return "客户端上传轨迹"

            5102 -> return "服务端确认收到轨迹"

            5201 -> return "客户端上传高德轨迹"

            5202 -> return "服务端确认收到高德轨迹"

            5203 -> return "服务端下发设备轨迹上报开关指令"

            5204 -> return "客户端收到设备轨迹上报开关指令"

            6001 -> return "服务端下发图片指令"

            6002 -> return "客户端确认收到图片指令"

            6003 -> return "客户端发送图片完成指令"

            6004 -> return "服务端收到图片完成指令"

            6100 -> return "服务端下发图片指令"

            6101 -> return "客户端上报订单状态"

            6102 -> return "服务端收到订单状态信息"

            6103 -> return "服务端下发图片结果上报指令"

            6104 -> return "服务端下发图片订单取消指令"

            7001 -> return "消息内容格式异常"

            8001 -> return "服务消息下发"

            8002 -> return "服务消息接收"

            9001 -> return "服务端下发要素识别开关指令"

            9002 -> return "客户端确认接收到服务端下发的要素识别开关指令"

            9003 -> return "客户端上报要素识别结果"

            9004 -> return "服务端收到客户端上报的要素识别结果"

            else -> return "未知类型"
        }
    }
}
