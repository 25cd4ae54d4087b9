/*
 * View contract for a car brand and model search screen, adding item lists, search text, the
 * chosen result, exit and keyboard hiding to BaseView.
 */
package car.model.choose;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand;
import ru.syredex.android.profile.transport.sts.model.entities.CarModel;

public interface SearchView extends BaseView {

    void setItems(List<Object> items);

    void setSearchText(String searchText);

    void searchDone(CarBrand brand, CarModel model);

    void exit();

    void hideKeyboard();
}
