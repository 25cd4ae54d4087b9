/*
 * Fragment with no logic of its own, passing the registration layout resource to the
 * BaseMvpFragment constructor.
 */
package ru.syredex.android.registration;

import base.BaseMvpFragment;

import ru.zengalt.fines.R;

public final class RegistrationFragment extends BaseMvpFragment {

    public RegistrationFragment() {
        super(R.layout.fragment_registration);
    }
}
