package div.items

import k6.q_2

/**
 * Object that stores divItem and expressionResolver
 */
data class DivItemBuilderResult(
    /**
     * [q_2] associated with an item
     */
    val div: q_2,
    /**
     * Expression Resolver to calculate dynamic values
     */
    val expressionResolver: X5.e_2
)
