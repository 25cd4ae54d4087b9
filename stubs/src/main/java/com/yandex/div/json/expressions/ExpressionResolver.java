// Stand-in for Yandex DivKit, which no registry serves: lets the app's code run; renders nothing.
package com.yandex.div.json.expressions;

/** Resolves expression variables; the stand-in expressions need nothing from it. */
public interface ExpressionResolver {
}
