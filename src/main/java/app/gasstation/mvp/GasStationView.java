/*
 * Declares the calls a gas-station screen receives: navigation actions and showing the address,
 * brand and item list.
 */
package app.gasstation.mvp;

import java.util.List;

import moxy.MvpView;

public interface GasStationView extends MvpView {
    void exit();

    void goBack();

    void openOfferScreen();

    void openPromoRulesScreen();

    void showGasStationAddress(String address);

    void showGasStationBrand(String brand);

    void showItems(List items);
}
