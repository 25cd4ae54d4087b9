/*
 * Fills containers with views popped from a binding holder's reusable list, and creates new views
 * only when no match is popped.
 */
package render

import android.view.ViewGroup
import divview.BindingHolder
import divview.DivViewCreator
import javax.inject.Provider
import div.items.DivItemBuilderResult
import model.DivElement

fun ViewGroup.rebindViews(
    divView: BindingHolder,
    items: List<DivItemBuilderResult>,
    divViewCreator: Provider<DivViewCreator>
): Boolean {
    // Without a reusable list the container is left untouched and the caller gets false.
    val reusableList = divView.currentRebindReusableList ?: return false
    removeAllViews()
    // Children are added in the order of items, and each one is popped by its divAlt.
    items.forEach { item ->
        val reusedView = reusableList.pop(item.divAlt)
            ?: divViewCreator.get().create(item.divAlt, item.expressionResolverAlt)
        addView(reusedView)
    }
    return true
}

fun ViewGroup.addReusedView(
    div2View: BindingHolder,
    div: DivElement
): Boolean {
    // Returns false both when there is no reusable list and when pop finds no view for div.
    div2View.currentRebindReusableList?.pop(div)?.let { view ->
        addView(view)
        return true
    }
    return false
}
