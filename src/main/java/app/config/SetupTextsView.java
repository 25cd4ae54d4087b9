package app.config;

import androidx.annotation.NonNull;

import java.util.Map;

import moxy.MvpView;

/**
 * Receives a map of texts to display, with untyped keys and values.
 */
public interface SetupTextsView extends MvpView {

    void setupTexts(@NonNull Map<Object, ? extends Object> texts);
}
