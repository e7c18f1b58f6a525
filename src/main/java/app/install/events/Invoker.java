/*
 * invoke takes raw varargs, so the caller must know each argument and its order.
 */
package app.install.events;

/** A raw factory. */
public interface Invoker<T> {
    T invoke(Object... args);
}
