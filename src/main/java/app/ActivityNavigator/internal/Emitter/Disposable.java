/*
 * Base for keyed components whose enabled state is looked up per Context. isEnabled rejects a null
 * Context and otherwise runs enabledFactory, which asks RouteTableD.checkEnabled about this
 * instance's key.
 */
package app.ActivityNavigator.internal.Emitter;

import android.content.Context;

import app.ActivityNavigator.Emitter.Invoker;
import app.ActivityNavigator.Emitter.RouteTableD;
import app.ActivityNavigator.internal.ActivityNavigator;

public abstract class Disposable<SERVICE> implements ActivityNavigator {

    public final String key;
    /**
     * The anonymous class reads key through the outer instance on each invoke. It therefore sees
     * the constructor-assigned value, even though this initializer runs before the constructor
     * body. args[0] must be a Context.
     */
    public final Invoker<Boolean> enabledFactory = new Invoker<Boolean>() {
        @Override
        public Boolean invoke(Object[] args) {
            return RouteTableD.checkEnabled((Context) args[0], key);
        }
    };

    public Disposable(String key) {
        this.key = key;
    }

    @Override
    public boolean isEnabled(Context c) {
        // The null check short-circuits, so the invoker never receives a null Context.
        return c != null && enabledFactory.call(c);
    }
}
