/*
 * Drives a screen that shows one stored policy and lets the user edit its series, number and
 * expiration date, delete it, and attach photos. onRestoreArguments must run first: it sets
 * vehiclePlate and starts loadPolicy, whose success handler caches the entity, seeds the editable
 * fields from it, renders it and lists its attachments. Each field change updates the matching
 * field and re-checks whether the save button should show against the cached policy. onSubmit
 * validates all three inputs and sends an edit, then reloads the policy. Photos flow from
 * createImageChooser, which pre-creates a cache file for camera apps, to onActivityResult, which
 * copies a picked image or discards that file and then refreshes the attachment list.
 */
package ru.syredex.android.galmelor.policy.info

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import ui.text.listPhotoFiles
import app.common.DateUtils
import app.common.ignoreError
import app.common.removeWhitespace
import app.galmelor.db.GalmelorPolicyEntity
import galmelor.dialog.PolicyViewObject
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import app.storage.CacheDirectories
import app.policy.ui.AddAttachmentItem
import app.policy.ui.PhotoVO
import app.policy.ui.PolicyView
import app.policy2.PolicyByIdLoader
import app.policy3.ifNotBlank
import app.policy3.isNotBlank
import app.policy3.isTenDigitNumber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

@InjectViewState
class GalmelorPolicyInfoPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val getGalmelorPolicyUseCase: PolicyByIdLoader,
    private val deleteGalmelorPolicyUseCase: DeleteGalmelorPolicyUseCase,
    private val editGalmelorPolicyUseCase: EditGalmelorPolicyUseCase,
    private val filesProvider: CacheDirectories
) : BasePresenter<PolicyView>() {

    /**
     * Last successfully loaded policy. It stays null until loading succeeds, and while it is null,
     * delete, edit, refresh and photo-file creation all do nothing.
     */
    private var policy: GalmelorPolicyEntity? = null
    /**
     * Target file created when the chooser opens and passed to camera apps as EXTRA_OUTPUT. A
     * gallery pick is copied into it when it exists, and it is deleted when the picker result is
     * not OK.
     */
    private var photoFile: File? = null
    /**
     * Assigned in onRestoreArguments. Reading it earlier throws
     * UninitializedPropertyAccessException. It feeds the delete and edit params and the attachment
     * directory path.
     */
    lateinit var vehiclePlate: String

    /**
     * Current edited values, seeded from the loaded policy and compared against it in
     * updateSaveButton. expirationDate holds epoch milliseconds, not the displayed text.
     */
    private var series: String? = null
    private var number: String? = null
    private var expirationDate: Long? = null

    fun onBackClick() {
        viewState.navigateBack()
    }

    fun onDeletePolicyClick() {
        viewState.openDeletePolicyDialog()
    }

    fun onNumberChanged(text: String) {
        this.number = text
        // Closes the keyboard once ten characters are typed, matching the ten-digit check in
        // validateNumber.
        if (text.length >= 10) viewState.hideKeyboard()
        updateSaveButton()
    }

    fun onCameraPermissionDenied() {
        viewState.showPermissionDeniedError()
    }

    fun onCameraPermissionDeniedForever() {
        viewState.showPermissionDeniedDialog()
    }

    fun onTakePhotoClick() {
        viewState.openChooser(createImageChooser())
    }

    /**
     * The add tile asks for camera permission before the chooser can open. A photo opens the
     * viewer, and any other item type is ignored.
     */
    fun onItemClick(item: Any, bundle: Bundle) {
        when (item) {
            is AddAttachmentItem -> viewState.requestPermission()
            is PhotoVO -> showAttachment(item)
        }
    }

    fun onEndDateClick() {
        viewState.showCalendar()
    }

    fun onSeriesClick() {
        viewState.showSeriesPopup()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only request code 2 is routed to photo handling. Results for other codes are
            // dropped.
            2 -> handlePhotoResult(resultCode, data)
        }
    }

    fun onSubmit(series: String, number: String, expirationDate: String) {
        // Uses the non-short-circuit `and`, so all three validators run and every invalid field
        // shows its error at once, not just the first one.
        if (validateSeries(series) and validateNumber(number) and validateExpirationDate(expirationDate)) {
            editPolicy(series, number, expirationDate)
        }
    }

    fun onSeriesChanged(series: String) {
        this.series = series
        updateSaveButton()
    }

    fun onToSettingsClick() {
        viewState.openAppSettings()
    }

    fun onRefresh() {
        policy?.let {
            showAttachments(it)
        }
    }

    fun onRestoreArguments(arguments: Bundle) {
        // A missing id reads as 0, and a missing plate becomes an empty string, which then also
        // names the attachment directory.
        val id = arguments.getLong("argument_policy_id")
        vehiclePlate = arguments.getString("argument_vehicle_plate").orEmpty()
        loadPolicy(id)
    }

    fun onExpirationDateSelected(date: Long) {
        expirationDate = date
        // The millis are shown in the dd.MM.yyyy pattern, the same pattern editPolicy parses back.
        viewState.showEndDate(DateUtils.formatMillis(date, EXPIRATION_DATE_FORMAT))
        updateSaveButton()
    }

    fun onDeleteClick() {
        policy?.let { policy ->
            val params = DeleteGalmelorPolicyUseCase.Params(
                policyId = policy.id,
                vehiclePlate = vehiclePlate,
                series = policy.series,
                number = policy.number
            )

            // Only completion is handled here. On success the screen closes with a result.
            deleteGalmelorPolicyUseCase.subscribeObjectCompletableBuilder(params) {
                setOnComplete {
                    viewState.navigateBackWithResult()
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        trackScreenView()
    }

    private fun editPolicy(series: String, number: String, expirationDate: String) {
        policy?.let { galmelorPolicy ->
            val params = EditGalmelorPolicyUseCase.Params(
                vehiclePlate = vehiclePlate.removeWhitespace(),
                oldPolicy = galmelorPolicy,
                newSeries = series,
                newNumber = number,
                newExpirationDate = DateUtils.parseDate(expirationDate, EXPIRATION_DATE_FORMAT)?.time ?: 0
            )

            editGalmelorPolicyUseCase.subscribeObjectCompletableBuilder(params) {
                setOnComplete {
                    // The save button is hidden first. The reload then resets the fields and the
                    // comparison baseline to the stored values.
                    viewState.setSaveBtnVisibility(false)
                    loadPolicy(galmelorPolicy.id)
                }
            }
        }
    }

    private fun loadPolicy(policyId: Long) {
        getGalmelorPolicyUseCase.subscribeObjectSingleBuilder(policyId) {
            setOnStart(false)

            setOnSuccess(false) { loaded ->
                val policyEntity = loaded as GalmelorPolicyEntity
                policy = policyEntity
                // Resetting the fields to the entity's values makes updateSaveButton see no
                // pending change.
                series = policyEntity.series
                number = policyEntity.number
                expirationDate = policyEntity.expirationDate

                viewState.showPolicy(
                    PolicyViewObject(
                        series = policyEntity.series,
                        number = policyEntity.number,
                        endDate = policyEntity.expirationDate?.let { date -> DateUtils.formatMillis(date, EXPIRATION_DATE_FORMAT) },
                        isOriginal = policyEntity.status != null,
                        isEditable = GalmelorPolicyKind.fromValue(policyEntity.source) != GalmelorPolicyKind.RSA
                    )
                )

                showAttachments(policyEntity)
            }

            // On failure the content view is restored and the error is passed to ignoreError, with
            // no message shown.
            setOnError(false) {
                viewState.showContent()
                it.ignoreError()
            }
        }
    }

    private fun validateExpirationDate(expirationTime: String): Boolean {
        return expirationTime.ifNotBlank {
            viewState.showPolicyExpirationError(context.getString(R.string.validation_policy_expiration_date_error))
        }
    }

    private fun validateNumber(number: String): Boolean {
        // A blank number and a wrong-length number get different messages.
        return number.isTenDigitNumber(
            onBlank = {
                viewState.showPolicyNumberError(context.getString(R.string.validation_policy_number_error_empty))
            },
            onError = {
                viewState.showPolicyNumberError(context.getString(R.string.validation_policy_number_error_length))
            }
        )
    }

    private fun validateSeries(series: String): Boolean {
        return series.isNotBlank {
            viewState.showPolicySeriesError(context.getString(R.string.validation_policy_series_error))
        }
    }

    private fun showError() {
        viewState.showError(Bundle().apply { putString("error_message", context.getString(R.string.error_message)) })
    }

    private fun handlePhotoResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                try {
                    // When the result carries no Uri, nothing is copied. A camera app given
                    // EXTRA_OUTPUT writes straight into photoFile.
                    data?.data?.let { selectedImage ->
                        copyPhotoFromUri(context, filesProvider, selectedImage)
                    }
                } catch (throwable: Throwable) {
                    // Any failure, including FileNotFoundException from opening the Uri, ends in
                    // the generic error dialog.
                    throwable.ignoreError()

                    showError()
                }
            }
            else -> {

                // A cancelled pick removes the empty placeholder made by createImageChooser.
                photoFile?.delete()

            }
        }

        // The list is refreshed in both branches, so a newly written file appears.
        policy?.let {
            showAttachments(it)
        }
    }

    @Throws(FileNotFoundException::class)
    private fun copyPhotoFromUri(context: Context, cacheDirectories: CacheDirectories, uri: Uri): File? {
        // For content Uris the extension comes from the resolver's MIME type, for example
        // image/png gives png. An unknown type gives an empty extension.
        val extension = if (uri.scheme == "content") {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)).orEmpty()
        } else {
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path.orEmpty())).toString())
        }

        // When no file can be made (no policy or an IOException), the stream is still opened and
        // closed but nothing is written and null is returned.
        val photo = photoFile ?: createPhotoFile(cacheDirectories, extension)
        context.contentResolver.openInputStream(uri)?.use { input ->
            photo?.let {
                FileOutputStream(it).use { output -> input.copyTo(output) }
            }
        }

        return photo
    }

    /**
     * Builds a per-policy directory from plate, series and number, creates it if missing, and then
     * creates an empty file named by a random UUID plus the extension. An empty extension leaves
     * the name ending in a dot.
     */
    private fun createPhotoFile(cacheDirectories: CacheDirectories, extension: String): File? {
        return try {
            val policy = policy
            if (policy != null) {
                cacheDirectories.getNamedFile(vehiclePlate, policy.series, policy.number)
                    .apply {
                        if (!exists()) {
                            mkdirs()
                        }
                    }
                    .let { File(it, "${UUID.randomUUID()}.$extension") }
                    .apply { createNewFile() }
            } else {
                null
            }
        } catch (_: IOException) {
            null
        }
    }

    private fun showAttachment(photo: PhotoVO) {
        viewState.showPhoto(photo)
    }

    private fun showAttachments(policy: GalmelorPolicyEntity) {
        // A remote preview, when present, comes first, followed by local files for this plate and
        // policy.
        ArrayList<Any>().apply {
            policy.previewUrl?.let {
                add(PhotoVO(previewUrl = it, downloadUrl = policy.downloadUrl))
            }

            addAll(policy.listPhotoFiles(context, vehiclePlate).map { PhotoVO(file = it) })
        }.run {
            prepareItems(this).let(viewState::showPhotoItems)
        }
    }

    // The "add attachment" tile is shown only while fewer than four attachments exist.
    private fun prepareItems(attachments: List<Any>): List<Any> {
        // For example, three photos give four items including the tile, while four photos give
        // exactly four items.
        return if (attachments.size < 4) {
            attachments + AddAttachmentItem
        } else {
            attachments
        }
    }

    private fun createImageChooser(): Intent {
        // Created before the chooser so camera apps have a destination. Without a loaded policy it
        // is null, and the camera intents carry a null output Uri.
        photoFile = createPhotoFile(filesProvider, "jpg")

        var photoUri: Uri? = null
        if (photoFile != null) {
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            val authority = context.applicationContext.packageName + ".fileProvider"
            photoUri = FileProvider.getUriForFile(context, authority, photoFile!!)
        }

        // One explicit capture intent per camera app, offered next to the gallery picker.
        val cameraIntents = ArrayList<Intent>()
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val listCam = context.packageManager.queryIntentActivities(captureIntent, 0)
        for (res in listCam) {
            val intent = Intent(captureIntent)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(res.activityInfo.packageName)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            // The write grant lets the camera app write into the provider Uri it was given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            cameraIntents.add(intent)
        }
        // The gallery intent is the chooser's main target, and the camera intents are added as
        // extra initial options.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        val chooser = Intent.createChooser(intent, context.getString(R.string.take_photo))
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())
        return chooser
    }

    private fun updateSaveButton() {
        // The button shows if any field differs from the loaded policy. Typing a number back to
        // its stored value hides it again. Before loading, the fields are compared with null.
        val saveBtnVisibility = series != policy?.series || number != policy?.number ||
            expirationDate != policy?.expirationDate
        viewState.setSaveBtnVisibility(saveBtnVisibility)
    }

    private fun trackScreenView() {
        analyticsManager.trackScreen(R.string.insurance_info_screen)
    }

    companion object {
        /**
         * Shared by display and parsing so the end date round-trips between text and millis.
         */
        private const val EXPIRATION_DATE_FORMAT = "dd.MM.yyyy"
    }
}
