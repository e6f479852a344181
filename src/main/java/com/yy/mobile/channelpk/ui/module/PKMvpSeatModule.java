/*
 * Shows the PK MVP seat view and keeps it in step with PK events. Tapping a seat opens
 * PkMvpRankPopDialog for one side or the other. PkOpenToggle events switch the seat background,
 * and PkSeatShowEvent refreshes the seats and may play an ace animation. resetMvpSeat runs at PK
 * start and at destroy. It clears the PK info's seat lists and result fields and resets the view,
 * so data from an earlier PK is gone before a new one.
 */
package com.yy.mobile.channelpk.ui.module;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.event.PkOpenToggle;
import com.yy.mobile.channelpk.coremodule.event.PkSeatShowEvent;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.channelpk.ui.pkmvp.ui.ranklist.PkMvpRankPopDialog;
import com.yy.mobile.channelpk.ui.pkmvp.ui.seat.PkMvpSeatView;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

public class PKMvpSeatModule extends LayoutModule {
  private final static String TAG = "[channelpk_pk] ";

  @Override
  public int onViewAttach() {
    return R.id.module_pk_seat;
  }

  @Override
  public int onGetLayoutResId() {
    return R.layout.module_pk_seat;
  }

  private PkMvpSeatView seatView;

  @Override
  public void onViewCreated(View view) {
    super.onViewCreated(view);
    seatView = view.findViewById(R.id.pk_mvp_seat_view);
    seatView.setVisibility(View.VISIBLE);
    seatView.setOnSeatItemClickListener(new PkMvpSeatView.SeatItemClickListener() {
      @Override
      public void onSeatItemClick(boolean choiceOurs) {
        // If mContext yields null, the tap opens nothing.
        FragmentActivity fragmentActivity = (FragmentActivity) mContext.get();
        if (fragmentActivity != null) {
          PkMvpRankPopDialog dialog = new PkMvpRankPopDialog();
          dialog.isChoiceOurs(choiceOurs);
          FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
          transaction.add(dialog, "PkMvpRankPopDialog");
          // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
          // state, instead of throwing.
          transaction.commitAllowingStateLoss();
        }
      }
    });
  }

  @Override
  public void onPkStart() {
    resetMvpSeat();
  }

  @Override
  public void onPkGoing() {

  }

  @Override
  public void onPkEnd() {

  }

  @Override
  public void onOrientationChanged(boolean isLandScape) {
    super.onOrientationChanged(isLandScape);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    resetMvpSeat();
  }

  @BusEvent
  public void onModelChange(PkOpenToggle event) {
    MLog.info(TAG,"onModelChange revenge isOpen:"+event.isOpen());
    if(event.isOpen()){
      seatView.setBgVisible(View.VISIBLE);
    }else{
      seatView.setBgVisible(View.INVISIBLE);
    }
  }

  private void resetMvpSeat() {
    ChannelPkNotifyInfo pkInfo = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();
    // When there is no PK info, only the view is reset; otherwise pkWin goes back to "0" and ace
    // to -1.
    if (pkInfo != null) {
      pkInfo.leftList.clear();
      pkInfo.rightList.clear();
      pkInfo.pkWin = "0";
      pkInfo.ace = -1;
    }
    if (seatView != null) {
      seatView.reset();
    }
  }

  @BusEvent(busName = "plugin_telleren", busType = 1, sync = true)
  public void showPKMvpSeat(PkSeatShowEvent event) {
    // Events that arrive before onViewCreated are ignored, because seatView is still null.
    if (seatView != null) {
      MLog.info(TAG, "PKSeatModule_ShowMvpSeat_Event " + event.toString());
      seatView.setVisibility(View.VISIBLE);
      seatView.setData();
      // An ace of 1 calls playAce(true) and 2 calls playAce(false). Zero, a negative value or any
      // other number only refreshes the seats.
      if (event.getAce() > 0) {
        if (event.getAce() == 1) {
          seatView.playAce(true);
        } else if (event.getAce() == 2) {
          seatView.playAce(false);
        }
      }
    }
  }

  private EventBinder eventBinder;
  @Override
  public void onEventBind() {
    super.onEventBind();
    // The binder is created once and reused across later bind and unbind calls.
    if (eventBinder == null) {
      eventBinder = new PKMvpSeatModule$$EventBinder();
    }
    eventBinder.bindEvent(this);
  }

  @Override
  public void onEventUnBind() {
    super.onEventUnBind();
    if (eventBinder != null) {
      eventBinder.unBindEvent();
    }
  }
}
