package documents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.syredex.android.common.entities.TaxDocument

/**
 * The tax document whose page the pager shows: the pager selects it, the tax lists follow it.
 */
class GetVisibleTaxDocumentUseCase {

    private val visibleDocument = MutableStateFlow<TaxDocument?>(null)

    fun select(document: TaxDocument) {
        visibleDocument.value = document
    }

    fun execute(): Flow<TaxDocument> = visibleDocument.filterNotNull()
}
