/*
 * Holds an order in its stored form and maps it to the domain Order. The constructor values go
 * straight into Order's constructor, and the license fields are renamed to dl on the way. The four
 * properties declared in the class body sit outside the primary constructor. As a result, they are
 * left out of equals, hashCode and copy, and only some of them are carried over to Order.
 */
package app.order

import ru.syredex.android.common.entities.PayStatus
import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.entities.Person

data class OrderEntity(
    val id: Long,
    val amount: Long,
    val amountToPay: Long,
    val accrualOriginalAmount: Long,
    val number: String,
    val sts: String?,
    val license: String?,
    var inn: String?,
    val date: Long,
    val uin: String,
    val description: String,
    val departmentName: String,
    val departmentPhone: String,
    val status: String,
    val imgUrl: String?,
    val fileUrl: String?,
    val entityName: String,
    val progress: List<PayStatus>,
    val closedByUser: Boolean,
    val person: Person,
    val deletedByUser: Boolean,
    val deletedDate: Long?,
    val stsId: Long?,
    val licenseId: Long?,
    val innId: Long?,
    var isNewOrder: Boolean,
    var creationDate: Long?,
) {

    /**
     * These body properties start as null on every new instance, including copies made by copy(),
     * so they must be set again after each copy.
     */
    var closedDate: Long? = null
    var payedDate: Long? = null
    var fineId: Long? = null
    var taxId: Long? = null

    fun toOrder(): Order = Order(
        id = id,
        amount = amount,
        amountToPay = amountToPay,
        accrualOriginalAmount = accrualOriginalAmount,
        number = number,
        sts = sts,
        dl = license,
        inn = inn,
        date = date,
        uin = uin,
        description = description,
        departmentName = departmentName,
        departmentPhone = departmentPhone,
        status = status,
        imgUrl = imgUrl,
        fileUrl = fileUrl,
        entityName = entityName,
        progress = progress,
        person = person,
        deletedByUser = deletedByUser,
        deletedDate = deletedDate,
        stsId = stsId,
        dlId = licenseId,
        innId = innId,
        isNewOrder = isNewOrder,
        creationDate = creationDate,
    ).also {
        // closedByUser, closedDate and fineId are assigned on the built Order after construction.
        // payedDate and taxId are not passed on to it.
        it.closedByUser = closedByUser
        it.closedDate = closedDate
        it.fineId = fineId
    }
}
