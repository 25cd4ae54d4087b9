/*
 * Contract to bind an Android component by name and flags, and to list components.
 */
package app.binding;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ComponentBinder {

    void bindComponent(Context context, ComponentName componentName, int flags) throws ComponentBindException;

    List listComponents();

}
