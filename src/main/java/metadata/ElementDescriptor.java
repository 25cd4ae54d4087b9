/*
 * Describes an element and its children by index: name-to-index lookup, per-index names,
 * annotations, child descriptors and optionality, plus kind, nullability and inline flags. The
 * nested defaults class supplies fixed fallbacks for annotations, nullability and inline.
 */
package metadata;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface ElementDescriptor {

    boolean isNullable();

    int getElementIndex(String name);

    DescriptorKind getKind();

    int getElementsCount();

    String getElementName(int index);

    List getElementAnnotations(int index);

    List getAnnotations();

    ElementDescriptor getElementDescriptor(int index);

    String getName();

    boolean isInline();

    boolean isElementOptional(int index);

    // Default implementations of the interface's optional members.
    abstract class ElementDescriptorDefaults   {

        /**
         * The descriptor argument is ignored, and Kotlin's empty list is always returned.
         */
        public static List getDefaultAnnotations( ElementDescriptor descriptor) {
            return CollectionsKt.emptyList();
        }

        /**
         * The descriptor argument is ignored; this always reports not nullable.
         */
        public static boolean isDefaultNullable( ElementDescriptor descriptor) {
            return false;
        }

        public static boolean isDefaultInline( ElementDescriptor descriptor) {
            return false;
        }
    }
    }
