/*
 * Reads and deletes two small text files, one holding an agent id and one a site id, in the app's
 * private files directory.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;

/**
 * The local agent/site id files in the app's files dir.
 */
public class FileManagerUtils {
    private static final String AGENT_ID_FILE = "eltator_agent_id";
    private static final String SITE_ID_FILE = "eltator_site_id";

    public static String getLocalAgentId(Context context) {
        return read(new File(context.getFilesDir(), AGENT_ID_FILE));
    }

    public static String getLocalSiteId(Context context) {
        return read(new File(context.getFilesDir(), SITE_ID_FILE));
    }

    public static void delLocalAgentId(Context context) {
        // The delete result is not checked; deleting a missing file does nothing.
        new File(context.getFilesDir(), AGENT_ID_FILE).delete();
    }

    public static void delLocalSiteId(Context context) {
        new File(context.getFilesDir(), SITE_ID_FILE).delete();
    }

    private static String read(File file) {
        if (!file.exists()) {
            // A missing file reads as an empty string, the same result as a read failure.
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length(); one read fills at most that much, and
            // surrounding whitespace such as a trailing newline is trimmed.
            byte[] data = new byte[(int) file.length()];
            int length = in.read(data);
            return length <= 0 ? "" : new String(data, 0, length, "utf-8").trim();
        } catch (Exception e) {
            LogUtil.e("read " + file.getName() + " fail: " + e.getMessage());
            return "";
        }
    }
}
