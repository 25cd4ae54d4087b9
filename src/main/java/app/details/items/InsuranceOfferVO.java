/*
 * Immutable value object that wraps one int user id; equals, hashCode and toString all derive from
 * that single field, so two instances with the same id count as equal in sets and map keys.
 */
package app.details.items;

public final class InsuranceOfferVO {
    private final int userId;

    public InsuranceOfferVO(int userId) {
        this.userId = userId;
    }

    public final int getUserId() {
        return this.userId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InsuranceOfferVO) {
                InsuranceOfferVO otherOffer = (InsuranceOfferVO)other;
                if (this.userId == otherOffer.userId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Returning the id itself gives equal objects equal hashes, since equals compares only this
     * field.
     */
    public int hashCode() {
        return this.userId;
    }

    public String toString() {
        return "InsuranceOfferVO(userId=" + this.userId + ")";
    }
}
