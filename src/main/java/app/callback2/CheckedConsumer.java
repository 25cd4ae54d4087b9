/*
 * Callback that is handed an Emitter and may throw any Exception, checked ones included.
 */
package app.callback2;

public interface CheckedConsumer {
    void accept(Emitter emitter) throws Exception;
}
