/*
 * Lets a presenter send a result Bundle and toggle organization visibility.
 */
package organization2;

import android.os.Bundle;

import moxy.MvpView;

public interface OrganizationView extends MvpView {

    void sendResult(Bundle bundle);



    void setOrganizationVisibility(boolean visible);

}
