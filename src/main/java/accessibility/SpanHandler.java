/*
 * Callback contract for span clicks: onSpanClick receives the clicked widget and a Target, an
 * abstract marker type with empty subclasses such as top, center or end.
 */
package accessibility;

import android.view.View;

public interface SpanHandler {

    boolean onSpanClick(View widget, Target target);

    abstract class Target {}

    abstract class TopTarget extends Target {}

    abstract class BottomTarget extends Target {}

    abstract class CenterTarget extends Target {}

    abstract class HorizontalTarget extends Target {}

    abstract class VerticalTarget extends Target {}

    abstract class StartTarget extends Target {}

    abstract class EndTarget extends Target {}

}
