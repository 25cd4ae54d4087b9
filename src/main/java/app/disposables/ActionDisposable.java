/*
 * Disposable whose disposal runs a v6.a_2 action, handed over through onDispose. Any Throwable
 * from the action passes through ExceptionHelper.wrapOrThrow.
 */
package app.disposables;

import io.reactivex.internal.util.ExceptionHelper;

final class ActionDisposable extends AbstractDisposable {
    ActionDisposable(v6.a_2 action) {
        super(action);
    }

    @Override
    protected void onDispose(Object action) {
        this.runAction((v6.a_2)action);
    }

    protected void runAction(v6.a_2 action) {
        try {
            action.run();
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
