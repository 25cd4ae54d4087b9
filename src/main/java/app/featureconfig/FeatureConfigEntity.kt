/*
 * Holds a named feature's config payload, which may be null.
 */
package app.featureconfig

data class FeatureConfigEntity(
    val featureName: String,
    val data: String?
) {
    companion object
}
