/*
 * A single-method callback that DispatchClickListener calls with a click to act on.
 */
package components;

/**
 * Something that acts on a click handed on by DispatchClickListener.
 */
public interface CallController {
    void handleClick();
}
