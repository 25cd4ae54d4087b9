package app.dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionForwarder extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

	// Holds this instance until the lookup has run, then the found method or null
	private volatile Object _preHandler;

	public UncaughtExceptionForwarder() {
		super(CoroutineExceptionHandler.Key);
		this._preHandler = this;
	}

	/**
	 * The result, including null on failure, is cached and never retried; racing first calls may
	 * each run the lookup.
	 */
	private Method findPreHandler() {
		Object preHandler = this._preHandler;
		if (preHandler != this) {
			return (Method) preHandler;
		}
		Method method = null;
		try {
			method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
			// Only a public static method is kept, since it is invoked with a null receiver.
			if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
				method = null;
			}
		} catch (Throwable ignored) {}
		this._preHandler = method;
		return method;
	}

	@Override
	public void handleException(CoroutineContext context, Throwable exception) {
		Object obj;
		// The pre-handler is only consulted on API levels 26 and 27
		if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
			Method m = findPreHandler();
			if (m != null) {
				// An exception thrown by the pre-handler reaches the caller as
				// InvocationTargetException wrapped in a RuntimeException.
				try {
					obj = m.invoke(null);
				} catch (IllegalAccessException | InvocationTargetException e) {
					throw new RuntimeException(e);
				}
			} else {
				obj = null;
			}
			// A return value that is not an UncaughtExceptionHandler counts as no handler.
			if (!(obj instanceof Thread.UncaughtExceptionHandler)) {
				obj = null;
			}
			Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) obj;
			if (handler != null) {
				handler.uncaughtException(Thread.currentThread(), exception);
			}
		}
	}
}
