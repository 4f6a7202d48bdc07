/*
 * Abstraction for storing a float under a string key, leaving the storage itself to implementers.
 */
package app.core;

public interface PreferenceWriter {
    void putFloat(String key, float value);
}
