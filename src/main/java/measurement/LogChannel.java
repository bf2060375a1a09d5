/*
 * Every variant builds its text and goes through log, so all output shares one Log.println path
 * with a fixed tag and priority.
 */
package measurement;

import android.util.Log;

/**
 * Writes to android.util.Log under one tag at one level, as "message" or "message: arg1, arg2, ...".
 */
public final class LogChannel {
    private final String tag;
    private final int priority;

    public LogChannel(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, tag, message);
    }

    /**
     * Arguments are joined by string concatenation, so null prints as "null"; for example, arg "a"
     * with message "msg" gives "msg: a".
     */
    public void logWithArg(Object arg, String message) {
        log(message + ": " + arg);
    }

    /**
     * Argument order differs between variants: the one- and two-argument forms take the arguments
     * before the message, and the three-argument form takes the message first.
     */
    public void logWithTwoArgs(Object arg1, Object arg2, String message) {
        log(message + ": " + arg1 + ", " + arg2);
    }

    public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        log(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
