/*
 * Checks conditional user properties and events against the rules in ConditionalPropertyRules and
 * hands accepted ones to the TrackerClient held by the wrapped MeasurementSdk, and reads stored
 * properties back into ConditionalProperty objects. setConditionalUserProperty runs a chain of
 * checks that each return silently on failure, then flattens the property into a Bundle under
 * fixed string keys. getConditionalUserProperties reads those same keys back, with defaults for
 * missing ones. Writes (clear, set, log) are wrapped as tasks and passed to client.submit, while
 * reads call the client directly and return its answer unchanged.
 */
package app.measurement;

import android.os.Bundle;

import app.checks.NullChecks;
import app.core.MeasurementSdk;
import app.rules.ConditionalPropertyRules;
import app.tracker.ClearConditionalPropertyTask;
import app.tracker.ConditionalPropertyTask;
import app.tracker.LogEventTask;
import app.tracker.TrackerClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class MeasurementBridge implements ConditionalPropertyApi {
    public static volatile MeasurementBridge instance;
    /**
     * Source of the TrackerClient that every method goes through; assigned once in the
     * constructor.
     */
    public final MeasurementSdk measurement;

    @Override
    public final void clearConditionalUserProperty(String name) {
        // The clear request is wrapped in a task and given to submit; nothing is returned or
        // awaited here, so the caller gets no result for it.
        TrackerClient client = this.measurement.client;
        client.submit(new ClearConditionalPropertyTask(client, name, null, null));
    }

    @Override
    public final java.util.Map getUserProperties() {
        // The two nulls and false are passed straight to the client, and its map is returned as
        // is.
        return this.measurement.client.getUserProperties(null, null, false);
    }

    @Override
    public final void setConditionalUserProperty(ConditionalPropertyApi.ConditionalProperty conditionalProperty) {
        String propertyOrigin = conditionalProperty.origin;
        // A null or empty origin drops the property before any other check, since every later rule
        // compares the origin against fixed names.
        if (propertyOrigin == null || propertyOrigin.isEmpty()) {
            return;
        }
        Object propertyValue = conditionalProperty.value;
        // A null value skips the round trip entirely; only a non-null value whose copy comes back
        // null is rejected.
        if (propertyValue != null) {
            // The value has to survive a serialization round trip
            Object copy;
            ObjectOutputStream out = null;
            ObjectInputStream in = null;
            try {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    out = new ObjectOutputStream(bytes);
                    out.writeObject(propertyValue);
                    out.flush();
                    in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
                    copy = in.readObject();
                } finally {
                    // Both streams are closed even when writing or reading throws; an IOException
                    // from close also lands in the catch below and drops the property.
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                // A value that cannot be written or read back, for example one that is not
                // Serializable, leaves copy null and is rejected by the check below.
                copy = null;
            }
            if (copy == null) {
                return;
            }
        }
        // The ignored-origin test comes after the value check and before any name rule.
        if (ConditionalPropertyRules.ignoredOrigins.contains(propertyOrigin)) {
            return;
        }
        String propertyName = conditionalProperty.name;
        boolean allowedName;
        // Three names are tied to origins: for example name "_ln" with origin "fiam" passes, while
        // "_ce1" with origin "fiam" is rejected because only "fcm" and "frc" are allowed for it.
        if ("_ce1".equals(propertyName) || "_ce2".equals(propertyName)) {
            allowedName = propertyOrigin.equals("fcm") || propertyOrigin.equals("frc");
        } else if ("_ln".equals(propertyName)) {
            allowedName = propertyOrigin.equals("fcm") || propertyOrigin.equals("fiam");
        } else if (ConditionalPropertyRules.reservedPropertyNames.contains(propertyName)) {
            allowedName = false;
        } else {
            // Any other name must be absent from the reserved set and must not match any reserved
            // pattern; String.matches needs the whole name to match, so a pattern only hits names
            // it fully covers.
            allowedName = true;
            Iterator iterator = ConditionalPropertyRules.reservedPropertyPatterns.iterator();
            while (iterator.hasNext()) {
                if (propertyName.matches((String) iterator.next())) {
                    allowedName = false;
                    break;
                }
            }
        }
        if (!allowedName) {
            return;
        }
        // Each of the three follow-up events is checked only when it is named; it then needs valid
        // params and must be a valid event for this origin, so a property with no follow-up events
        // skips all three checks.
        String expiredEvent = conditionalProperty.expiredEventName;
        if (expiredEvent != null && !(ConditionalPropertyRules.isValidParams(conditionalProperty.expiredEventParams, expiredEvent)
                && ConditionalPropertyRules.isValidEvent(propertyOrigin, expiredEvent, conditionalProperty.expiredEventParams))) {
            return;
        }
        String triggeredEvent = conditionalProperty.triggeredEventName;
        if (triggeredEvent != null && !(ConditionalPropertyRules.isValidParams(conditionalProperty.triggeredEventParams, triggeredEvent)
                && ConditionalPropertyRules.isValidEvent(propertyOrigin, triggeredEvent, conditionalProperty.triggeredEventParams))) {
            return;
        }
        String timedOutEvent = conditionalProperty.timedOutEventName;
        if (timedOutEvent != null && !(ConditionalPropertyRules.isValidParams(conditionalProperty.timedOutEventParams, timedOutEvent)
                && ConditionalPropertyRules.isValidEvent(propertyOrigin, timedOutEvent, conditionalProperty.timedOutEventParams))) {
            return;
        }
        // String and Bundle keys are written only for non-null fields, so the read side finds them
        // missing and uses its null defaults; the long and boolean fields are written every time.
        Bundle bundle = new Bundle();
        String origin = conditionalProperty.origin;
        if (origin != null) {
            bundle.putString("origin", origin);
        }
        String name = conditionalProperty.name;
        if (name != null) {
            bundle.putString("name", name);
        }
        Object value = conditionalProperty.value;
        if (value != null) {
            // How the value is stored is left to BundleValues.putValue;
            // getConditionalUserProperties reads it back as an Object under the key "value".
            BundleValues.putValue(bundle, value);
        }
        String triggerEventName = conditionalProperty.triggerEventName;
        if (triggerEventName != null) {
            bundle.putString("trigger_event_name", triggerEventName);
        }
        bundle.putLong("trigger_timeout", conditionalProperty.triggerTimeout);
        String timedOutEventName = conditionalProperty.timedOutEventName;
        if (timedOutEventName != null) {
            bundle.putString("timed_out_event_name", timedOutEventName);
        }
        Bundle timedOutEventParams = conditionalProperty.timedOutEventParams;
        if (timedOutEventParams != null) {
            bundle.putBundle("timed_out_event_params", timedOutEventParams);
        }
        String triggeredEventName = conditionalProperty.triggeredEventName;
        if (triggeredEventName != null) {
            bundle.putString("triggered_event_name", triggeredEventName);
        }
        Bundle triggeredEventParams = conditionalProperty.triggeredEventParams;
        if (triggeredEventParams != null) {
            bundle.putBundle("triggered_event_params", triggeredEventParams);
        }
        bundle.putLong("time_to_live", conditionalProperty.timeToLive);
        String expiredEventName = conditionalProperty.expiredEventName;
        if (expiredEventName != null) {
            bundle.putString("expired_event_name", expiredEventName);
        }
        Bundle expiredEventParams = conditionalProperty.expiredEventParams;
        if (expiredEventParams != null) {
            bundle.putBundle("expired_event_params", expiredEventParams);
        }
        bundle.putLong("creation_timestamp", conditionalProperty.creationTimestamp);
        bundle.putBoolean("active", conditionalProperty.active);
        bundle.putLong("triggered_timestamp", conditionalProperty.triggeredTimestamp);
        TrackerClient client = this.measurement.client;
        // Reached only after every check passed; a rejected property returns earlier with no
        // signal to the caller.
        client.submit(new ConditionalPropertyTask(client, bundle));
    }

    @Override
    public final ArrayList<ConditionalPropertyApi.ConditionalProperty> getConditionalUserProperties(String origin) {
        // Each returned bundle becomes one ConditionalProperty, using the same keys that
        // setConditionalUserProperty writes.
        List<Bundle> bundles = this.measurement.client.getConditionalUserProperties(origin, "");
        ArrayList<ConditionalPropertyApi.ConditionalProperty> properties = new ArrayList<>();
        for (Bundle bundle : bundles) {
            // The bundle, its origin and its name go through checkNotNull; every other key is
            // optional.
            NullChecks.checkNotNull(bundle);
            ConditionalPropertyApi.ConditionalProperty conditionalProperty = new ConditionalPropertyApi.ConditionalProperty();
            String propertyOrigin = BundleValues.get(bundle, "origin", String.class, null);
            NullChecks.checkNotNull(propertyOrigin);
            conditionalProperty.origin = propertyOrigin;
            String propertyName = BundleValues.get(bundle, "name", String.class, null);
            NullChecks.checkNotNull(propertyName);
            conditionalProperty.name = propertyName;
            conditionalProperty.value = BundleValues.get(bundle, "value", Object.class, null);
            conditionalProperty.triggerEventName = BundleValues.get(bundle, "trigger_event_name", String.class, null);
            // Missing numeric keys read as 0 and a missing active flag as false, so a stored
            // property without timestamps comes back with creationTimestamp 0.
            Long zero = 0L;
            conditionalProperty.triggerTimeout = BundleValues.get(bundle, "trigger_timeout", Long.class, zero).longValue();
            conditionalProperty.timedOutEventName = BundleValues.get(bundle, "timed_out_event_name", String.class, null);
            conditionalProperty.timedOutEventParams = BundleValues.get(bundle, "timed_out_event_params", Bundle.class, null);
            conditionalProperty.triggeredEventName = BundleValues.get(bundle, "triggered_event_name", String.class, null);
            conditionalProperty.triggeredEventParams = BundleValues.get(bundle, "triggered_event_params", Bundle.class, null);
            conditionalProperty.timeToLive = BundleValues.get(bundle, "time_to_live", Long.class, zero).longValue();
            conditionalProperty.expiredEventName = BundleValues.get(bundle, "expired_event_name", String.class, null);
            conditionalProperty.expiredEventParams = BundleValues.get(bundle, "expired_event_params", Bundle.class, null);
            conditionalProperty.active = BundleValues.get(bundle, "active", Boolean.class, Boolean.FALSE).booleanValue();
            conditionalProperty.creationTimestamp = BundleValues.get(bundle, "creation_timestamp", Long.class, zero).longValue();
            conditionalProperty.triggeredTimestamp = BundleValues.get(bundle, "triggered_timestamp", Long.class, zero).longValue();
            properties.add(conditionalProperty);
        }
        return properties;
    }

    @Override
    public final int getUserPropertyCount(String origin) {
        // The origin is passed through and the client's count returned unchanged.
        return this.measurement.client.getUserPropertyCount(origin);
    }

    @Override
    public final void logEvent(String name, Bundle params) {
        // Events are logged under the fixed origin "fp" and meet the same rules as follow-up
        // events of a property: they are dropped silently when "fp" is ignored, the params are
        // invalid, or the event is invalid for that origin.
        if (!ConditionalPropertyRules.ignoredOrigins.contains("fp") && ConditionalPropertyRules.isValidParams(params, name) && ConditionalPropertyRules.isValidEvent("fp", name, params)) {
            TrackerClient client = this.measurement.client;
            client.submit(new LogEventTask(client, "fp", name, params));
        }
    }

    public MeasurementBridge(MeasurementSdk measurement) {
        NullChecks.checkNotNull(measurement);
        this.measurement = measurement;
        new ConcurrentHashMap();
    }
}
