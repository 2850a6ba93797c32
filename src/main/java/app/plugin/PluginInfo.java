/*
 * Holds one plugin's main and fallback classes plus two flags, readable either as public fields or
 * through matching getters.
 */
package app.plugin;

public class PluginInfo {
    public Class<?> mainClass;

    public boolean hasSplash;

    public boolean hasPermission;

    public Class<?> fallbackClass;

    public Class<?> getMainClass() {
        return mainClass;
    }

    public Class<?> getFallbackClass() {
        return fallbackClass;
    }

    public boolean getHasPermission() {
        return hasPermission;
    }

    public boolean getHasSplash() {
        return hasSplash;
    }
}
