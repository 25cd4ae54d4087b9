/*
 * Declares a yes-or-no test of an event against bindings and binding state.
 */
package app.filter2;

import app.bindings.BindingHolder;
import app.bindingstate.BindingState;
import app.events.Event;

public interface EventFilter {
    boolean test(Event event, BindingHolder bindings, BindingState bindingState);
}
