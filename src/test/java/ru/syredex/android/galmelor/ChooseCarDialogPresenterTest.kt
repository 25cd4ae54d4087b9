/*
 * Checks that the car-choosing presenter lists the passed plates before its add action, passes a
 * chosen plate to the view, and turns the action into opening the adding screen. The recorder
 * writes each view call into calls as text, so the assertion checks the order in which the
 * presenter drove the view.
 */
package ru.syredex.android.galmelor

import android.os.Bundle
import app.plates.ActionItem
import app.plates.CarItem
import galmelor.dialog.ChooseCarDialog
import galmelor.dialog.ChooseCarDialogView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** Choosing the car a policy is added for (ChooseCarDialog, from the feed widget's add-car-or-policy sheet). */
@RunWith(RobolectricTestRunner::class)
class ChooseCarDialogPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun carsComeFirstAndTheAddActionOpensAddingACar() {
        val calls = mutableListOf<String>()
        val p = App.appComponent().chooseCarDialogPresenter()
        p.attachView(TestKit.recorder<ChooseCarDialogView>(calls))
        p.loadCars(ChooseCarDialog.buildArguments(arrayListOf("А123ВС77", "М456ОР199")))
        p.onItemSelected(CarItem("М456ОР199"), Bundle())
        // The title passed here differs from the shown "Add a car", and the adding screen still
        // opens.
        p.onItemSelected(ActionItem("Add"), Bundle())
        assertEquals(
            listOf("showItems([CarItem(plate=А123ВС77), CarItem(plate=М456ОР199), ActionItem(title=Add a car)])",
                "onVehiclePlateChosen(М456ОР199)", "openAddingActivity()"),
            calls)
    }
}
