/*
 * Reads the device MAC address from up to three sources and checks whether the network is
 * reachable. The MAC sources are tried in order: the wlan0 interface, then the interface owning
 * the first up, non-loopback IPv4 address, then WifiInfo while Wi-Fi is on. The first two sources
 * format the hardware bytes as lowercase, colon-separated hex. Each source returns the
 * 02:00:00:00:00:00 placeholder on failure, and isValidMacAddress rejects it, so getMacFromSources
 * moves on to the next source. Reachability first resolves a host name and, when no local endpoint
 * is configured, falls back to a single ping.
 */
package app.track;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;
import app.escort.api.LocalApiEndpoints;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 * 网络与 MAC 相关工具类。
 *
 * <p>获取 MAC 时按 WLAN0 -> 本地 IP -> WifiInfo 的顺序依次回退。</p>
 */
public class NetworkUtils {

    /**
     * 获取物理地址（MAC）的统一入口：
     * - 优先尝试 WLAN0；
     * - 其次尝试通过本机 IP 查找 NetworkInterface；
     * - 最后尝试 WifiInfo。
     * 若未取到且 Wi-Fi 未开启，则再尝试一次。
     */
    @RequiresPermission(allOf = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE})
    public static String getMacAddress(Context context) {
        // A null vararg leaves exclusions as a null array, so only an empty value or the
        // placeholder is rejected.
        String macAddress = getMacFromSources(context, null);
        if (!TextUtils.isEmpty(macAddress)) return macAddress;
        if (!isWifiEnabled(context)) {
            return getMacFromSources(context, null);
        }
        // This is reached only when the first attempt found nothing and Wi-Fi is on, so the value
        // returned is null.
        return macAddress;
    }

    /**
     * 从系统多种来源尝试获取 MAC，且排除指定的无效地址。
     */
    @RequiresPermission(allOf = Manifest.permission.ACCESS_WIFI_STATE)
    public static String getMacFromSources(Context context, String... exclusions) {
        String mac = getMacFromWlan0();
        if (isValidMacAddress(mac, exclusions)) return mac;
        mac = getMacByLocalAddress();
        if (isValidMacAddress(mac, exclusions)) return mac;
        mac = getMacFromWifiInfo(context);
        if (isValidMacAddress(mac, exclusions)) return mac;
        // Null rather than the placeholder signals that every source failed.
        return null;
    }

    /**
     * 尝试获取本机非回环 IPv4 地址。
     */
    public static InetAddress getLocalInetAddress() {
        try {
            Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
            while (nifs.hasMoreElements()) {
                NetworkInterface intf = nifs.nextElement();
                // Interfaces that are down are skipped even if they still hold an address.
                if (!intf.isUp()) continue;
                Enumeration<InetAddress> inetAddrs = intf.getInetAddresses();
                while (inetAddrs.hasMoreElements()) {
                    InetAddress addr = inetAddrs.nextElement();
                    if (!addr.isLoopbackAddress()) {
                        String ip = addr.getHostAddress();
                        // IPv6 text always contains colons, so this check keeps only IPv4
                        // addresses; the first match across all interfaces wins.
                        if (ip != null && ip.indexOf(':') < 0) {
                            return addr;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 验证给定主机是否可以解析（表示网络可达）。
     *
     * @param hostname 要解析的主机名（为空则默认 www.baidu.com）
     * @return 是否可解析
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static boolean canResolveHost(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            hostname = "www.baidu.com";
        }
        try {
            // A failed lookup surfaces as UnknownHostException, which yields false.
            return InetAddress.getByName(hostname) != null;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 校验 MAC 地址是否有效。
     *
     * @param macAddress 待验证的地址
     * @param reserves   预留列表（排除这些值）
     * @return 是否为有效 MAC
     */
    public static boolean isValidMacAddress(String macAddress, String... reserves) {
        if (TextUtils.isEmpty(macAddress)) return false;
        if ("02:00:00:00:00:00".equals(macAddress)) return false;
        // A null or empty reserve list accepts any non-empty, non-placeholder value.
        if (reserves == null || reserves.length == 0) return true;
        for (String reserve : reserves) {
            // Matching is exact and case-sensitive: with the reserve "aa:bb:cc:dd:ee:ff", the
            // value "AA:BB:CC:DD:EE:FF" is still accepted. Null reserve entries are skipped.
            if (reserve != null && reserve.equals(macAddress)) return false;
        }
        return true;
    }

    /**
     * 尝试通过本地非回环 IPv4 查找 NetworkInterface，并从该接口获取硬件地址（MAC）。
     *
     * @return 规范化的 MAC 字符串（小写 hex 并以 ":" 分隔），如果不可用则返回 {@code "02:00:00:00:00:00"}
     */
    public static String getMacByLocalAddress() {
        try {
            InetAddress inetAddress = getLocalInetAddress();
            if (inetAddress != null) {
                NetworkInterface networkInterface = NetworkInterface.getByInetAddress(inetAddress);
                if (networkInterface != null) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (byte b : macBytes) {
                            // %02x prints each byte as two unsigned hex digits, so the bytes 0x00,
                            // 0x1A and 0xAB become "00:1a:ab:" before the trailing colon is cut.
                            builder.append(String.format("%02x:", b));
                        }
                        // Dropping the last character removes the trailing colon, so six bytes
                        // give 17 characters.
                        return builder.substring(0, builder.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The placeholder is also returned when no IPv4 address or matching interface is found,
        // and it fails isValidMacAddress.
        return "02:00:00:00:00:00";
    }

    /**
     * 在 Wi-Fi 开启时通过 WifiInfo 获取 MAC。
     */
    @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
    public static String getMacFromWifiInfo(Context context) {
        String macAddress = "02:00:00:00:00:00";
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // When Wi-Fi is off, the placeholder is returned without reading WifiInfo.
            if (wifiManager != null && isWifiEnabled(context)) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    String infoMac = connectionInfo.getMacAddress();
                    // The value is returned as the platform reports it, without the lowercase
                    // formatting that the interface sources apply.
                    if (!TextUtils.isEmpty(infoMac)) return infoMac;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * 通过系统命令 ping 来检测可达性（表示网络连通性）。
     *
     * @param pingIp 要 ping 的 IP（为空则使用默认值）
     * @return 是否可达
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static boolean isPingReachable(String pingIp) {
        if (TextUtils.isEmpty(pingIp)) {
            pingIp = "223.5.5.5";
        }
        // ping sends one echo request; an exit code of zero counts as reachable and anything else
        // as unreachable.
        ShellUtils.CommandResult result = ShellUtils.runCommand(String.format("ping -c 1 %s", pingIp), false);
        return result.exitCode == 0;
    }

    /**
     * 尝试从名为 wlan0 的 NetworkInterface 读取 MAC（常见于 Wi-Fi 接口命名）。
     *
     * <p>该方法作为优先路径使用。</p>
     *
     * @return 规范化后的 MAC 字符串（小写 hex，以 ":" 分割），或 {@code "02:00:00:00:00:00"}
     */
    public static String getMacFromWlan0() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface != null) {
                    // The name match ignores case. If wlan0 reports no hardware bytes, the loop
                    // keeps scanning but returns only for an interface with that name.
                    if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = networkInterface.getHardwareAddress();
                        if (macBytes != null && macBytes.length > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (byte b : macBytes) {
                                builder.append(String.format("%02x:", b));
                            }
                            return builder.substring(0, builder.length() - 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 检查设备 Wi-Fi 是否开启。
     *
     * @param context 上下文，用于获取 {@link WifiManager}
     * @return 是否启用 Wi-Fi
     */
    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager service is treated as Wi-Fi off.
        if (wifiManager == null) return false;
        return wifiManager.isWifiEnabled();
    }

    /**
     * 检测当前网络是否可用：首先尝试域名解析，如果失败再尝试 ping 指定 IP。
     *
     * <p>调用前应确认 INTERNET 权限。</p>
     *
     * @return 是否认为网络可用
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    public static boolean isNetworkAvailable() {
        // escort.backend 设置时只检查本机的替身服务器
        String local = LocalApiEndpoints.address();
        if (local != null) {
            // When a local endpoint address is set, only its host part is resolved and the ping
            // fallback is skipped. URI.create throws IllegalArgumentException for a malformed
            // address.
            return canResolveHost(java.net.URI.create(local).getHost());
        }
        // The empty string selects canResolveHost's default host and null selects
        // isPingReachable's default IP; the ping runs only if resolution fails.
        return canResolveHost("") || isPingReachable(null);
    }
}
