package app.lifecycle;

import android.content.Intent;

import java.util.List;

/**
 * Maps the intents about to be started to the list that is started instead.
 */
public interface ListTransformer {
    List<Intent> transform(List<Intent> list);
}
