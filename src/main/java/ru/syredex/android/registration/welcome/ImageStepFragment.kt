/*
 * Shows one onboarding page as a drawable. newInstance puts the resource id into the argument
 * bundle, and onViewReady reads it back and sets it on the binding's image view.
 */
package ru.syredex.android.registration.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base4.BaseViewBindingFragment
import databinding.FragmentImageStepBinding

class ImageStepFragment : BaseViewBindingFragment<FragmentImageStepBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentImageStepBinding {
        return FragmentImageStepBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // When there are no arguments the fallback is 0. Bundle.getInt also gives 0 for an absent
        // key, so a missing id reaches setImageResource as 0 either way.
        val res = arguments?.getInt(ARGUMENT_IMAGE_RES_ID) ?: 0
        binding.imageView.setImageResource(res)
    }

    companion object {
        private const val ARGUMENT_IMAGE_RES_ID = "extra_image_res_id"

        fun newInstance(resId: Int) = ImageStepFragment().apply {
            arguments = bundleOf(
                ARGUMENT_IMAGE_RES_ID to resId
            )
        }
    }
}
