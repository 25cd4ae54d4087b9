/*
 * Contract for a component that is set up with a context and an AppUpdateState listener, then
 * driven through start, resume, pause and stop.
 */
package app.update2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PrepayLifecycle {

    void init(Context context, Function1<? super AppUpdateState, Unit> stateListener);

    void start();

    void resume();

    void pause();
    
    void stop();
}
