/*
 * Declares one capability: producing an Android Bundle on request.
 */
package app.args;

import android.os.Bundle;

public interface BundleProvider {
    Bundle toBundle();
}
