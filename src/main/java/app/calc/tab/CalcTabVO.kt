/*
 * Holds one calculator tab's product category and whether it is selected.
 */
package app.calc.tab

data class CalcTabVO(val type: ProductCategory, val isSelected: Boolean = false)
