package list.items

import ru.syredex.android.common.entities.Policy

/** One policy photo, shown by ImageItemViewHolder. */
data class ImageItem(val image: Policy.Image)
