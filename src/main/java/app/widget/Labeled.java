package app.widget;

/**
 * Implemented by items that expose a text label.
 */
public interface Labeled {
    String getLabel();
}
