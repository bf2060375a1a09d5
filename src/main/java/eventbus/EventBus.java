/*
 * A reflection-based publish/subscribe hub shared through getDefault. Two maps, guarded by the
 * bus's lock, record each event class's subscriptions in priority order and each subscriber's
 * event classes; subscribe fills both. post looks up the list under the lock, then calls each
 * handler outside it through invokeSubscriber. invokeSubscriber skips inactive subscriptions and
 * unwraps handler exceptions.
 */
package eventbus;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

/**
 * The app's event bus. Subscribers register themselves (finding their Subscribe methods and
 * calling subscribe while holding the bus's lock) and unregister by editing the two maps under the
 * same lock. post hands an event to the subscriptions of its exact class.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    /** Per event type, its subscriptions, highest priority first. */
    public final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType = new HashMap<>();
    /** Per subscriber, the event types it is subscribed to. */
    public final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    public final java.util.logging.Logger logger = Logger.forClass(EventBus.class);

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Adds one subscriber method; the caller holds this bus's lock. Among equal priorities, the
     * earlier subscription comes first.
     */
    public void subscribe(Object subscriber, SubscriberMethod subscriberMethod) {
        Class<?> eventType = subscriberMethod.eventType;
        CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByEventType.get(eventType);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptionsByEventType.put(eventType, subscriptions);
        }
        int index = 0;
        // The scan passes every subscription of equal or higher priority. With priorities 5, 3, 1,
        // a new 3 goes to index 2, after the existing 3 and before the 1.
        while (index < subscriptions.size()
                && subscriptions.get(index).subscriberMethod.priority >= subscriberMethod.priority) {
            index++;
        }
        subscriptions.add(index, new Subscription(subscriber, subscriberMethod));

        List<Class<?>> subscribedTypes = typesBySubscriber.get(subscriber);
        if (subscribedTypes == null) {
            subscribedTypes = new ArrayList<>();
            typesBySubscriber.put(subscriber, subscribedTypes);
        }
        // A subscriber with two methods for one event type has that type listed twice.
        subscribedTypes.add(eventType);
    }

    /**
     * Delivers the event, on the calling thread, to every subscription of its class.
     */
    public void post(Object event) {
        CopyOnWriteArrayList<Subscription> subscriptions;
        synchronized (this) {
            // Only the map read needs the lock. The CopyOnWriteArrayList loop below iterates a
            // snapshot, so subscriptions added or removed during delivery leave it unchanged.
            subscriptions = subscriptionsByEventType.get(event.getClass());
        }
        // An event of a class that nobody subscribed to is dropped, even when it is a subclass of
        // a subscribed class.
        if (subscriptions == null) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            invokeSubscriber(subscription, event);
        }
    }

    /**
     * Calls the handler unless its subscription was removed meanwhile. A handler's exception is
     * rethrown wrapped in an EventBusException.
     */
    static void invokeSubscriber(Subscription subscription, Object event) {
        // This check skips a subscription that was removed after post took its snapshot.
        if (!subscription.active) {
            return;
        }
        try {
            subscription.subscriberMethod.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            // getCause unwraps the reflection wrapper so that the handler's own exception becomes
            // the cause; the throw also stops delivery to later subscriptions.
            throw new EventBusException("Invoking subscriber failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new EventBusException("Subscriber method is not accessible", e);
        }
    }
}
