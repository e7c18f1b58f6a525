/*
 * call passes the argument array unchanged to invoke, so subclasses implement only invoke.
 */
package app.ActivityNavigator.Emitter;

/** A function of raw arguments; call runs invoke each time. */
public abstract class Invoker<T> {
    public abstract T invoke(Object... args);

    public T call(Object... args) {
        return invoke(args);
    }
}
