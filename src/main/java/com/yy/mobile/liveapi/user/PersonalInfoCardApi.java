/*
 * Abstract card API: a listener is set and cleared on its own, and each card dialog is built from
 * a PersonalInfoCardBuilder, with getPersonalInfoCardMP as a second variant.
 */
package com.yy.mobile.liveapi.user;

import androidx.fragment.app.DialogFragment;

import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class PersonalInfoCardApi extends BaseApi {
    public abstract void setPersonalCardListener(PersonalInfoCardBuilder.PersonalInfoCardListener listener);
    public abstract DialogFragment getPersonalInfoCard(PersonalInfoCardBuilder builder);
    public abstract DialogFragment getPersonalInfoCardMP(PersonalInfoCardBuilder builder);
    public abstract void clearPersonalCardListener();
}
