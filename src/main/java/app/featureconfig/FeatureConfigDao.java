/*
 * Declares coroutine-style access to feature configuration rows: bulk insert from a list or an
 * array, clearing everything, and lookups by one name or by several names.
 */
package app.featureconfig;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FeatureConfigDao {
    Object insertFeatures(List<FeatureConfigEntity> list, Continuation<? super Unit> d);

    Object deleteAll(Continuation<? super Unit> d);

    Object getFeature(String featureName, Continuation<? super FeatureConfigEntity> d);

    Object insertFeaturesArray(FeatureConfigEntity[] featureConfigEntityArr, Continuation<? super Unit> d);

    Object getFeaturesByNames(List<String> list, Continuation<? super List<FeatureConfigEntity>> d);
}
