/*
 * Declares the two calls made on the thanks screen: open it or flag empty address fields.
 */
package app.feature.thanks;

import moxy.MvpView;

public interface ThanksView extends MvpView {
    void openThanks();
    void showErrors(boolean isStreetEmpty, boolean isBuildingEmpty, boolean isFlatEmpty);
}
