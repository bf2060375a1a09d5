/*
 * A single boolean callback; the holder test calls it with false and expects the controller to be
 * reset.
 */
package services;

/**
 * Told when a state turns on or off.
 */
public interface StateListener {

    void onStateChanged(boolean value);
}
