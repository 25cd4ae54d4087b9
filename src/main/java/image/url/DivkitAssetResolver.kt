package image.url

class DivkitAssetResolver : StringTransformer {
    override fun transform(imageUrl: String): String {
        return if (imageUrl.startsWith("divkit-asset://")) {
            val path = imageUrl.removePrefix("divkit-asset://")
            "file:///android_asset/divkit/$path"
        } else imageUrl
    }
}
