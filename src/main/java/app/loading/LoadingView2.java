/*
 * Loading view contract; its showLoading, showError and showContent calls are inherited from
 * BaseView.
 */
package app.loading;

import app.base2.BaseView;

public interface LoadingView2 extends BaseView {
}
