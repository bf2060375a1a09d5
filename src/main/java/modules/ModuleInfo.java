/*
 * Pairs a Descriptor with an int version. Versions of one module share a descriptor name; the
 * holder test builds ids such as "a3" for name "a", version 3.
 */
package modules;

/**
 * One version of a module.
 */
public final class ModuleInfo {
    public final Descriptor descriptor;
    public final int version;

    public ModuleInfo(Descriptor descriptor, int version) {
        this.descriptor = descriptor;
        this.version = version;
    }

    /**
     * What the module is, whatever its version.
     */
    public static final class Descriptor {
        public final String name;

        public Descriptor(String name) {
            this.name = name;
        }
    }
}
