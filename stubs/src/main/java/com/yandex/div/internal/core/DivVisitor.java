// Stand-in for Yandex DivKit, which no registry serves: lets the app's code run; renders nothing.
package com.yandex.div.internal.core;

import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div2.Div;

/** Dispatches a div to the visit method for its kind; kinds without one go to defaultVisit. */
public abstract class DivVisitor<T> {
    protected abstract T defaultVisit(Div data, ExpressionResolver resolver);

    protected T visit(Div.Grid data, ExpressionResolver resolver) {
        return defaultVisit(data, resolver);
    }

    public final T visit(Div div, ExpressionResolver resolver) {
        if (div instanceof Div.Grid) {
            return visit((Div.Grid) div, resolver);
        }
        return defaultVisit(div, resolver);
    }
}
