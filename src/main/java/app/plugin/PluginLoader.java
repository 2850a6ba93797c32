/*
 * Contract to initialize with a Context and list plugin descriptions.
 */
package app.plugin;

import android.content.Context;

import java.util.List;

public interface PluginLoader {
    void initialize(Context context);

    List<PluginInfo> loadPlugins(Context context);
}
