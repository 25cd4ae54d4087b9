/*
 * Storage contract for popup entities grouped by screen. Each method takes a Kotlin Continuation
 * and returns Object, which is how Kotlin suspend functions appear when called from Java.
 */
package popup.storage;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PopupDao {

    Object insertPopups(List<PopupEntity> popups, Continuation<? super Unit> completion);

    Object updatePopups(List<PopupEntity> popups, Continuation<? super Unit> completion);

    Object deletePopupsByScreen(String screen, Continuation<? super Unit> completion);

    Object getPopupsByScreen(String screen, Continuation<? super List<PopupEntity>> completion);
}
