/*
 * Declares how to attach a value callback to an object and how to resolve a key path at a given
 * depth into an accumulator list.
 */
package lottie;

import java.util.List;

import value.ValueCallback;

public interface ValueCallbackListener {

  void addValueCallback(Object object, ValueCallback callback);

  void resolveKeyPath(
      TaxSyncModel keyPath, int depth, List<TaxSyncModel> accumulator, TaxSyncModel currentPartialKeyPath);

}
