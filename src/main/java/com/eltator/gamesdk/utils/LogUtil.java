/*
 * Gates Android logging behind DEBUG, which stays off until init reads a properties file from the
 * classpath or a caller sets the public flag. The d, e and i methods share one shape: with DEBUG
 * set they log under the given or default tag. With IS_SHOW_STACK also set, they walk the current
 * thread's stack and append the file and line of the first frame outside Thread and LogUtil. init
 * only turns flags on, so it must run before logging for the file's settings to apply.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 日志工具类
 * META-INF/eltator_log.properties 配置文件
 * DEBUG=false 是否开启日志
 * show_stack=true  是否打印 堆栈信息
 */

public class LogUtil {
    private static final String TAG = "eltator";
    public static boolean DEBUG;
    // 是否显示 log 的调用栈信息
    private static boolean IS_SHOW_STACK=false;

    public LogUtil() {
    }

    public static void d(String msg) {
        // Concatenating with "" turns a null msg into the text "null" instead of passing null on.
        d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            if (IS_SHOW_STACK) {
                StackTraceElement targetStack = getTargetStack();
                if (targetStack != null) {
                    Log.d(tag, "" + msg + "    (" + targetStack.getFileName() + ":" + targetStack.getLineNumber() + ")");
                } else {
                    Log.d(tag, "" + msg);
                }
            } else {
                Log.d(tag, "" + msg);
            }
        }
    }

    public static void e(String msg) {
        // The default-tag e and i overloads pass msg unchanged; the two-argument form applies the
        // "" + msg conversion.
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            if (IS_SHOW_STACK) {
                StackTraceElement targetStack = getTargetStack();
                if (targetStack != null) {
                    Log.e(tag, "" + msg + "    (" + targetStack.getFileName() + ":" + targetStack.getLineNumber() + ")");
                } else {
                    Log.e(tag, "" + msg);
                }
            } else {
                Log.e(tag, "" + msg);
            }
        }

    }

    private static Map<String, String> getMetaInfLogConfig(Context context) {
        InputStream stream = null;
        try {
            // The leading slash resolves the path from the classpath root. If the file is absent
            // the stream is null and properties.load throws, which reaches the catch and returns
            // null.
            stream = context.getClass().getResourceAsStream("/META-INF/eltator_log.properties");
            Properties properties = new Properties();
            properties.load(stream);
            Map<String, String> resultMap = new HashMap<>();
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                // Keys and values are trimmed, so keys differing only in surrounding whitespace
                // collapse into one, and whichever entry is iterated first is kept.
                if (!resultMap.containsKey(key)) {
                    resultMap.put(key, value);
                }
            }
            return resultMap;
        } catch (Exception e) {
            // Written with Log.d directly, so this message appears even when DEBUG is false.
            Log.d(TAG, "log没配置 = " + e.toString());
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static StackTraceElement getTargetStack() {
        // The trace begins with frames for the stack-fetching call itself; skipping native frames,
        // Thread frames and every LogUtil frame leaves the first frame of the code that called d,
        // e or i.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (stackTraceElement.isNativeMethod()//native 方法
                    || stackTraceElement.getClassName().equals(Thread.class.getName())
                    || stackTraceElement.getClassName().equals(LogUtil.class.getName())) {
                continue;
            } else {
                return stackTraceElement;
            }
        }
        // Reached only when every frame is skipped; callers then log without the location suffix.
        return null;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            if (IS_SHOW_STACK) {
                StackTraceElement targetStack = getTargetStack();
                if (targetStack != null) {
                    Log.i(tag, "" + msg + "    (" + targetStack.getFileName() + ":" + targetStack.getLineNumber() + ")");
                } else {
                    Log.i(tag, "" + msg);
                }
            } else {
                Log.i(tag, "" + msg);
            }

        }
    }

    public static void init(Context context) {
        Map<String, String> metaInfLogConfig = getMetaInfLogConfig(context);
        if (metaInfLogConfig != null) {
            // Only the exact lowercase value "true" enables a flag; "TRUE" or "yes" leaves it
            // unchanged, and nothing here sets a flag back to false.
            if ("true".equals(metaInfLogConfig.get("DEBUG"))) {
                DEBUG = true;
            }
            if ("true".equals(metaInfLogConfig.get("show_stack"))) {
                IS_SHOW_STACK = true;
            }
        }
    }
}
