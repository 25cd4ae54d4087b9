/*
 * Dagger module that builds the app's shared singletons. One OkHttp client backs two Retrofit APIs
 * and the Picasso image loader. One Moshi instance goes to the Retrofit converters, the Room
 * migrations, MoshiInterceptor and LoggingInterceptor. Because the HTTP client takes the database,
 * Dagger must build Moshi first, then the database, then the client, and only then the APIs and
 * Picasso. Base URLs can be replaced at runtime through JVM system properties, and TLS setup
 * depends on the build flavor.
 */
package app.di

import api2.ApiService
import api2.AutoPaymentApi
import api2.TrustAllManager
import app.cache.CacheGroup
import app.common.FlavorProvider
import app.common.GooglePayHelper
import com.google.android.gms.wallet.PaymentsClient
import app.core.CrashlyticsLogger
import app.core.PreferencesManager
import app.core.UserInfoRepository
import app.database.migrations.DocumentsSnilsMigration
import app.database.migrations.FeatureConfigMigration
import app.database.migrations.FineMigration
import app.database.migrations.FinesAccrualAmountMigration
import app.database.migrations.FinesDisputeWidgetsMigration
import app.database.migrations.FinesInnHashMigration
import app.database.migrations.FinesOrdersLinkIdsMigration
import app.database.migrations.Migration10To11
import app.database.migrations.Migration11To12
import app.database.migrations.Migration12To13
import app.database.migrations.Migration13To14
import app.database.migrations.Migration14To15
import app.database.migrations.Migration3To4
import app.database.migrations.Migration4To5
import app.database.migrations.Migration5To6
import app.database.migrations.Migration6To7
import app.database.migrations.Migration8To9
import app.database.migrations.Migration9To10
import app.database.migrations.OrdersNewOrderMigration
import app.database.migrations.OrdersTableMigration
import app.database.migrations.GalmelorPoliciesMigration
import app.database.migrations.PopupsTablesMigration
import app.database.migrations.StsErrorFlagMigration
import app.database.migrations.StsOrganizationMigration
import app.database.migrations.TaxGroupNameMigration
import app.database.migrations.TaxParentIdMigration
import app.database.migrations.TaxPartialPaymentMigration
import app.database.migrations.TaxPositionMigration
import app.database.migrations.TaxServiceFlagMigration
import app.database.migrations.TaxesClearMigration
import app.database.migrations.TaxesTableRecreateMigration
import app.database.migrations.TaxesTableRecreateWithParentMigration
import app.database.migrations.TaxesUnitedTableMigration
import app.feed.FlagHolder
import app.mapping.ResultCallAdapterFactory
import either.Either
import either.EitherFactory
import interceptors.HttpInterceptor
import interceptors.MoshiInterceptor
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.entity.Status
import ru.syredex.android.carbox.meldetro.entity.history.HistoryPayment
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.migrations.Migration1To2
import ru.syredex.android.common.entities.Document
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.network.adapter.PopupAdapterFactory
import ru.syredex.android.common.network.adapter.PopupContentAdapterFactory
import ru.syredex.android.common.network.adapter.PopupItemAdapterFactory
import ru.syredex.android.common.network.adapter.WidgetAdapterFactory
import ru.syredex.android.common.network.interceptors.LoggingInterceptor
import ru.syredex.android.common.network.response.NdflkaRegisterUserResponse
import ru.syredex.android.common.network.response.UserTransferStatusResponse
import ru.syredex.android.common.serializers.AnyBooleanAdapter
import ru.syredex.android.common.serializers.AnyStringAdapter
import ru.syredex.android.common.serializers.BigDecimalAdapter
import ru.syredex.android.common.serializers.CoordinatesAdapter
import ru.syredex.android.common.serializers.DateTimeAdapter
import ru.syredex.android.common.serializers.NullToEmptyStringAdapter
import ru.syredex.android.common.serializers.NullToLongAdapter
import ru.syredex.android.common.serializers.StringToLongAdapter
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.payment.entities.PaymentStatusResponse
import ru.syredex.android.payment.entities.PaymentTokenResponse
import ru.syredex.android.taxes.entities.TaxDetail
import ru.syredex.android.taxes.entities.TaxPayInfo
import ru.syredex.android.taxes.entities.TaxPaymentFlow
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import navigation.RouterHolder
import navigation.Router
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.moshi.MoshiConverterFactory
import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import okhttp3.Cache
import okhttp3.OkHttpClient

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideApi(httpClient: OkHttpClient, moshi: Moshi): AutoPaymentApi {
        // The base URL comes from the "autopayment.url" system property and falls back to the
        // literal default when that property is unset. createAsync makes the Rx calls use OkHttp's
        // asynchronous enqueue, so subscribing does not block the calling thread.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("autopayment.url", "https://payment.vendor.example/"))
            .client(httpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()
            .create(AutoPaymentApi::class.java)
    }

    @Provides
    @Singleton
    fun provideMeldetroApi(httpClient: OkHttpClient, moshi: Moshi): ApiService {
        // Retrofit tries converter factories in the order they are added, so the scalars converter
        // takes String and primitive bodies before Moshi sees them. Call adapters are also tried
        // in order: Rx return types go to RxJava2CallAdapterFactory, and any other type is then
        // offered to ResultCallAdapterFactory.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://api.vendor.example/105/api/"))
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addCallAdapterFactory(ResultCallAdapterFactory(Either::class.java, EitherFactory(), 1))
            .build()
            .create(ApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideCicerone(): RouterHolder {
        // Because the holder is a singleton, provideRouter and every other injector of
        // RouterHolder share the same router.
        return RouterHolder.createDefault()
    }

    @Provides
    @Singleton
    fun provideRouter(cicerone: RouterHolder): Router {
        // The cast is unchecked at compile time, so injection fails with ClassCastException if the
        // holder's router is not a Router.
        return cicerone.router as Router
    }

    @Provides
    @Singleton
    fun provideDatabase(context: Context, moshi: Moshi, preferencesManager: PreferencesManager): Database {
        // Room chooses a chain of these migrations by their start and end versions when it opens
        // an older database file. Only Migration1To2 and FineMigration take arguments: both get
        // PreferencesManager, and Migration1To2 also gets Moshi. The journal mode is fixed to
        // TRUNCATE instead of Room's automatic choice.
        return Room.databaseBuilder(context, Database::class.java, "vendor.db")
            .addMigrations(
                Migration1To2(preferencesManager, moshi),
                OrdersTableMigration(),
                Migration3To4(),
                Migration4To5(),
                Migration5To6(),
                Migration6To7(),
                FineMigration(preferencesManager),
                Migration8To9(),
                Migration9To10(),
                Migration10To11(),
                Migration11To12(),
                Migration12To13(),
                Migration13To14(),
                Migration14To15(),
                TaxPartialPaymentMigration(),
                TaxesTableRecreateMigration(),
                TaxPositionMigration(),
                TaxParentIdMigration(),
                TaxesTableRecreateWithParentMigration(),
                OrdersNewOrderMigration(),
                DocumentsSnilsMigration(),
                StsErrorFlagMigration(),
                FinesAccrualAmountMigration(),
                FinesInnHashMigration(),
                PopupsTablesMigration(),
                TaxServiceFlagMigration(),
                StsOrganizationMigration(),
                TaxesClearMigration(),
                GalmelorPoliciesMigration(),
                FinesDisputeWidgetsMigration(),
                FinesOrdersLinkIdsMigration(),
                TaxesUnitedTableMigration(),
                TaxGroupNameMigration(),
                FeatureConfigMigration(),
            )
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            .addCallback(object : RoomDatabase.Callback() {
                // onCreate fires only when Room creates the database file from scratch, never when
                // it migrates an existing file. So this path runs migrateLegacyUser on newly
                // created databases only.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    Migration1To2.migrateLegacyUser(db, preferencesManager, moshi)
                }
            })
            .build()
    }

    @Provides
    @Singleton
    fun provideHttpClient(
        httpInterceptor: HttpInterceptor,
        database: Database,
        moshi: Moshi,
        flavorProvider: FlavorProvider,
    ): OkHttpClient {
        // Application interceptors run in the order they are added: HttpInterceptor, then
        // MoshiInterceptor, then HttpLoggingInterceptor, with LoggingInterceptor last. Each one
        // sees the request as changed by those before it. The read timeout is 70 s and the connect
        // timeout 15 s. HttpLoggingInterceptor is set to Level.NONE, so it logs nothing. The
        // database parameter exists only for LoggingInterceptor.
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(70, TimeUnit.SECONDS)
            .applyTrustAllSsl(flavorProvider)
            .addInterceptor(httpInterceptor)
            .addInterceptor(MoshiInterceptor(moshi))
            .addInterceptor(HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.NONE))
            .addInterceptor(LoggingInterceptor(database, moshi))
            .build()
    }

    @Provides
    @Singleton
    fun provideHttpInterceptor(context: Context, userController: UserInfoRepository): HttpInterceptor {
        // ANDROID_ID is read once because this provider is a singleton. A null result is turned
        // into an empty string, so HttpInterceptor always receives a non-null value.
        val duid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return HttpInterceptor(userController, duid)
    }

    @Provides
    @Singleton
    fun provideAdapterFactory(): CacheGroup {
        // A single CacheGroup instance is shared by every injector.
        return CacheGroup()
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // Moshi asks its adapters and factories in the order they were added and uses the first
        // one that handles a type. The reflective KotlinJsonAdapterFactory is added last, so every
        // custom adapter above takes precedence and it only serves as the fallback for remaining
        // Kotlin classes. Moving it earlier could let it claim types that the custom adapters are
        // meant to handle.
        return Moshi.Builder()
            .add(BigDecimalAdapter)
            .add(NullToEmptyStringAdapter())
            .add(StringToLongAdapter())
            .add(NullToLongAdapter())
            .add(AnyStringAdapter())
            .add(WidgetAdapterFactory.create())
            .add(PopupItemAdapterFactory.create())
            .add(PopupAdapterFactory.create())
            .add(PopupContentAdapterFactory.create())
            .add(AnyBooleanAdapter())
            .add(DateTimeAdapter())
            .add(CoordinatesAdapter())
            .add(Policy.StatusAdapter())
            .add(PaymentStatusResponse.PaymentStatusAdapter())
            .add(PaymentTokenResponse.TokenAdapter())
            .add(UserTransferStatusResponse.UserTransferStatusAdapter())
            .add(AutoPayment.AutoPaymentAmountAdapter())
            .add(AutoPayment.StatusAdapter())
            .add(Tax.Status.Adapter())
            .add(Tax.Type.Adapter())
            .add(Tax.FoundByType.Adapter())
            .add(TaxDetail.Type.Adapter())
            .add(TaxPayInfo.PayStatus.Adapter())
            .add(TaxPaymentFlow.Name.Adapter())
            .add(Document.Type.Adapter())
            .add(WidgetText.FontStyle.Adapter())
            .add(Tax.Document.Type.Adapter())
            .add(NdflkaRegisterUserResponse.NdflkaError.FieldName.Adapter())
            .add(Status.Adapter())
            .add(MeldetroPaymentType.Method.Adapter())
            .add(HistoryPayment.Type.Adapter())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    @Provides
    @Singleton
    fun provideGooglePayClient(context: Context, googlePaymentUtils: GooglePayHelper): PaymentsClient {
        // GooglePayHelper builds the client, and as a singleton it is created only once with the
        // injected context.
        return googlePaymentUtils.createPaymentsClient(context)
    }

    @Provides
    @Singleton
    fun providePicasso(
        context: Context,
        okHttpClient: OkHttpClient,
        crashlyticsManager: CrashlyticsLogger,
    ): Picasso {
        // Image loading reuses the API client without its interceptors and with its own disk cache
        val builder = okHttpClient.newBuilder()
        // interceptors() is the mutable list of the copied builder, so clearing it removes the
        // application interceptors for image requests only. The injected client keeps its own
        // interceptors, while network interceptors, timeouts and the SSL setup carry over to the
        // copy.
        builder.interceptors().clear()
        // The image disk cache holds up to 256 * 1024 * 1024 = 268,435,456 bytes (256 MiB) in the
        // app cache directory.
        builder.cache(Cache(context.cacheDir, (256 * 1024 * 1024).toLong()))
        val httpClient = builder.build()
        val picasso = Picasso.Builder(context)
            .downloader(OkHttp3Downloader(httpClient))
            .build()
        // Picasso accepts a global singleton only once and throws IllegalStateException on a
        // second call. Here that exception is logged instead of rethrown, and the injected
        // instance is returned either way. In that case Picasso.get() can return a different
        // instance than the one injected.
        try {
            Picasso.setSingletonInstance(picasso)
        } catch (e: IllegalStateException) {
            crashlyticsManager.logException(e)
        }
        return picasso
    }

    @Provides
    fun provideResources(context: Context): Resources {
        return context.resources
    }

    @Provides
    @Singleton
    fun provideSaService(): FlagHolder {
        // One FlagHolder instance is shared by every injector.
        return FlagHolder()
    }

    // Trusts every server certificate when the flavor asks for it
    private fun OkHttpClient.Builder.applyTrustAllSsl(flavorProvider: FlavorProvider) : OkHttpClient.Builder {
        // Only the debug flavor replaces the socket factory. Every other flavor leaves the builder
        // unchanged and keeps the platform's default trust. Returning this keeps the builder chain
        // in provideHttpClient going in both cases.
        if (flavorProvider.isDebug) {
            val trustManager = TrustAllManager()
            val sslContext = SSLContext.getInstance("SSL")
            // Passing null key managers and a null SecureRandom makes init use the defaults.
            // OkHttp requires the same X509TrustManager to be passed alongside the factory, which
            // is why trustManager is given twice.
            sslContext.init(null, arrayOf(trustManager), null)
            val sslSocketFactory = sslContext.socketFactory
            sslSocketFactory(sslSocketFactory, trustManager)
        }
        return this
    }

    companion object
}
