/*
 * Holds a DelegatingReporter built from the given delegate and a copy-on-write listener set, both
 * created once at construction.
 */
package metrics

import histogram.DelegatingReporter
import histogram.HistogramReporterDelegate
import java.util.concurrent.CopyOnWriteArraySet

open class HistogramReporter(
    histogramReporterDelegate: HistogramReporterDelegate,
    settings: ReporterSettings
) {
    private val reporter = DelegatingReporter(histogramReporterDelegate)

    private val listeners = CopyOnWriteArraySet<Any>()
}
