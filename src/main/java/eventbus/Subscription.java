/*
 * Pairs a subscriber object with one of its handler methods. active is volatile, so a clear made
 * while unregistering is seen by a thread that delivers later.
 */
package eventbus;

/**
 * One registered subscriber method of one subscriber object. Unregistering clears
 * {@code active} first, so a delivery still queued for it is dropped.
 */
public class Subscription {
    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;
    public volatile boolean active = true;

    public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
    }
}
