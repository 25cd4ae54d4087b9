/*
 * Defines two immutable spacing value types under one interface. The first holds only a distance
 * between item centers. The second holds an item spacing plus a maximum count of visible items.
 * Each type compares its float fields with Float.compare and hashes through Float.floatToIntBits,
 * so equals and hashCode stay consistent and instances work as map keys.
 */
package app.indicator;

public interface ItemSpacing {

    final class DefaultSpacing implements ItemSpacing {

        private final float spaceBetweenCenters;

        public DefaultSpacing(float spaceBetweenCenters) {
            this.spaceBetweenCenters = spaceBetweenCenters;
        }

        public final float getSpaceBetweenCenters() {
            return spaceBetweenCenters;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DefaultSpacing)) {
                return false;
            }
            DefaultSpacing other = (DefaultSpacing) o;
            // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, which
            // matches the bit pattern used by hashCode.
            return Float.compare(spaceBetweenCenters, other.spaceBetweenCenters) == 0;
        }

        @Override
        public int hashCode() {
            return Float.floatToIntBits(spaceBetweenCenters);
        }

        @Override
        public String toString() {
            return "Default(spaceBetweenCenters=" + spaceBetweenCenters + ")";
        }

    }

    final class StretchSpacing implements ItemSpacing {

        private final float itemSpacing;

        private final int maxVisibleItems;

        public StretchSpacing(float itemSpacing, int maxVisibleItems) {
            this.itemSpacing = itemSpacing;
            this.maxVisibleItems = maxVisibleItems;
        }

        public final float getItemSpacing() {
            return itemSpacing;
        }

        public final int getMaxVisibleItems() {
            return maxVisibleItems;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StretchSpacing)) {
                return false;
            }
            StretchSpacing other = (StretchSpacing) o;
            // The float is checked first and the int count second; both must match.
            if (Float.compare(itemSpacing, other.itemSpacing) != 0) {
                return false;
            }
            return maxVisibleItems == other.maxVisibleItems;
        }

        @Override
        public int hashCode() {
            // Combines the float bits and the count with multiplier 31; for example spacing 0f
            // (bits 0) and 5 items hash to 0 * 31 + 5 = 5.
            return Float.floatToIntBits(itemSpacing) * 31 + maxVisibleItems;
        }

        @Override
        public String toString() {
            return "Stretch(itemSpacing=" + itemSpacing + ", maxVisibleItems=" + maxVisibleItems + ")";
        }

    }
}
