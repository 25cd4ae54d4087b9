/*
 * Holds a nullable list of photo strings alongside its mutable load state.
 */
package app.details.items

data class PhotosVO(
    var state: LoadState,
    var photos: List<String>?
) {

    enum class LoadState {
        NO_LOADING,
        LOADING,
        ERROR,
        COMPLETE
    }

}
