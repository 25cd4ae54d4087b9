/*
 * Checks that a photo picked for a car's insurance policy is uploaded and that the photo's menu
 * can delete it again. The test first registers a user and makes a profile and a car through the
 * backend, then stores matching profile, transport and policy rows locally, so the presenter has a
 * policy to load before it is attached. Results are fed in through onActivityResult, and each step
 * is checked on the latest updatePhotos call. In that list a lone ClickItem means no photos yet,
 * and an ImageItem ahead of it is the uploaded photo.
 */
package ru.syredex.android.profile.transport.policy.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.photos.PhotosView
import app.model2.TransportEntity
import app.policy4.PolicyEntity
import app.profile.ProfileEntity
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import list.items.ClickItem
import list.items.ImageItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** The photos of a policy on its edit screen: one picked is uploaded with the policy's id (POST insurance/policy/photo), its menu's delete takes it off (DELETE insurance/policy/photo). */
@RunWith(RobolectricTestRunner::class)
class PolicyEditingPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Starts the backend once for the whole class, before any test runs; every request
            // below is built on Backend.apiUrl().
            backend.Backend.start(0)
        }
    }

    @Test
    fun pickedPhotoIsUploadedAndItsMenuDeletesIt() {
        val user = TestKit.registerUser()
        val api = backend.Backend.apiUrl()
        val profileId = JSONObject(TestKit.call("POST", api + "profile", user, "")).getJSONObject("profile").getLong("id")
        // The plate holds Cyrillic letters, so it is URL-encoded for the form body; the car JSON
        // in the response carries the policy created with it.
        val car = JSONObject(TestKit.call("POST", api + "profile/$profileId/car", user,
            "vehiclePlateNumber=" + URLEncoder.encode("А123ВС", "UTF-8") + "&vehiclePlateRegion=77")).getJSONObject("car")
        val policyId = car.getJSONObject("insurancePolicy").getLong("id")
        // What the profile's sync stores (FinePreloader): the profile, its car, the car's policy.
        val c = App.appComponent()
        val db = c.database()
        runBlocking {
            db.profileDao().saveProfiles(ProfileEntity(profileId))
            // The car's id is both the transport row's id and the policy row's second field, which
            // links the three stored rows to one another.
            db.transportDao().insertTransports(TransportEntity(car.getLong("id"), profileId, "", "А123ВС", "77", 0, false))
            db.policyDao().storePolicies(PolicyEntity(policyId, car.getLong("id"), 1, "ХХХ", "0123456789", "", "", "", "", emptyList()))
        }

        val calls = mutableListOf<Pair<String, List<Any?>>>()
        fun photos() = synchronized(calls) { calls.last { it.first == "updatePhotos" }.second[0] as List<*> }
        // The value under argument_policy_id is the car's id, the same id stored for the transport
        // above, not policyId.
        val p = c.policyEditingPresenter().apply { arguments = bundleOf("argument_policy_id" to car.getLong("id")) }
        p.attachView(TestKit.recordingView<PhotosView>(calls))
        TestKit.idleUntil { synchronized(calls) { calls.any { it.first == "updatePhotos" } } }
        assertEquals(listOf(ClickItem::class), photos().map { it!!::class })

        // A three-byte temp file is enough content for an upload.
        val picked = File.createTempFile("policy", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Request code 2 with RESULT_OK and a file Uri is handed in as a picker result.
        p.onActivityResult(2, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        TestKit.idleUntil { photos().firstOrNull() is ImageItem }
        val image = (photos().first() as ImageItem).image
        assertEquals(listOf(ImageItem::class, ClickItem::class), photos().map { it!!::class })
        // The backend's JSON escapes slashes as \/, so they are unescaped before the uploaded
        // image's URL is searched for in the stored profile; the profile text is the failure
        // message.
        assertTrue(TestKit.get("profile"), image.url in TestKit.get("profile").replace("\\/", "/"))

        // Request code 0 with extra_event 1 and the image's id is the result the photo menu's
        // delete hands back.
        p.onActivityResult(0, Activity.RESULT_OK, Intent().putExtra("extra_event", 1).putExtra("extra_image_id", image.id))
        // A size of 1 means only the ClickItem is left, so the photo is gone from the list.
        TestKit.idleUntil { photos().size == 1 }
        assertEquals(listOf(ClickItem::class), photos().map { it!!::class })
        assertTrue(image.url !in TestKit.get("profile").replace("\\/", "/"))
    }
}
