/*
 * Shows only its layout and overrides nothing from BaseFragment.
 */
package app.zennero

import app.base4.BaseFragment

class PlaceholderInfoFragment : BaseFragment(2131558571) {
}
