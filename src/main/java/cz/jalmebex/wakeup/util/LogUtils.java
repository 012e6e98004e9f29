/*
 * tagFor yields a class's simple name for use as a log tag; callers still build their message
 * strings before each call.
 */
package cz.jalmebex.wakeup.util;

// The log methods do nothing.
public class LogUtils {
    public static String tagFor(Class cls) {
        return cls.getSimpleName();
    }

    public static void logWarning(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }
}
