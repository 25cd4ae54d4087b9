/*
 * Declares Kotlin suspend functions, seen from Java as a Continuation parameter and an Object
 * result. They batch-write popup rows and read or delete them by screen, optionally narrowed to
 * one document.
 */
package app.popup.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PopupDao {

    Object insert(List<DocPopupEntity> list, Continuation<Unit> cont);

    Object update(List<DocPopupEntity> list, Continuation<Unit> cont);

    Object deleteByScreen(String screen, Continuation<Unit> cont);

    Object getByScreen(String screen, Continuation<List<DocPopupEntity>> cont);

    Object getByScreenAndDocument(String screen, String doc_type, String doc_number, Continuation<List<DocPopupEntity>> cont);
}
