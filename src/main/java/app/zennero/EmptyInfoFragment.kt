/*
 * A fragment that binds nothing beyond its fixed layout.
 */
package app.zennero

import app.base4.BaseFragment

class EmptyInfoFragment : BaseFragment(2131558576)
