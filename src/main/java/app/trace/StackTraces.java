package app.trace;

import com.elvishew.xlog.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class StackTraces {
    /**
     * Package of XLog's Logger with its trailing dot, so classes in that package and its
     * subpackages match. For example, "com.elvishew.xlog.Logger" gives the prefix
     * "com.elvishew.xlog.".
     */
    public static final String packagePrefix;

    static {
        String fullName = Logger.class.getName();
        packagePrefix = fullName.substring(0, fullName.lastIndexOf('.') + 1);
    }

    /**
     * A maxDepth of zero or less means no limit, and the result is always a new array. A 10-frame
     * trace with maxDepth 4 keeps frames 0 to 3.
     */
    public static StackTraceElement[] truncate(StackTraceElement[] trace, int maxDepth) {
        int i = trace.length;
        if (maxDepth > 0) {
            i = Math.min(maxDepth, i);
        }
        StackTraceElement[] tr = new StackTraceElement[i];
        System.arraycopy(trace, 0, tr, 0, i);
        return tr;
    }

    public static StackTraceElement[] filterAndTruncate(StackTraceElement[] trace, String packageName, int maxDepth) {
        return truncate(trimFrames(trace, packageName), maxDepth);
    }

    // Drops all frames up to and including the last one from the logger package or the given package.
    public static StackTraceElement[] trimFrames(StackTraceElement[] trace, String packageName) {
        int ltrim = 0;
        // Scanning from the bottom lets the deepest matching frame decide the cut. With no match,
        // ltrim stays 0 and the whole trace is copied.
        for (int i = trace.length - 1; i >= 0; i--) {
            String className = trace[i].getClassName();
            if (className.startsWith(packagePrefix) || (packageName != null && className.startsWith(packageName))) {
                ltrim = i + 1;
                break;
            }
        }
        int size = trace.length - ltrim;
        StackTraceElement[] tr = new StackTraceElement[size];
        System.arraycopy(trace, ltrim, tr, 0, size);
        return tr;
    }

    public static String stackTraceToString(Throwable t) {
        if (t == null) {
            return "";
        }
        // The whole cause chain is checked, so an UnknownHostException at any depth yields an
        // empty string.
        Throwable it = t;
        while (it != null) {
            if (it instanceof UnknownHostException) {
                return "";
            }
            it = it.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        // Flushed before the buffer is read, so no printed text is left behind in the writer.
        pw.flush();
        return sw.toString();
    }
}
