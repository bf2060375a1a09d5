/*
 * Takes the result as an untyped Object, so any value can be passed in.
 */
package services;

/**
 * Takes a result that arrives.
 */
public interface ValueConsumer {

    void consumeResult(Object result);
}
