/*
 * Lists the network kinds a monitor reports, each with an integer code equal to its declaration
 * position; NetworkTypeConverter.fromInt depends on that order. OTHERS prints as OTHER.
 */
package network

enum class NetworkType(val code: Int) {

    NONE(0),
    OTHERS(1),
    CELLULAR(2),
    WIFI(3),
    BLUETOOTH(4),
    ETHERNET(5),
    VPN(6);


    override fun toString(): String {
        return when(this) {
            NONE -> "NONE"
            OTHERS -> "OTHER"
            CELLULAR -> "CELLULAR"
            WIFI -> "WIFI"
            BLUETOOTH -> "BLUETOOTH"
            ETHERNET -> "ETHERNET"
            VPN -> "VPN"
        }
    }
}
