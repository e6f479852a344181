/*
 * Chooses which concrete user-info view to create for each build flavor. A base factory builds
 * UserInfoView, and two subclasses override the two-argument build to create YYAnchorUserInfoView
 * or VivoUserInfoView instead. The base class's one-argument build forwards to the two-argument
 * one with a null listener, so subclasses inherit it unchanged. ServiceLocator supplies the
 * instance held in INSTANCE.
 */
package com.yy.mobile.ui.anchorInfoCard;

import android.content.Context;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193Vv;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.teldafen.mobile.spdt.annotation.Flavor245Op;
import com.teldafen.mobile.spdt.annotation.SpdtActual;
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect;
import com.yy.mobile.ui.anchorInfoCard.userview.AnchorUserInfoView;
import com.yy.mobile.ui.anchorInfoCard.userview.UserInfoView;
import com.yy.mobile.ui.anchorInfoCard.userview.VivoUserInfoView;
import com.yy.mobile.ui.anchorInfoCard.userview.YYAnchorUserInfoView;

@SpdtExpect
public interface UserInfoViewFactory {
    /**
     * The SpdtActual list is empty, so this variant is tied to no flavor class.
     */
    @SpdtActual({})
    class BaseUserInfoViewFactory implements UserInfoViewFactory {

        @Override
        public AnchorUserInfoView build(Context context) {
            // The call goes through the overridden two-argument build, so subclasses get their own
            // view type from this method too.
            return build(context, null);
        }

        @Override
        public AnchorUserInfoView build(Context context, AnchorUserInfoView.HeadClickListener listener) {
            AnchorUserInfoView view = new UserInfoView(context);
            // The listener, which may be null, is registered before the view is returned.
            view.addOnHeadClickListener(listener);
            return view;
        }
    }

    /**
     * Shared by two flavor classes; only the view type differs from the base factory.
     */
    @SpdtActual({Flavor193Vv.class, Flavor245Op.class})
    class YYUserInfoViewFactory extends BaseUserInfoViewFactory implements UserInfoViewFactory {
        @Override
        public AnchorUserInfoView build(Context context, AnchorUserInfoView.HeadClickListener listener) {
            AnchorUserInfoView view = new YYAnchorUserInfoView(context);
            view.addOnHeadClickListener(listener);
            return view;
        }
    }

    @SpdtActual(value = {Flavor193VvAlt.class})
    class VivoUserInfoViewFactory extends BaseUserInfoViewFactory implements UserInfoViewFactory {
        @Override
        public AnchorUserInfoView build(Context context, AnchorUserInfoView.HeadClickListener listener) {
            AnchorUserInfoView view = new VivoUserInfoView(context);
            view.addOnHeadClickListener(listener);
            return view;
        }
    }

    /**
     * Interface fields are implicitly static final, so this lookup runs once, when the interface
     * is initialized.
     */
    UserInfoViewFactory INSTANCE = ServiceLocator.of(UserInfoViewFactory.class);

    AnchorUserInfoView build(Context context);

    AnchorUserInfoView build(Context context, AnchorUserInfoView.HeadClickListener listener);
}
