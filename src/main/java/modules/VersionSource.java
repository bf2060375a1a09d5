/*
 * Returns the spec as a plain Object, so its shape is up to each implementation.
 */
package modules;

/**
 * Says which versions to use.
 */
public interface VersionSource {

    Object getVersionSpec();
}
