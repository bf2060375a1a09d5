/*
 * The measurement tracker's interface for conditional user properties, plain user properties and
 * events. Properties travel as mutable ConditionalProperty records whose public fields carry the
 * origin, name and value, plus the trigger, time-out and expiry event names with their parameter
 * bundles.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Conditional user properties, user properties and events of the measurement tracker.
 */
public interface ConditionalPropertyApi {

    void clearConditionalUserProperty(String name);

    Map<String, Object> getUserProperties();

    void setConditionalUserProperty(ConditionalProperty conditionalProperty);

    List<ConditionalProperty> getConditionalUserProperties(String origin);

    int getUserPropertyCount(String origin);

    void logEvent(String name, Bundle params);

    /**
     * A user property set by an origin, with the events that trigger, time out and expire it.
     */
    class ConditionalProperty {
        /**
         * The same origin string is the argument that getConditionalUserProperties and
         * getUserPropertyCount take.
         */
        public String origin;
        public String name;
        public Object value;
        public String triggerEventName;
        public long triggerTimeout;
        public String timedOutEventName;
        public Bundle timedOutEventParams;
        public String triggeredEventName;
        public Bundle triggeredEventParams;
        public long timeToLive;
        public String expiredEventName;
        public Bundle expiredEventParams;
        public long creationTimestamp;
        public boolean active;
        public long triggeredTimestamp;
    }
}
