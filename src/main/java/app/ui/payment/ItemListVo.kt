/*
 * Wraps the untyped elements that HorizontalListHolder submits to its nested adapter.
 */
package app.ui.payment

class ItemListVo(val items: List<Any>)
