package image.url

class DivkitAssetResolver : StringTransformer {
    override fun transform(imageUrl: String): String {
        return if (imageUrl.contains("divkit-asset")) {
            val path = imageUrl.removePrefix("divkit-asset://")
            "file:///android_asset/divkit/$path"
        } else imageUrl
    }
}
