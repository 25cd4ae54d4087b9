/*
 * Pairs a fine id with the LoadState that LoadingPhotoHolder renders for it.
 */
package app.details.items

import app.details.items.PhotosVO.LoadState

data class LoadingPhotoVO(val fineId: Long, val state: LoadState)
