/*
 * Unchecked, so registration and posting code need not declare it; the message may come alone or
 * with the underlying cause.
 */
package eventbus;

/**
 * Thrown when a subscriber cannot be registered or an event handler fails.
 */
public class EventBusException extends RuntimeException {
    public EventBusException(String message) {
        super(message);
    }

    public EventBusException(String message, Throwable cause) {
        super(message, cause);
    }
}
