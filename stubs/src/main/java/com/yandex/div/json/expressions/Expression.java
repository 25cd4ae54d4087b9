// Stand-in for Yandex DivKit, which no registry serves: lets the app's code run; renders nothing.
package com.yandex.div.json.expressions;

/** A value that is worked out with a resolver. */
public abstract class Expression<T> {
    public abstract T evaluate(ExpressionResolver resolver);
}
