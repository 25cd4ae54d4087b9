package app.taxes.welcome;

import java.util.List;

import moxy.MvpView;

/** The taxes welcome tab: what the service does, and a button to start adding a document. */
public interface TaxesWelcomeTabView extends MvpView {

    void showFeatures(List<Object> features);
}
