package partialpayview;

import moxy.MvpView;

/** The sheet that tells how a tax can be paid in part. */
public interface PartialTaxPayInfoView extends MvpView {

    void closeScreen();

    void openDetails();
}
