/*
 * Holds the child views of one goods row and binds a BusinessGoodsInfo to them. The constructor
 * picks landscape or portrait view ids to match the layout the adapter inflated. setShopInfo fills
 * the text, image, hot tag and button states, and reattaches the click handlers each time a row is
 * reused. The book button reports the row's 0-based position to a weakly held listener. The copy
 * button puts the item's share link on the clipboard and dims itself while pressed.
 */
package com.yy.mobile.ui.onlinebusiness.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.onlinebusiness.BookButtonClickListener;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ClipboardUtil;
import com.garvato.core.business.BusinessGoodsInfo;

import java.lang.ref.WeakReference;

public class ShopViewHolder {
    public TextView indexView;
    public RecycleImageView shopIconView;
    public TextView shopNameView;
    public TextView priceView;
    private RecycleImageView shopTagView;
    private TextView bookButton;
    private TextView brokerageView;
    private Button copyButton;

    /**
     * Weak so a recycled holder does not keep the listener alive; it may wrap null, in which case
     * book clicks do nothing.
     */
    private WeakReference<BookButtonClickListener> clickListenerWeakReference;

    public ShopViewHolder(View view, BookButtonClickListener clickListener, boolean isLandspace) {
        clickListenerWeakReference = new WeakReference<>(clickListener);
        if (isLandspace) {
            indexView = view.findViewById(R.id.tx_item_index_landspace);
            shopIconView = view.findViewById(R.id.img_shops_icon_landspace);
            shopNameView = view.findViewById(R.id.tx_shop_name_landspace);
            priceView = view.findViewById(R.id.tx_price_landspace);
            shopTagView = view.findViewById(R.id.img_shop_tag_landspace);
            bookButton = view.findViewById(R.id.btn_book_landspace);
            brokerageView = view.findViewById(R.id.tx_brokerage_landspace);
            copyButton = view.findViewById(R.id.btn_copy_landspace);
        } else {
            indexView = view.findViewById(R.id.tx_item_index_portrait);
            shopIconView = view.findViewById(R.id.img_shops_icon_portrait);
            shopNameView = view.findViewById(R.id.tx_shop_name_portrait);
            priceView = view.findViewById(R.id.tx_price_portrait);
            shopTagView = view.findViewById(R.id.img_shop_tag_portrait);
            bookButton = view.findViewById(R.id.btn_book_portrait);
            brokerageView = view.findViewById(R.id.tx_brokerage_portrait);
            copyButton = view.findViewById(R.id.btn_copy_portrait);
        }

        // Initial label only; setShopInfo overwrites it according to status and isRecommending.
        bookButton.setText("推荐");
    }

    /**
     * index is the 1-based number shown in the row; a null goodsInfo returns early and leaves the
     * views showing what the recycled row last held.
     */
    public void setShopInfo(int index, BusinessGoodsInfo goodsInfo) {
        if (goodsInfo == null) {
            return;
        }

        indexView.setText(String.format("%d", index));
        // Converts back to the adapter position, e.g. index 3 reports position 2; it is final so
        // the click handler can capture it.
        final int position = index - 1;
        ImageLoader2.loadImage(goodsInfo.picUrl, shopIconView, ImageConfigs.smallImageConfig(), R.drawable.default_portrait_140_140);
        // An isHot value other than 1 or 0 leaves the tag's visibility as the recycled row had it.
        if (goodsInfo.isHot == 1) {
            shopTagView.setVisibility(View.VISIBLE);
        } else if (goodsInfo.isHot == 0) {
            shopTagView.setVisibility(View.GONE);
        }

        shopNameView.setText(goodsInfo.title);
        priceView.setText(String.format("￥%s", goodsInfo.price));
        brokerageView.setText("￥" + goodsInfo.realCommission);

        // Handlers are replaced on every bind so a reused row reports the current item's position
        // and link, not the previous one's.
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookButtonClickListener listener = null;
                if (clickListenerWeakReference != null) {
                    listener = clickListenerWeakReference.get();
                }
                if (listener != null) {
                    listener.bookButtonClick(v, position);
                }
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.setText(v.getContext(), goodsInfo.shareLink);
                Toast.makeText(v.getContext(), R.string.business_copy_tip, Toast.LENGTH_SHORT).show();
            }
        });

        copyButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets normal click handling still run, so the dimming is only
                // visual; alpha is restored on release or cancel.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    copyButton.setAlpha(0.4f);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    copyButton.setAlpha(1f);
                }
                return false;
            }
        });

        // A status other than 1 shows the off-shelf label and colours, and hides the copy button
        // while keeping its space in the layout.
        if (goodsInfo.status == 1) {
            copyButton.setVisibility(View.VISIBLE);
        } else {
            bookButton.setText("已下架");
            bookButton.setBackgroundColor(Color.parseColor("#e8e8e8"));
            bookButton.setTextColor(Color.parseColor("#C5C5C5"));
            copyButton.setVisibility(View.INVISIBLE);
        }

        // Restores colours and text for listed items, undoing off-shelf styling a recycled row may
        // carry; the label switches between recommend and cancel-recommend by isRecommending.
        if (goodsInfo.status == 1) {
            bookButton.setBackgroundColor(Color.parseColor("#FFDD00"));
            bookButton.setTextColor(Color.parseColor("#000000"));
            if (goodsInfo.isRecommending) {
                bookButton.setText("撤销推荐");
            } else {
                bookButton.setText("推荐");
            }
        }
    }
}
