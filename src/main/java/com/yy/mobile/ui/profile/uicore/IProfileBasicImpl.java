/*
 * Profile page core registered under IProfileBasic and added to CoreManager on construction. Most
 * calls are forwarded as events on the default EventBus to whichever components subscribe. Only
 * the auth-V listener, the insert-priority flag and the auth-V bitmap are kept here, as in-memory
 * state read back through the getters.
 */
package com.yy.mobile.ui.profile.uicore;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AddFragmentContentEvent;
import com.yy.mobile.plugin.main.events.AddNobleIconEvent;
import com.yy.mobile.plugin.main.events.AddRevenueBusinessViewEvent;
import com.yy.mobile.plugin.main.events.HidePersonalPageComponentEvent;
import com.yy.mobile.plugin.main.events.PriorityInsertFragmentEvent;
import com.yy.mobile.plugin.main.events.SetAuthVEvent;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;

@DartsRegister(dependent = IProfileBasic.class)
public class IProfileBasicImpl extends AbstractBaseCore implements IProfileBasic{

    private boolean authVVisible = false;
    private IProfileBasic.AuthVListener authVListener;
    private boolean priorityToInsert = false;
    private Bitmap authVIcon = null;
    private ViewGroup contentContainer = null;

    public IProfileBasicImpl() {
        CoreManager.addClient(this);
        contentContainer = null;
        authVVisible = false;
        priorityToInsert = false;
    }

    @Override
    public void setAuthVListsener(IProfileBasic.AuthVListener authVListener) {
        this.authVListener = authVListener;
    }

    @Override
    public void setAuthV(long uid, ImageView verticalLeft) {
        // The listener is read once into a local; when none is set, the call does nothing and no
        // SetAuthVEvent is posted.
        IProfileBasic.AuthVListener listener = authVListener;
        if (listener != null) {
            listener.requestAuthV(uid, verticalLeft);
            EventBus.getDefault().post(new SetAuthVEvent());
        }
    }

    @Override
    public void priorityToInsertFragmentContent(boolean priorityToInsert) {
        // The flag is stored before posting, so a subscriber that calls
        // isPriorityToInsertFragmentContent sees the new value.
        this.priorityToInsert = priorityToInsert;
        EventBus.getDefault().post(new PriorityInsertFragmentEvent(this.priorityToInsert));
    }

    @Override
    public boolean isPriorityToInsertFragmentContent() {
        return priorityToInsert;
    }

    @Override
    public void addFragmentContent(int description, Class<? extends Fragment> containerHeight,
            FragmentArguments tag, View container, boolean left) {
        // The parameters go into the event in declaration order, so subscribers receive them
        // exactly as passed.
        EventBus.getDefault().post(new AddFragmentContentEvent(description, containerHeight, tag, container, left));
    }

    @Override
    public void showPersonalRedDot(boolean dragViewParams) {

    }

    @Override
    public void hidePersonalPageComponent(View translucent) {
        EventBus.getDefault().post(new HidePersonalPageComponentEvent(translucent));
    }

    @Override
    public void addNobleIcon(View nobleIconView) {
        EventBus.getDefault().post(new AddNobleIconEvent(nobleIconView));
    }

    @Override
    public void addAuthVIcon(Bitmap normal) {
        // A reference is kept as given; getAuthVIcon returns it until removeAuthVIcon sets it back
        // to null.
        authVIcon = normal;
    }

    @Override
    public void removeAuthVIcon() {
        authVIcon = null;
    }

    @Override
    public Bitmap getAuthVIcon() {
        return authVIcon;
    }

    @Override
    public void addRevenueBusinessView(View container) {
        EventBus.getDefault().post(new AddRevenueBusinessViewEvent(container));
    }

}
