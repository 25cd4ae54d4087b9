/*
 * Declares the Moxy view commands of a gas station screen: text fields such as date, brand,
 * liters, price, address, sum and fuel, plus image, location, refund, receipt and navigation to
 * receipt or offer screens.
 */
package app.gasstation.view2;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.entity.gasstation.Location;

public interface GasStationView extends MvpView {

    void showImage(String image);

    void showRefund();

    void showReceipt();

    void openReceiptScreen(String receiptNumber);

    void openOfferScreen();

    void showDate(String date);

    void showLocation(Location location);

    void showBrand(String brand);

    void showLiters(String liters);

    void showPrice(String price);

    void showAddress(String address);

    void showSum(String sum);

    void showFuel(String fuel);
}
