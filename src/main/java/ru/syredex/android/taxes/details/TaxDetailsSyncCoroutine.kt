/*
 * Loads the widgets for the TAX_DETAILS screen through widgetsByScreenManager.
 */
package ru.syredex.android.taxes.details

import app.loaders.WidgetsLoader

internal suspend fun TaxDetailsPresenter.sync() =
  widgetsByScreenManager.loadWidgets(WidgetsLoader.LoadParams(WidgetsLoader.Screen.TAX_DETAILS))
