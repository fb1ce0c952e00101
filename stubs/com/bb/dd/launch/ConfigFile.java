/* Stand-in for the Beiduo offer-wall SDK (ad service, not rebuilt): the stored registration
 * (files/beiduo.cfg: appId, secret, channel). */
package com.bb.dd.launch;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ConfigFile {

    private static final ConfigFile INSTANCE = new ConfigFile();

    private final Properties values = new Properties();
    private boolean loaded;

    public static ConfigFile getInstance() {
        return INSTANCE;
    }

    public static File getConfigFile(Context context) {
        return new File(context.getFilesDir(), "beiduo.cfg");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load() {
        try (InputStream in = new FileInputStream(getConfigFile(com.bb.dd.common.ContextHolder.getContext()))) {
            values.load(in);
            loaded = true;
        } catch (Exception ignored) {}
    }

    void save(Context context, String appId, String secret, int channel) throws Exception {
        values.setProperty("appId", appId);
        values.setProperty("secret", secret);
        values.setProperty("channel", String.valueOf(channel));
        try (OutputStream out = new FileOutputStream(getConfigFile(context))) {
            values.store(out, null);
        }
        loaded = true;
    }
}
