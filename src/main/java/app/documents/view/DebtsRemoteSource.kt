package app.documents.view

import api2.ApiService
import ru.syredex.android.common.entities.DebtType

/**
 * Удаленный источник данных
 */
class DebtsRemoteSource(private val api: ApiService) {

    /**
     * Получить статус файла платежного поручения
     *
     * @return ответ
     */
    suspend fun fetchDebt(debtId: Long,  type: DebtType) = api.getPaymentOrderFileStatus(debtId, type.value)

    /**
     * Получить файл платежного поручения
     *
     * @param id идентификатор платежного поручения
     * @return ответ
     */
    suspend fun fetchDebtInfo(id: Long, type: DebtType) = api.getPaymentOrderFile(id, type.value)


}
