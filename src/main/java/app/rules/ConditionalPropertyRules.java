/*
 * Static checks and name lists that the measurement bridge applies before passing calls on.
 * isValidParams checks the form of an event's names and its parameter count. isValidEvent keeps
 * underscore-prefixed names for the internal origins. The public sets and patterns are for callers
 * to match property names and origins against.
 */
package app.rules;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the measurement bridge accepts. Names starting with "_" are internal: only the tracker's
 * own origins (fcm, frc, fiam, fp) may use them in events.
 */
public final class ConditionalPropertyRules {
    /** Origins whose calls are refused; empty until a caller adds one. */
    public static final Set<String> ignoredOrigins = new HashSet<>();
    /** Names the tracker sets itself. */
    public static final Set<String> reservedPropertyNames = new HashSet<>(Arrays.asList(
            "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "first_open_after_install"));
    /** Whole-name patterns: internal names and reserved prefixes. */
    public static final List<String> reservedPropertyPatterns = Arrays.asList("_.*", "(firebase|google|ga)_.*");

    private static final Set<String> internalOrigins = new HashSet<>(Arrays.asList("fcm", "frc", "fiam", "fp"));
    /** A letter or "_", then up to 39 letters, digits or underscores. */
    private static final String NAME = "[a-zA-Z_][a-zA-Z0-9_]{0,39}";
    private static final int MAX_PARAMS = 25;

    /** The event name and every parameter name are valid names; at most 25 parameters. */
    public static boolean isValidParams(Bundle params, String eventName) {
        // String.matches requires the whole name to fit the pattern: "my_event" passes, while
        // "1event" and a 41-character name fail.
        if (!eventName.matches(NAME)) {
            return false;
        }
        // A null bundle means no parameters, which is allowed.
        if (params == null) {
            return true;
        }
        // The count check comes before the per-key check, so 26 parameters fail even when every
        // name is valid.
        if (params.size() > MAX_PARAMS) {
            return false;
        }
        for (String key : params.keySet()) {
            if (!key.matches(NAME)) {
                return false;
            }
        }
        return true;
    }

    /** An internal event name or parameter name comes only from an internal origin. */
    public static boolean isValidEvent(String origin, String eventName, Bundle params) {
        // An internal origin skips every check, so "fcm" may log "_x" with a "_y" parameter.
        if (internalOrigins.contains(origin)) {
            return true;
        }
        // From any other origin, an event called "_open" is refused, and so is one with a "_id"
        // parameter.
        if (eventName.startsWith("_")) {
            return false;
        }
        if (params != null) {
            for (String key : params.keySet()) {
                if (key.startsWith("_")) {
                    return false;
                }
            }
        }
        return true;
    }
}
