/*
 * Supports the reflective search for Subscribe methods. A shared cache maps each subscriber class
 * to its handler list, and a fixed pool of FindState objects lets a scan reuse maps and a builder.
 * A FindState collects methods while walking from the subscriber's class up through its
 * superclasses. For each method, checkAdd decides whether a handler with the same name and event
 * type was already taken from a subclass, so only the most derived override is kept.
 */
package eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What a subscriber's registration uses to find its Subscribe methods: the methods found per
 * subscriber class, and a pool of four reusable scan states (a slot is null while its state is in
 * use).
 */
public class SubscriberMethodFinder {
    /**
     * Keyed by subscriber class; ConcurrentHashMap lets several threads read and fill it at once.
     */
    public static final Map<Class<?>, List<SubscriberMethod>> METHOD_CACHE = new ConcurrentHashMap<>();
    public static final FindState[] FIND_STATE_POOL = new FindState[4];

    /**
     * The state of one scan, which walks from the subscriber's class up through its superclasses.
     */
    public static class FindState {
        public final List<SubscriberMethod> subscriberMethods = new ArrayList<>();
        /** Per event type: the first method found, or this state once a second one was checked. */
        public final Map<Class<?>, Object> anyMethodByEventType = new HashMap<>();
        /** Per "methodName>eventTypeName": the class whose method was taken. */
        public final Map<String, Class<?>> subscriberClassByMethodKey = new HashMap<>();
        /**
         * One builder serves every key that checkAddWithMethodSignature builds, so no builder is
         * allocated per method.
         */
        public final StringBuilder methodKeyBuilder = new StringBuilder(128);
        public Class<?> clazz;
        public boolean skipSuperClasses;

        /**
         * Whether a method found for the event type is to be added. A method that a subclass
         * overrides is found in the subclass first, so the superclass's version is skipped.
         */
        public boolean checkAdd(Method method, Class<?> eventType) {
            // The first method for an event type is taken as it is. When a second one comes, the
            // first one's key is recorded too, and from then on every method is checked by key.
            Object existing = anyMethodByEventType.put(eventType, method);
            // No earlier method for this event type: take it without building a key.
            if (existing == null) {
                return true;
            }
            // existing is a Method only on the second hit for a type. Its key is recorded now, and
            // the map then holds this FindState as a marker, so later hits skip straight to the
            // key check.
            if (existing instanceof Method) {
                checkAddWithMethodSignature((Method) existing, eventType);
                anyMethodByEventType.put(eventType, this);
            }
            // Example: Sub.onEvent(Foo) is found first, then Base.onEvent(Foo). Sub's key
            // "onEvent>Foo" is recorded with Sub. Base's check gets Sub back as the old class,
            // Sub.isAssignableFrom(Base) is false, so Base's method is skipped.
            return checkAddWithMethodSignature(method, eventType);
        }

        private boolean checkAddWithMethodSignature(Method method, Class<?> eventType) {
            // Clears the shared builder; without this, the previous key would prefix the new one.
            methodKeyBuilder.setLength(0);
            methodKeyBuilder.append(method.getName()).append('>').append(eventType.getName());
            String methodKey = methodKeyBuilder.toString();
            Class<?> methodClass = method.getDeclaringClass();
            Class<?> methodClassOld = subscriberClassByMethodKey.put(methodKey, methodClass);
            // Accept when the key is new, or when the earlier class is this class or one of its
            // superclasses.
            if (methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)) {
                return true;
            }
            // A subclass already has this method: keep its entry and skip this one
            subscriberClassByMethodKey.put(methodKey, methodClassOld);
            return false;
        }
    }
}
