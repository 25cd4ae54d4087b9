package gd.itemadapter

/** An address suggestion row. */
data class AddressItem(val title: String)
