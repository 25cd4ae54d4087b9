/*
 * Readable and writable state: camera position and whether it is locked, the filter and whether it
 * is applied, plus flags for list visibility, loading and a closed locate hint; each getter pairs
 * with one setter.
 */
package app.carbox;

import ru.syredex.android.carbox.meldetro.entity.filters.Filter;
import ru.syredex.android.common.entities.location.CarBoxCameraPosition;

public interface MapState {
    CarBoxCameraPosition getCameraPosition();

    Filter getFilter();

    boolean isCameraLocked();

    boolean isFilterApplied();

    boolean isListVisible();

    boolean isLoading();
    boolean isLocateHintClosed();

    void setCameraLocked(boolean cameraLocked);

    void setCameraPosition(CarBoxCameraPosition carBoxCameraPosition);

    void setFilter(Filter filter);

    void setFilterApplied(boolean filterApplied);

    void setListVisible(boolean listVisible);

    void setLoading(boolean loading);
    void setLocateHintClosed(boolean locateHintClosed);
}
