/*
 * Holds the arguments of a document screen and decides what the WebView2 view loads. A non-blank
 * URL from the arguments is loaded directly. Otherwise the document type is sent to
 * DocumentInteractor and the URL it returns is loaded. readArguments must run before the first
 * view attach, because onFirstViewAttach reads the stored fields.
 */
package ru.syredex.android.document

import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import app.web2.WebView2

class DocumentPresenter(
    private val getDocumentUrlUseCase: DocumentInteractor,
    private val analyticsManager: AnalyticsTracker,
) : BasePresenter<WebView2>() {

    private var url: String? = null
    private var type: Type? = null
    private var title = ""

    private fun trackScreenView() {
        analyticsManager.trackScreen(R.string.analytic_screen_view_document)
    }

    /**
     * hasLoading is the WebView's canGoBack value, passed in by the fragment.
     */
    fun onLoadingChanged(hasLoading: Boolean) {
        if (hasLoading) {
            viewState.goBack()
        } else {
            viewState.closeScreen()
        }
    }

    fun onPageLoaded() {
        viewState.showContent()
    }

    fun readArguments(arguments: Bundle) {
        // From API 33 the typed getParcelable is used. The older path casts with as?, so a stored
        // value of any other type yields null.
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable<Type>(DocumentFragment.EXTRA_TYPE, Type::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(DocumentFragment.EXTRA_TYPE) as? Type
        }
        title = arguments.getString(DocumentFragment.EXTRA_TITLE, "")
        url = arguments.getString(DocumentFragment.EXTRA_URL, null)
    }

    override fun onFirstViewAttach() {
        viewState.setTitle(title)

        val urlValue = url
        if (!urlValue.isNullOrBlank()) {
            viewState.loadUrl(urlValue)
        } else {
            // Reached when url is null or blank. If type is also null this throws
            // IllegalArgumentException, for example with an empty arguments bundle.
            val typeValue = requireNotNull(type) { "if url is empty type is required" }
            getDocumentUrlUseCase.subscribeObjectSingleBuilder(typeValue) {
                setOnSuccess { viewState.loadUrl(it as String) }
            }
        }
        trackScreenView()
    }

    enum class Type : Parcelable {
        OFFER,
        PRIVACY_POLICY,
        PERSONAL_DATA_POLICY,
        MELDETRO_OFFER,
        MELDETRO_GAS_FILLING_RULES,
        MELDETRO_DISCOUNT_RULES,
        PERSONAL_DATA_AGREEMENT,
        YANDEX_MAP_TERMS_OF_USE;

        override fun describeContents(): Int = 0

        /**
         * The enum travels as its constant name and is rebuilt with valueOf, which throws for a
         * name this enum does not declare.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class TypeCreator : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = TypeCreator()
        }
    }

}
