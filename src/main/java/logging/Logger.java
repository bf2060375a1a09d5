/*
 * Names each logger by the class's fully qualified name, so every caller gets the same logger for
 * a class.
 */
package logging;

/**
 * Gives the logger named after a class.
 */
public class Logger {
    public static java.util.logging.Logger forClass(Class<?> cls) {
        return java.util.logging.Logger.getLogger(cls.getName());
    }
}
