package analytics;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Analytics backend contract. logEvent takes extras of any value type, so the values are not
 * checked at compile time.
 */
public interface Initializer {
    /**
     * Initializes the analytics services.
     */
    void init();

    /**
     * Logs an event with supporting extras
     * @param event the event to log
     * @param extras the supporting extras
     * @param value the value to track
     */
    void logEvent(String event, Map<String, ?> extras, String value);

    /**
     * Tracks the purchase.
     *
     * @param amount the purchase amount
     * @param units the number of units
     * @param currencyCode the currency code
     * @param productId the product identifier of the item
     */
    void trackPurchase(BigDecimal amount, int units, String currencyCode, String productId);

}
