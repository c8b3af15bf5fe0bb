/*
 * Stores a single string in a private SharedPreferences file and reads it back. Both methods open
 * the same file by name on each call, so they stay in step while keeping no state beyond the
 * Context.
 */
package com.wellebex.winner.skin_module.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public final class PluginSuffixStore {

    private Context context;

    public PluginSuffixStore(Context context) {
        this.context = context;
    }

    public final String getPluginSuffix() {
        SharedPreferences skinSharedPreferences = this.context.getSharedPreferences("skin_plugin_pref", 0);
        // Returns the empty string when nothing has been stored yet.
        return skinSharedPreferences.getString("key_plugin_suffix", "");
    }

    public final void setPluginSuffix(String pluginSuffix) {
        SharedPreferences skinSharedPreferences = this.context.getSharedPreferences("skin_plugin_pref", 0);
        // apply writes to disk asynchronously, but a getPluginSuffix call made right afterwards
        // already sees the new value, because the in-memory preferences are updated at once.
        skinSharedPreferences.edit().putString("key_plugin_suffix", pluginSuffix).apply();
    }
}
