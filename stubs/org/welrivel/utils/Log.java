// Stand-in for the SIP SDK's (org.welrivel) logger, which no registry serves: android.util.Log
// filtered by the level set (1 error .. 5 debug), optionally also appended to files/sip.log.
package org.welrivel.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class Log {
    private static int logLevel = 5;
    private static boolean useFile = false;
    private static File logFile;

    private Log() {
    }

    public static void init(Context context) {
        logFile = new File(context.getFilesDir(), "sip.log");
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setUseFile(boolean use) {
        useFile = use;
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (logLevel >= 1) {
            android.util.Log.e(tag, String.valueOf(msg), tr);
            toFile("E", tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (logLevel >= 2) {
            android.util.Log.w(tag, String.valueOf(msg), tr);
            toFile("W", tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (logLevel >= 4) {
            android.util.Log.d(tag, String.valueOf(msg));
            toFile("D", tag, msg);
        }
    }

    private static synchronized void toFile(String level, String tag, String msg) {
        if (!useFile || logFile == null) return;
        try (FileWriter w = new FileWriter(logFile, true)) {
            w.write(level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
