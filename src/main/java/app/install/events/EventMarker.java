/*
 * Empty marker interface with no methods, used only as a type tag.
 */
package app.install.events;

public interface EventMarker {
}
