/*
 * Tests drive a MeasurementBridge built over a MeasurementSdk that reports to a TrackerClient, and
 * check what the bridge stores, counts, reports and forwards. Conditional properties are built
 * with the property helper, passed to setConditionalUserProperty, then read back by origin,
 * counted and cleared by name. Events go through logEvent and are observed in the client's events
 * list. Tests that add to the static ConditionalPropertyRules.ignoredOrigins remove the entry in a
 * finally block, because the set is shared by every test in the run.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.core.MeasurementSdk;
import app.measurement.ConditionalPropertyApi.ConditionalProperty;
import app.rules.ConditionalPropertyRules;
import app.tracker.TrackerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MeasurementBridgeTest {
    /**
     * Kept in its own field so the events logEvent forwards can be read straight from
     * client.events.
     */
    private final TrackerClient client = new TrackerClient();
    private final MeasurementBridge bridge = new MeasurementBridge(new MeasurementSdk(client));

    /**
     * Sets only origin, name and value and leaves every other field at its default, so each
     * refusal case below differs from a valid property in just the field it changes.
     */
    private static ConditionalProperty property(String origin, String name, Object value) {
        ConditionalProperty property = new ConditionalProperty();
        property.origin = origin;
        property.name = name;
        property.value = value;
        return property;
    }

    @Test
    public void storedPropertyIsReadBackCountedListedAndCleared() {
        ConditionalProperty set = property("app", "plan", 5L);
        set.active = true;
        set.timeToLive = 60L;
        set.triggeredEventName = "upgrade";
        bridge.setConditionalUserProperty(set);
        bridge.setConditionalUserProperty(property("app", "tier", "gold"));

        // Index 0 is "plan", which was set first, so the list for an origin is expected in the
        // order the properties were set.
        ConditionalProperty read = bridge.getConditionalUserProperties("app").get(0);
        assertEquals("plan", read.name);
        assertEquals(5L, read.value);
        assertEquals(60L, read.timeToLive);
        assertEquals("upgrade", read.triggeredEventName);
        assertTrue(read.active);
        // triggerEventName was never set and comes back null, so it is kept apart from
        // triggeredEventName, which was set.
        assertNull(read.triggerEventName);
        // The count includes the inactive "tier" as well as the active "plan", giving 2 for "app";
        // "fcm" has none and gives 0.
        assertEquals(2, bridge.getUserPropertyCount("app"));
        assertEquals(0, bridge.getUserPropertyCount("fcm"));
        // only the active one is a user property
        assertEquals(Collections.singletonMap("plan", 5L), bridge.getUserProperties());

        // Cleared by name alone: "tier" stays, so the count falls to 1, and "plan" was the only
        // active property, so getUserProperties becomes empty.
        bridge.clearConditionalUserProperty("plan");
        assertEquals(1, bridge.getUserPropertyCount("app"));
        assertTrue(bridge.getUserProperties().isEmpty());
    }

    @Test
    public void refusedPropertiesLeaveNoTrace() {
        // Each call up to the ignored-origin case must be refused: an empty origin, a value of a
        // plain Object, the names "user_id", "_mine" and "ga_plan", "_ce1" under "fiam" and "_ln"
        // under "frc", an expired event name that starts with a digit, and an underscore event
        // name from "app".
        bridge.setConditionalUserProperty(property("", "plan", 1L));
        bridge.setConditionalUserProperty(property("app", "plan", new Object()));
        bridge.setConditionalUserProperty(property("app", "user_id", 1L));
        bridge.setConditionalUserProperty(property("app", "_mine", 1L));
        bridge.setConditionalUserProperty(property("app", "ga_plan", 1L));
        bridge.setConditionalUserProperty(property("fiam", "_ce1", 1L));
        bridge.setConditionalUserProperty(property("frc", "_ln", 1L));
        ConditionalProperty badEvent = property("app", "plan", 1L);
        badEvent.expiredEventName = "9lives";
        bridge.setConditionalUserProperty(badEvent);
        ConditionalProperty internalEvent = property("app", "plan", 1L);
        internalEvent.timedOutEventName = "_timeout";
        bridge.setConditionalUserProperty(internalEvent);
        // With "app" ignored, even a valid property is dropped; finally removes the entry even if
        // the call throws, so later tests see the set unchanged.
        ConditionalPropertyRules.ignoredOrigins.add("app");
        try {
            bridge.setConditionalUserProperty(property("app", "plan", 1L));
        } finally {
            ConditionalPropertyRules.ignoredOrigins.remove("app");
        }
        // A null origin counts across all origins, so 0 shows that none of the refused calls
        // stored anything anywhere.
        assertEquals(0, bridge.getUserPropertyCount(null));

        // the special names for their own origins, an internal event from an internal origin
        bridge.setConditionalUserProperty(property("frc", "_ce2", 1L));
        bridge.setConditionalUserProperty(property("fiam", "_ln", 1L));
        // A null value is accepted here, and "_timeout" is allowed because "fcm" is an internal
        // origin; together with the two calls above, the count rises from 0 to 3.
        ConditionalProperty fcm = property("fcm", "plan", null);
        fcm.timedOutEventName = "_timeout";
        bridge.setConditionalUserProperty(fcm);
        assertEquals(3, bridge.getUserPropertyCount(null));
    }

    @Test
    public void logEventKeepsValidEventsUnderOriginFp() {
        Bundle params = new Bundle();
        params.putString("_source", "push");
        // Kept: an underscore name is accepted from this path. "bad name" with a space is dropped,
        // and so is "opened" with 26 parameters, so only one event reaches the client.
        bridge.logEvent("_opened", params);
        bridge.logEvent("bad name", null);
        Bundle many = new Bundle();
        for (int i = 0; i < 26; i++) {
            many.putInt("p" + i, i);
        }
        bridge.logEvent("opened", many);
        assertEquals(1, client.events.size());
        Bundle event = client.events.get(0);
        // Events from logEvent are forwarded under origin "fp", with the caller's parameters
        // nested in a "params" bundle.
        assertEquals("fp", event.getString("origin"));
        assertEquals("_opened", event.getString("name"));
        assertEquals("push", event.getBundle("params").getString("_source"));

        // Once "fp" is ignored, a valid event is dropped as well, so the count stays at 1.
        ConditionalPropertyRules.ignoredOrigins.add("fp");
        try {
            bridge.logEvent("opened", null);
        } finally {
            ConditionalPropertyRules.ignoredOrigins.remove("fp");
        }
        assertEquals(1, client.events.size());
    }
}
