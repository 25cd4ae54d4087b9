// Stand-in for Yandex DivKit, which no registry serves: lets the app's code run; renders nothing.
package com.yandex.div2;

import com.yandex.div.json.expressions.Expression;

/** Properties every div has; spans may be null. */
public interface DivBase {
    Expression<Long> getColumnSpan();

    Expression<Long> getRowSpan();

    DivSize getWidth();

    DivSize getHeight();
}
