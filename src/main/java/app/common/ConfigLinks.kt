package app.common

import app.config.ScreenConfigSource
import kotlinx.coroutines.flow.firstOrNull
import ru.syredex.android.common.entities.featureconfigs.AppConfig

/**
 * The url of the link with this id in the config the flow holds now; null when there is no config
 * or no such link.
 */
suspend fun ScreenConfigSource.findLinkUrl(linkId: String?): String? =
    (configFlow.firstOrNull() as AppConfig?)?.links?.firstOrNull { it.linkId == linkId }?.url

/**
 * The url of the link with this id in the loaded config; throws NoSuchElementException when the
 * links hold no such id, null when the config has no links.
 */
fun ScreenConfigSource.findLinkUrlOrThrow(linkId: String?): String? =
    appConfig.links?.first { it.linkId == linkId }?.url
