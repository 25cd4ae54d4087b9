/*
 * Delegate adapter that registers no delegates here and only forwards its listener.
 */
package grid2

import adapters3.BaseDelegateAdapter
import android.os.Bundle

class ItemAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener)
