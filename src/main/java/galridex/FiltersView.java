/*
 * Moxy view contract: two filter calls added to the inherited GPS settings calls.
 */
package galridex;

import app.location3.GpsSettingsView;

import java.util.List;

import moxy.MvpView;

public interface FiltersView extends MvpView, GpsSettingsView {
    void openFilters();

    void setFilters(List list);
}
