package app.config;

import androidx.annotation.NonNull;

import java.util.Map;

import moxy.MvpView;

/**
 * Receives the texts of a screen to display, by their keys.
 */
public interface SetupTextsView extends MvpView {

    void setupTexts(@NonNull Map<String, TextInfo> texts);
}
