package app.gasstation.view;

import app.base2.BaseView;
import location.LocationPermissionView;

import java.util.List;

import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnScreenArgs;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoScreenArgs;

/**
 * Methods from BaseView and LocationPermissionView also belong to this contract, so GasStationViewState
 * must implement each of them as well.
 */
public interface GasStationView extends BaseView, LocationPermissionView {

    void showFarFromStationDialog();

    void closeFarFromStationDialog();

    void showFuelTypeItems( List<Object> items);

    void scrollToPosition( int position);

    void showGasStationName( String name);

    void snapToPosition( int position);

    void showGasStationDescription( String description);

    void exit();

    void openFuelTypesInfoScreen( FuelTypesInfoScreenArgs args);

    void openGasStationColumnScreen( GasStationColumnScreenArgs args);
}
