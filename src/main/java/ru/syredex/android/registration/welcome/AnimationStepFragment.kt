/*
 * Shows one onboarding page that plays an animation from an asset path. newInstance stores the
 * path in the argument bundle, and onViewReady reads it back and passes it to the binding's
 * animation view.
 */
package ru.syredex.android.registration.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base4.BaseViewBindingFragment
import databinding.FragmentAnimationStepBinding

class AnimationStepFragment : BaseViewBindingFragment<FragmentAnimationStepBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAnimationStepBinding {
        return FragmentAnimationStepBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // This needs the path that newInstance sets: with no arguments or no path, the !! throws a
        // NullPointerException.
        val asset: String = arguments?.getString(ARGUMENT_IMAGE_ASSET_PATH)!!
        binding.animation.setAnimation(asset)
    }

    companion object {
        private const val ARGUMENT_IMAGE_ASSET_PATH = "extra_image_asset_path"

        fun newInstance(asset: String) = AnimationStepFragment().apply {
            arguments = bundleOf(
                ARGUMENT_IMAGE_ASSET_PATH to asset
            )
        }
    }
}
