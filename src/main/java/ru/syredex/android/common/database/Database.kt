package ru.syredex.android.common.database

import androidx.room.RoomDatabase
import app.custompopup.DcDao
import document.DocumentDao
import driverlicense.DriverLicenseDao
import app.featureconfig.FeatureConfigDao
import fine.dao.FineDao
import gisgmp.GisGmpDao
import app.hash.HashDao
import inn.InnDao
import app.log.LogDao
import notification.NotificationDao
import order.OrderDao
import organization.OrganizationDao
import galmelor.GalmelorDao
import owner.OwnerDao
import passport.PassportDao
import policy.PolicyDao
import popup.PopupDao
import profile.ProfileDao
import pts.PtsDao
import screenwidgets.ScreenWidgetsDao
import snils.SnilsDao
import tax.TaxDao
import taxdocument.TaxDocumentDao
import transport.TransportDao
import app.user.data.UserDao
import app.widget.cache.WidgetDao

/**
 * Room generates the subclass of this class and the body of each abstract accessor below. Each
 * accessor returns the DAO for its own group of tables, so a new DAO needs one more abstract
 * no-argument method here.
 */
abstract class Database : RoomDatabase() {
    abstract fun dcDao(): DcDao
    abstract fun documentDao(): DocumentDao
    abstract fun popupDao(): PopupDao
    abstract fun logDao(): LogDao
    abstract fun notificationDao(): NotificationDao
    abstract fun orderDao(): OrderDao
    abstract fun driverLicenseDao(): DriverLicenseDao
    abstract fun organizationDao(): OrganizationDao
    abstract fun galmelorDao(): GalmelorDao
    abstract fun ownerDao(): OwnerDao
    abstract fun passportDao(): PassportDao
    abstract fun featureConfigDao(): FeatureConfigDao
    abstract fun fineDao(): FineDao
    abstract fun ptsDao(): PtsDao
    abstract fun screenWidgetsDao(): ScreenWidgetsDao
    abstract fun gisGmpDao(): GisGmpDao
    abstract fun profileDao(): ProfileDao
    abstract fun hashDao(): HashDao
    abstract fun innDao(): InnDao
    abstract fun snilsDao(): SnilsDao
    abstract fun taxDao(): TaxDao
    abstract fun taxDocumentDao(): TaxDocumentDao
    abstract fun policyDao(): PolicyDao
    abstract fun transportDao(): TransportDao
    abstract fun userDao(): UserDao
    abstract fun widgetDao(): WidgetDao

    /**
     * Left empty so that other files can declare members on it as extension functions.
     */
    companion object
}
