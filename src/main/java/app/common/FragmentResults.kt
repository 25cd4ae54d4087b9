package app.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bundle.ResultListenerHost

/** Delivers the results posted on [fm] under each of the host's keys to the host. */
fun Fragment.listenForResults(host: ResultListenerHost, fm: FragmentManager? = parentFragmentManager) {
    fm ?: return
    host.getKeys().forEach { key ->
        fm.setFragmentResultListener(key, this) { requestKey, bundle -> host.deliver(requestKey, bundle) }
    }
}
