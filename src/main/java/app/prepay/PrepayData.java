package app.prepay;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;

/**
 * What a UIN search found: the debt's kind and id, whether it is still unpaid, and the document
 * the UIN was matched to. UinSyncRepository fills it in step by step.
 */
public class PrepayData {

    private final DebtType debtType;
    private Long fineId;
    private Long orderId;
    private Long taxId;
    private boolean unpaid;
    private boolean taxVisible = true;
    private UinInfoNumberData uinInfo;

    public PrepayData(DebtType debtType) {
        this.debtType = debtType;
    }

    public DebtType getDebtType() {
        return debtType;
    }

    public Long getFineId() {
        return fineId;
    }

    public void setFineId(Long fineId) {
        this.fineId = fineId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public boolean isUnpaid() {
        return unpaid;
    }

    public void setUnpaid(boolean unpaid) {
        this.unpaid = unpaid;
    }

    public boolean isTaxVisible() {
        return taxVisible;
    }

    public void setTaxVisible(boolean taxVisible) {
        this.taxVisible = taxVisible;
    }

    public UinInfoNumberData getUinInfo() {
        return uinInfo;
    }

    public void setUinInfoNumber(UinInfoNumberData uinInfo) {
        this.uinInfo = uinInfo;
    }

    /**
     * The debt can be paid: it is unpaid.
     */
    public boolean isPrepay() {
        return unpaid;
    }
}
