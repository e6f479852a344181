/*
 * Hosts the rich-top screen with its own layout and uses OppoRichTopComponent as the list. Once
 * the view is built, the notice icon is shown unless the channel core reports notices disabled;
 * tapping it opens an OppoRichTopDialog, and the tab indicator height is set to zero. The dialog
 * is created on the first tap, reused after that, and dismissed and dropped in onDestroy.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.teldafen.mobile.heytap.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.richtop.ui.RichTopFragment;
import com.garvato.core.CoreManagerBase;

public class OppoRichTopFragment extends RichTopFragment {
   public ImageView ivNotice;
   private OppoRichTopDialog mRichTopDialog;

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A missing channel core counts as notices enabled, so the icon stays visible.
      if (CoreManagerBase.getBaseChannelCore() == null || !CoreManagerBase.getBaseChannelCore().isNoticeDisabled()) {
         this.ivNotice.setVisibility(View.VISIBLE);
         this.ivNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               OppoRichTopFragment.this.showNoticeDialog();
            }
         });
         super.mTab.setIndicatorHeight(0);
      } else {
         this.ivNotice.setVisibility(View.GONE);
      }

   }

   private void showNoticeDialog() {
      if (this.mRichTopDialog == null) {
         this.mRichTopDialog = new OppoRichTopDialog(this.getActivity());
      }

      // Avoids showing the dialog twice, or on an activity that is gone or finishing.
      if (!this.mRichTopDialog.isShowing() && this.getActivity() != null && !this.getActivity().isFinishing()) {
         this.mRichTopDialog.show();
      }

   }

   @Override
   public void onDestroy() {
      if (this.mRichTopDialog != null && this.mRichTopDialog.isShowing()) {
         this.mRichTopDialog.dismiss();
      }
      // Dropping the reference lets the dialog, and the activity it holds, be collected.
      this.mRichTopDialog = null;
      super.onDestroy();
   }

   @Override
   protected View createView(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(R.layout.op_fragment_richtop, container, false);
      this.ivNotice = (ImageView)view.findViewById(R.id.iv_notice);
      return view;
   }

   @Override
   protected BaseLinkFragment createRichTopComponent(boolean showTitle) {
      return OppoRichTopComponent.newInstance(showTitle);
   }
}
