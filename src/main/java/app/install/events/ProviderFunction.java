/*
 * Subclasses implement only create; get adds no caching and returns what create returns.
 */
package app.install.events;

/** A factory: get hands its arguments to create. */
public abstract class ProviderFunction<T> {
    public abstract T create(Object... args);

    public T get(Object... args) {
        return create(args);
    }
}
