/*
 * Adapts the base rich-top list component: it swaps in OppoTopRichListAdapter, hides the notice
 * view, and applies FontUtil's font to the header when the header is a TextView. It also removes
 * the list footer. newInstance stores the showTitle flag in the arguments bundle under
 * "showTitle".
 */
package com.teldafen.mobile.heytap.component.revenue.richtop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldafen.mobile.heytap.utils.FontUtil;
import com.yy.mobile.ui.richtop.ui.RichTopComponent;

public class OppoRichTopComponent extends RichTopComponent {
   @Override
   protected void initRichTipListAdapter() {
      super.mAdapter = new OppoTopRichListAdapter(this.getActivity(), this.mRichTopCore.getRichTopData(), this.mRichTopCore.getRichTopExtras(), false);
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super so the base class has set up its views first; a null notice view is
      // skipped.
      if (super.mNoticeView != null) {
         super.mNoticeView.setVisibility(View.GONE);
      }

      if (super.mHeadView instanceof TextView) {
         FontUtil.INSTANCE.setFont((TextView)super.mHeadView, true);
      }

   }

   @Override
   protected void checkFooterView() {
      // The footer is removed only when the list, adapter and footer all exist, so a call made
      // before setup does nothing.
      if (super.mListView != null && super.mAdapter != null && super.mFootView != null) {
         super.mListView.getRefreshableView().removeFooterView(super.mFootView);
      }

   }

   public static OppoRichTopComponent newInstance(boolean showTitle) {
      OppoRichTopComponent component = new OppoRichTopComponent();
      Bundle bundle = new Bundle();
      bundle.putBoolean("showTitle", showTitle);
      component.setArguments(bundle);
      return component;
   }
}
