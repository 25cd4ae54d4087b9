/*
 * Extends BaseView with calls to enable acceptance, close, and refresh a list.
 */
package app.transport3;

import app.base2.BaseView;

import java.util.List;

public interface DialogView extends BaseView {

    void enableAcceptButton();

    void close();

    void updateList(List list);
}
