/*
 * Declares the single view operation: running a JavaScript string on the view.
 */
package app.script;

import moxy.MvpView;

public interface JsView extends MvpView {
    void evaluateJavascript(String script);
}
