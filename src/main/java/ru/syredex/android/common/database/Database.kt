/*
 * Declares the app's Room database as an abstract RoomDatabase subclass. Each abstract accessor
 * returns one data-access type. Code holding a Database instance calls an accessor to reach a
 * group of stored data, so each accessor's return type fixes what that caller can query.
 */
package ru.syredex.android.common.database

import androidx.room.RoomDatabase
import app.driverlicense.DriverLicenseRepository
import app.featureconfig.FeatureConfigDao
import app.galmelor.db.GalmelorPolicyRepository
import app.hash.HashDao
import app.inn2.InnRepository
import app.log.LogDao
import app.model2.TransportRepository
import app.order.TaxRepository
import app.organization.OrganizationRepository
import app.owner.TransportCleaner
import app.passport.PtsSynchronizer
import app.passport.data.PassportDataSource
import app.policy4.PolicySyncUseCase
import app.profile.ProfileRepository
import app.profile3.DocumentDao
import app.screens.WidgetsByScreenDao
import app.snils.SnilsRepository
import app.user.data.UserDao
import app.widget.cache.WidgetDao
import fine.dao.FineDao
import tax.TaxDocumentRepository
import taxes.TaxDataSource
import app.custompopup.DcDao
import app.popup.data.PopupDao as DocPopupDao
import popup.storage.PopupDao as ScreenPopupDao
import app.transport4.TransportRepository as StsDao

abstract class Database : RoomDatabase() {
    abstract fun profileDocumentDao(): DocumentDao
    abstract fun driverLicenseDao(): DriverLicenseRepository
    /**
     * DocPopupDao and ScreenPopupDao are import aliases for two different classes that are both
     * named PopupDao, so the two popup accessors return unrelated types.
     */
    abstract fun docPopupDao(): DocPopupDao
    abstract fun featureConfigDao(): FeatureConfigDao
    abstract fun fineDao(): FineDao
    abstract fun taxDao(): TaxDocumentRepository
    abstract fun innDao(): InnRepository
    abstract fun logDao(): LogDao
    abstract fun orderDao(): TaxRepository
    abstract fun snilsDao(): SnilsRepository
    abstract fun galmelorPolicyDao(): GalmelorPolicyRepository
    abstract fun dcDao(): DcDao
    abstract fun policyDao(): PolicySyncUseCase
    /**
     * Returns app.model2.TransportRepository. The stsDao accessor below returns the app.transport4
     * class of the same simple name, which is imported as StsDao.
     */
    abstract fun transportDao(): TransportRepository
    abstract fun hashDao(): HashDao
    abstract fun transportOwnerDao(): TransportCleaner
    abstract fun screenPopupDao(): ScreenPopupDao
    abstract fun ptsDao(): PtsSynchronizer
    abstract fun stsDao(): StsDao
    abstract fun taxUnitedDao(): TaxDataSource
    abstract fun profileDao(): ProfileRepository
    abstract fun passportDao(): PassportDataSource
    abstract fun widgetDao(): WidgetDao
    abstract fun userDao(): UserDao
    abstract fun organizationDao(): OrganizationRepository
    abstract fun widgetsByScreenDao(): WidgetsByScreenDao

    /**
     * The empty companion gives Database.Companion as a receiver for extension functions.
     */
    companion object
}
