/*
 * Holds one object and returns it exactly as given; the holder test checks the handed context with
 * assertSame.
 */
package wrapping;

/**
 * Wraps an object to hand it to another process's service.
 */
public final class ObjectHandle<T> {
    public final T object;

    public ObjectHandle(T object) {
        this.object = object;
    }
}
