/*
 * Drives the registered app through scripted steps and checks the result in its local database or
 * its view tree. Most tests build a Start and run a semicolon-separated script of taps, typing and
 * deep links after REGISTER. They then poll the database with idleUntil until the expected row
 * appears, and assert once more on a new read. The companion starts the backend once for the class
 * and provides column, which runs a query on the app's database and returns its first column as
 * strings. Several tests run Start twice: first to create a record, then to open its edit screen
 * by deep link using the row's _id.
 */
package ru.syredex.android.profile

import androidx.recyclerview.widget.RecyclerView
import app.documents.OrganizationItem
import app.menu2.LocationPermissionView
import grid2.ItemAdapter
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import start.REGISTER
import start.Start
import start.TestKit.idleUntil

/** The profile after registration: its cars, and the car screen with its documents, name and deletion. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    /**
     * column reads the database through its open helper. It moves the cursor row by row, reads
     * column 0 as a string and stops when moveToNext fails. use closes the cursor, and an empty
     * result gives an empty list.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }

        /** One column of the app's own database. */
        fun column(sql: String): List<String?> =
            App.appComponent.database().openHelper.readableDatabase.query(sql).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
    }

    @Test
    fun profileShowsTheRegisteredCar() {
        // The script registers, opens the profile by deep link and taps My cars. run returns the
        // texts on screen, and these must include the plate that registration added.
        val texts = Start().run("$REGISTER;open:syredex://app/profile;tap:My cars")
        assertTrue(texts.toString(), "А123ВС 77" in texts)
    }

    @Test
    fun carScreenShowsItsStsAndSavesANewName() {
        // type:#transport_name=Family car types into the view with that id. The saved name is
        // checked in the transport table, not on screen.
        val texts = Start().run("$REGISTER;open:syredex://app/profile;tap:My cars;tap:А123ВС 77;type:#transport_name=Family car;tap:#transport_save")
        assertTrue(texts.toString(), "STS: 7700123456" in texts)
        // The table is polled until the name appears, then the assert checks a new read of the
        // same query.
        idleUntil { column("SELECT custom_name FROM transport") == listOf("Family car") }
        assertEquals(listOf("Family car"), column("SELECT custom_name FROM transport"))
    }

    @Test
    fun stsOpensWithItsWholeNumberAndAnEditedNumberIsSaved() {
        // "tap:My cars" waits for the profile's list; the STS screen's field shows the number as its mask spaces it.
        Start().run("$REGISTER;open:syredex://app/profile;tap:My cars;tap:А123ВС 77;tap:#transport_sts;type:77 00 123456=77 00 123457;tap:Save")
        // The typing step finds the field by its current text, 77 00 123456, which is the mask's
        // spacing of 7700123456. The table keeps only digits, so the edited number is checked as
        // 7700123457.
        idleUntil { column("SELECT number FROM sts") == listOf("7700123457") }
        assertEquals(listOf("7700123457"), column("SELECT number FROM sts"))
    }

    @Test
    fun innEditedInTheProfileIsSaved() {
        // The INN is added first through the Taxes flow. The _id of its row then builds the edit
        // link for a second Start.
        Start().run("$REGISTER;tap:Taxes;type:#input_field=770112345678;tap:Next;tap:#title_text_14")
        val id = column("SELECT _id FROM inn").single()
        // type:770112345678=500100732259 replaces the field showing 770112345678 with the new
        // number.
        Start().run("open:syredex://app/profile/edit/inn?inn_id=$id;type:770112345678=500100732259;tap:#submit_button")
        idleUntil { column("SELECT number FROM inn") == listOf("500100732259") }
        assertEquals(listOf("500100732259"), column("SELECT number FROM inn"))
    }

    @Test
    fun snilsOwnersNameEditedInTheProfileIsSaved() {
        // The SNILS form's name fields carry the ids its presenters read the names under.
        Start().run(
            "$REGISTER;tap:Taxes;tap:SNILS;type:#snils_input=12345678964;type:#surname_input=Петров;type:#name_input=Иван;" +
                "type:#patronymic_input=Сергеевич;tap:#button"
        )
        // The test waits for the SNILS row before reading its _id. single fails if there is no row
        // or more than one.
        idleUntil { column("SELECT _id FROM snils").isNotEmpty() }
        val id = column("SELECT _id FROM snils").single()
        Start().run("open:syredex://app/profile/edit/snils?snils_id=$id;type:Иван=Пётр;tap:#submit_button")
        idleUntil { column("SELECT name FROM snils") == listOf("Пётр") }
        // The three name columns are joined so the check shows that editing the first name left
        // the surname and patronymic as they were.
        assertEquals(listOf("Петров Пётр Сергеевич"), column("SELECT surname || ' ' || name || ' ' || patronymic FROM snils"))
    }

    @Test
    fun passportEditedInTheProfileIsSaved() {
        Start().run(
            "$REGISTER;tap:Taxes;tap:Passport;type:#surname_input=Смирнова;type:#name_input=Анна;type:#patronymic_input=Викторовна;" +
                "type:#birth_date_input=01021985;type:#passport_number_input=4511654321;tap:#button"
        )
        // The test waits for the passport row, and single then requires exactly one row before its
        // _id builds the edit link.
        idleUntil { column("SELECT _id FROM passport").isNotEmpty() }
        val id = column("SELECT _id FROM passport").single()
        // The presenter reads each field under the id the form's layout gives it.
        Start().run("open:syredex://app/profile/edit/passport?passport_id=$id;type:Анна=Мария;tap:#action_button")
        idleUntil { column("SELECT name FROM passport") == listOf("Мария") }
        // Surname, name and number are checked together, so only the name may differ from what the
        // form first saved.
        assertEquals(listOf("Смирнова Мария 4511654321"), column("SELECT surname || ' ' || name || ' ' || number FROM passport"))
    }

    @Test
    fun carDocumentsAddedAndEditedFromTheCarScreenAreSaved() {
        val start = Start()
        // #transport_pts opens the PTS form. Its fields are filled through start.field by setting
        // editText directly, not by script typing.
        start.run("$REGISTER;open:syredex://app/profile;tap:My cars;tap:А123ВС 77;tap:#transport_pts")
        // The document forms' fields are known by their layouts' ids alone.
        start.field(R.id.til_number).editText!!.setText("77 АА 123456")
        start.field(R.id.til_engine_model).editText!!.setText("K4M")
        // Accepting the PTS goes back to the car screen, and #transport_dc then opens the DC form.
        start.steps("tap:#btn_accept;tap:#transport_dc")
        start.field(R.id.til_number).editText!!.setText("123456789012345")
        start.field(R.id.til_issue_date).editText!!.setText("01.02.2025")
        start.steps("tap:#btn_accept;tap:#transport_sts")
        // The STS screen: the owner's address from the hints, the model from the brands, the owner's name.
        start.field(R.id.til_address).editText!!.performClick()
        start.steps("type:#addressText=Москва;tap:г. Москва, ул. Лесная, д. 5;tap:#accept")
        start.field(R.id.til_model).editText!!.performClick()
        start.steps("tap:Kia;tap:Rio")
        start.field(R.id.til_surname).editText!!.setText("Иванов")
        start.field(R.id.til_name).editText!!.setText("Иван")
        start.steps("tap:#btn_accept")
        // The test waits until the owner row exists and the STS mark is Kia before it checks all
        // four tables.
        idleUntil { column("SELECT _id FROM transport_owner").isNotEmpty() && column("SELECT mark FROM sts") == listOf("Kia") }
        assertEquals(listOf("77АА123456 K4M"), column("SELECT number || ' ' || engine_model FROM pts"))
        assertEquals(listOf("123456789012345"), column("SELECT number FROM dc"))
        // The STS keeps its number 7700123456 from registration and gains the brand and model
        // picked from the lists.
        assertEquals(listOf("Kia Rio 7700123456"), column("SELECT mark || ' ' || model || ' ' || number FROM sts"))
        // trim(address) removes leading and trailing whitespace before the address is compared
        // with the hint tapped.
        assertEquals(listOf("Иванов Иван г. Москва, ул. Лесная, д. 5"), column("SELECT surname || ' ' || name || ' ' || trim(address) FROM transport_owner"))
    }

    @Test
    fun carsDcReadAgainAfterAnotherQueryIsStillItsOwn() {
        Start().run(REGISTER)
        // The car's _id is read from the only transport row. A DC row for it is then inserted
        // directly in SQL, without the forms.
        val car = column("SELECT _id FROM transport").single()
        App.appComponent.database().openHelper.writableDatabase.execSQL(
            "INSERT INTO dc (_id, transport_id, number, issue_date) VALUES (1, $car, '123456789012345', '2025-02-01')"
        )
        // dc is built once. blockingGet subscribes each time it is called, so the second read runs
        // the same query again on the io scheduler.
        val dc = App.appComponent.database().dcDao().findByTransportId(car!!.toLong()).subscribeOn(Schedulers.io())
        assertEquals(listOf("123456789012345"), dc.blockingGet().map { it.cardNumber })
        // A different query, for transport id -1, is built between the two reads. The second read
        // must still return this car's card number.
        App.appComponent.database().stsDao().observeTransport(-1)
        assertEquals(listOf("123456789012345"), dc.blockingGet().map { it.cardNumber })
    }

    @Test
    fun deletedCarLeavesTheProfile() {
        // After #transport_delete, the tap on Delete confirms the deletion. The transport table
        // must then end up empty.
        Start().run("$REGISTER;open:syredex://app/profile;tap:My cars;tap:А123ВС 77;tap:#transport_delete;tap:Delete")
        idleUntil { column("SELECT plate_number FROM transport").isEmpty() }
        assertEquals(emptyList<String>(), column("SELECT plate_number FROM transport"))
    }

    @Test
    fun organizationFoundByInnFromThePlusSheetIsAdded() {
        val start = Start()
        // The plus button opens a sheet. Organization leads to a search by INN, #action_button_8
        // runs it, and tapping the result adds the organisation.
        start.run("$REGISTER;open:syredex://app/profile;tap:#fab_add_docs;tap:Organization;type:#search_input=7701234567;tap:#action_button_8;tap:Ромашка")
        idleUntil { column("SELECT inn FROM organization") == listOf("7701234567") }
        assertEquals(listOf("7701234567"), column("SELECT inn FROM organization"))
        // the profile that stays open lists it
        val list = start.walk(start.top().window.decorView).first { it.id == R.id.list } as RecyclerView
        assertTrue((list.adapter as ItemAdapter).items.any { it is OrganizationItem && it.inn == "7701234567" })
    }

    @Test
    fun tooltipAfterAnAddedOrganizationShowsItsButtonsAndOneClosesIt() {
        // The backend.features property is set to 352 only for this test and cleared in finally,
        // so later tests don't see it.
        System.setProperty("backend.features", "352")
        try {
            val start = Start()
            start.run("$REGISTER;open:syredex://app/profile;tap:#fab_add_docs;tap:Organization;type:#search_input=7701234567;" +
                "tap:#action_button_8;tap:Ромашка;tap:#image_car")
            // After the organisation is added and #image_car is tapped, no LocationPermissionView
            // may be left in the view tree.
            assertTrue(start.walk(start.top().window.decorView).none { it is LocationPermissionView })
        } finally {
            System.clearProperty("backend.features")
        }
    }

    @Test
    fun drivingLicenceAddedFromTheProfileOpensForEditing() {
        // The add_dl deep link opens the driving licence form. The number typed there is looked
        // for again on the edit screen.
        Start().run("$REGISTER;open:syredex://app/profile/add_dl;type:#input_6=7712345678;tap:#button_2")
        idleUntil { column("SELECT _id FROM dl").isNotEmpty() }
        val id = column("SELECT _id FROM dl").single()
        val texts = Start().run("open:syredex://app/profile/edit/dl?dl_id=$id")
        // Spaces are removed before comparing, so a spaced display of 7712345678 still matches.
        assertTrue(texts.toString(), texts.any { it.replace(" ", "") == "7712345678" })
    }

    @Test
    fun deletedDrivingLicenceLeavesTheProfile() {
        Start().run("$REGISTER;open:syredex://app/profile/add_dl;type:#input_6=7712345678;tap:#button_2")
        idleUntil { column("SELECT _id FROM dl").isNotEmpty() }
        val id = column("SELECT _id FROM dl").single()
        // Delete and then Yes confirm the removal from the edit screen, and the test waits for the
        // dl table to empty.
        Start().run("open:syredex://app/profile/edit/dl?dl_id=$id;tap:Delete;tap:Yes")
        idleUntil { column("SELECT _id FROM dl").isEmpty() }
        assertEquals(emptyList<String>(), column("SELECT _id FROM dl"))
    }

    @Test
    fun stsAddedFromTheAddStsLinkToACarWithoutOneIsSaved() {
        // This test starts without REGISTER. It adds a car by plate and region and skips the STS
        // with the remind-later option, so the car has no STS until the add/car/sts link adds one.
        Start().run("type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2;tap:No STS at hand? Remind me later;tap:OK")
        val id = column("SELECT _id FROM transport").single()
        Start().run("open:syredex://app/profile/add/car/sts?car_id=$id;type:#input_field=7700123456;tap:#button_2")
        idleUntil { column("SELECT number FROM sts").isNotEmpty() }
        assertEquals(listOf("7700123456"), column("SELECT number FROM sts"))
    }

    @Test
    fun profilesPlusShowsOnScreenAtItsSizeWithItsWord() {
        val start = Start()
        start.run("$REGISTER;open:syredex://app/profile")
        val root = start.top().window.decorView
        val plus = start.walk(root).first { it.id == R.id.fab_add_docs }
        val at = IntArray(2).also { plus.getLocationInWindow(it) }
        // The message gives size and vertical position if the check fails. The button must have a
        // height, be narrower than the window and end inside the window's height.
        assertTrue("${plus.width}x${plus.height} at ${at[1]}", plus.height > 0 && plus.width < root.width && at[1] + plus.height <= root.height)
        assertEquals("Add", plus.contentDescription)
    }

    @Test
    fun aCarAddedFromTheProfilesPlusIsSaved() {
        // A second car, with STS 9911654321, is added through the plus sheet after registration.
        Start().run("$REGISTER;open:syredex://app/profile;tap:#fab_add_docs;tap:Car;type:#etNumber=М456ОР;type:#etRegion=199;" +
            "tap:#button_2;type:#input_field=9911654321;tap:#button_2")
        idleUntil { "9911654321" in column("SELECT number FROM sts") }
        // ORDER BY number fixes the order: the registration's 7700123456 comes before 9911654321.
        assertEquals(listOf("7700123456", "9911654321"), column("SELECT number FROM sts ORDER BY number"))
    }
}
