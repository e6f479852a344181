/*
 * Sizes and decorates ad cards laid out two per row in a grid. Static fields compute one column
 * width and a matching height from the display width when the class is initialized.
 * applyGridLayout applies those sizes, with margins chosen by whether the position is even or odd.
 * inflate creates the ad card's data binding, and showUrlBlur loads an image through Fresco with
 * an iterative box-blur postprocessor. Subclasses call applyGridLayout from their bind step and
 * use showUrlBlur for blurred backgrounds.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.NarrowTouchHelper;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoListAdItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class BaseSmallVideoAdItem extends ItemViewAdapter<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder>

{
    /**
     * Inner gap in pixels. Each column puts one gap on its inner side, so the space between the
     * two columns is twice this value, and twice this value is also the bottom margin under every
     * card.
     */
    private static int itemGap               = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(),  3.33f);
    private static int edgeMargin            = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 12f);
    // Two columns share the screen width minus outer margins and inner gaps
    private static int mItemWidth            = (AppContextHolder.getInstance().getAppContext().getResources().
            getDisplayMetrics().widthPixels -(2*edgeMargin) -(2*itemGap)) / 2;
    /**
     * Height follows the width in a fixed 853:537 ratio, truncated by integer division; a width of
     * 537 px gives 853 px. Like the width, it is computed once from the display width at class
     * initialization.
     */
    private static int mItemHeight           = (mItemWidth*853 / 537);



    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup context, int viewType) {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
    }

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        MainTabSmallVideoListAdItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.main_tab_small_video_list_ad_item, parent, false);
        return new ItemEntity(binding);
    }

    /**
     * Does nothing unless the root sits in a GridLayoutManager, so in that case neither the size
     * nor the touch listener is applied. Positions 0 and 1 get the same margins as any other even
     * or odd position. Even positions take the outer margin on the left and the gap on the right;
     * odd positions are mirrored, which gives a left and a right column.
     */
    protected void applyGridLayout(int pos, FrameLayout root) {
        if (root.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) root.getLayoutParams();
            if (pos == 0) {
                layoutParams.setMargins(edgeMargin, 0, itemGap, 2 * itemGap);
            } else if (pos == 1) {
                layoutParams.setMargins(itemGap, 0, edgeMargin, 2 * itemGap);
            } else if (pos % 2 == 0) {
                layoutParams.setMargins(edgeMargin, 0, itemGap, 2 * itemGap);
            } else {
                layoutParams.setMargins(itemGap, 0, edgeMargin, 2 * itemGap);
            }
            layoutParams.width =mItemWidth;
            layoutParams.height =mItemHeight;
            // The params are set back on the view so the new margins and size take effect at the
            // next layout.
            root.setLayoutParams(layoutParams);
            // The touch listener is attached only on this grid path, together with the size.
            root.setOnTouchListener(NarrowTouchHelper.INSTANCE.getNarrowTouchListener());
        }
    }

    /**
     * Passing the view's old controller lets Fresco reuse it for the new request. Any exception,
     * for example from parsing the string or building the request, is caught and printed, and the
     * view keeps its current controller.
     */
    public static void showUrlBlur(SimpleDraweeView view, String urlOrPath, int iterations, int blurRadius) {
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(urlOrPath))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setImageRequest(request)
                    .build();
            view.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
