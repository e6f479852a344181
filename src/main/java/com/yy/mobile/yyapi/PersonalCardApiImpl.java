/*
 * Creates personal info card dialogs. Before each card is built, the listener stored by
 * setPersonalCardListener is put into the builder. That listener applies to every later card until
 * clearPersonalCardListener runs. With no stored listener, the builder keeps whatever listener it
 * already carries.
 */
package com.yy.mobile.yyapi;

import androidx.fragment.app.DialogFragment;

import com.yy.mobile.liveapi.user.PersonalInfoCardApi;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.ui.personalcard.component.BasePersonalCardComponent;

public class PersonalCardApiImpl extends PersonalInfoCardApi {
    private PersonalInfoCardBuilder.PersonalInfoCardListener mPersonalCardListener;

    @Override
    public DialogFragment getPersonalInfoCard(PersonalInfoCardBuilder builder) {
        if(mPersonalCardListener != null) {
            // Overwrites any listener the caller set on the builder, so the stored listener always
            // wins.
            builder.setListener(mPersonalCardListener);
        }
        return BasePersonalCardComponent.Companion.createPersonalCard(builder);
    }

    @Override
    public void setPersonalCardListener(PersonalInfoCardBuilder.PersonalInfoCardListener mPersonalCardListener) {
        this.mPersonalCardListener = mPersonalCardListener;
    }

    @Override
    public void clearPersonalCardListener() {
        this.mPersonalCardListener = null;
    }

    @Override
    public DialogFragment getPersonalInfoCardMP(PersonalInfoCardBuilder builder) {
        return null;
    }
}
