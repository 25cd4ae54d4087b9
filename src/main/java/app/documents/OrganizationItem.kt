/*
 * Organization row data; a null count hides the count view.
 */
package app.documents

class OrganizationItem(val itemId: Long, val name: String, val inn: String, val kpp: String, val count: Int?)
