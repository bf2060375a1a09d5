/*
 * Maps an id to one ModuleInfo in a plain HashMap; the ids are separate from descriptor names.
 */
package modules;

import java.util.HashMap;
import java.util.Map;

/**
 * The modules on hand, several versions of one module each under its own id.
 */
public final class ModuleRegistry {
    public final Map<String, ModuleInfo> modules = new HashMap<>();
}
