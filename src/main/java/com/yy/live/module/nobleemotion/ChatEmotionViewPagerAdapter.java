/*
 * Pages chat emotions into grids of pageSize cells for a ViewPager. Each page inflates a
 * CustomGridLayout whose cell index maps to list position pageIndex*pageSize+index. A filled cell
 * loads the emotion's mobile png and keeps the emotion as its view tag, and an item click passes
 * that tag and the cell index to the listener. One empty cell can show a delete icon that removes
 * input through the ChatInputView core. setChatEmotion replaces the list contents.
 */
package com.yy.live.module.nobleemotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.widget.CustomGridLayout;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.emotion.ChatEmotion;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 聊天表情 ViewPager的适配器
 */
public class ChatEmotionViewPagerAdapter extends PagerAdapter {

    private int pageSize = 15;
    private int initialPage = 1;

    private ArrayList<ChatEmotion> emotions = new ArrayList<ChatEmotion>();

    Context context;
    NobleEmotionFragment.EmotionItemClickListener emotionListener;

    public ChatEmotionViewPagerAdapter(Context context, NobleEmotionFragment.EmotionItemClickListener emotionListener) {
        this.context = context;
        this.emotionListener = emotionListener;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen; a
     * null list clears the emotions.
     */
    public void setChatEmotion(List<ChatEmotion> list){
        emotions.clear();
        if(list != null){
            emotions.addAll(list);
        }
    }

    @Override
    public int getCount() {
        // Ceiling division: 15 emotions give 1 page, 16 give 2, and an empty list gives 0 pages.
        if (emotions.size() % pageSize == 0) {
            return emotions.size() / pageSize;
        }
        return emotions.size() / pageSize + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int curPage) {
        // Inflated without a parent, then added to the container; the returned view is the key
        // that isViewFromObject compares and destroyItem removes.
        CustomGridLayout v = (CustomGridLayout) LayoutInflater.from(context).inflate(R.layout.layout_noble_emotion_pager_item, null);
        container.addView(v);
        bindEmotionGrid(v,curPage);
        return v;
    }

    void bindEmotionGrid(CustomGridLayout v, final int pageIndex) {
        v.setGridAdapter(new CustomGridLayout.GridAdapter() {
            @Override
            public View getView(int index) {
                // Position in the whole list for this cell; page 2, cell 3 gives 2*15+3 = 33.
                int start = pageIndex * pageSize + index;
                View contentView = LayoutInflater.from(context).inflate(R.layout.layout_noble_emotion_item, null);
                RecycleImageView imageView = (RecycleImageView) contentView.findViewById(R.id.iv_emotion);

                // Cells past the end of the list get no tag, so item clicks on them never reach
                // the listener.
                if(start < emotions.size()){
                    contentView.setTag(emotions.get(start));
                    if(MLog.isLogLevelAboveDebug()){
                        MLog.debug(ChatEmotionViewPagerAdapter.this, "getView start=%d,url=%s",start,emotions.get(start).getUrlPngMob());
                    }
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(emotions.get(start).getUrlPngMob(), imageView, ImageConfigs.fullImageConfig(), R.drawable.noble_flow_facecoder_boy);
                }else{
                    if(MLog.isLogLevelAboveDebug()){
                        MLog.debug(ChatEmotionViewPagerAdapter.this, "getView INVISIBLE");
                    }
                    // Inside this anonymous adapter, getCount() is the grid's own method, which
                    // returns pageSize, so the delete icon shows only where start equals pageSize
                    // - 1, which is 14.
                    if(getCount() - 1 == start){
                        imageView.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(10, context);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        imageView.setImageResource(R.drawable.icon_noble_emo_del);
                        // The delete cell has no tag, so only this click listener acts on it.
                        imageView.setOnClickListener(deleteClickListener);
                    }else{
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
                return contentView;
            }

            @Override
            public int getCount() {
                // Every page reports a full pageSize of cells, so the last page is padded with
                // hidden cells.
                return pageSize;
            }
        });
        v.setOnItemClickListener(new CustomGridLayout.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int index) {
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(ChatEmotionViewPagerAdapter.this, "onItemClick index=%d", index);
                }
                final View iv = view.findViewById(R.id.iv_emotion);
                // Only visible, tagged cells reach the listener; the index passed is the cell
                // within its page, not the list position.
                if(iv.getVisibility() == View.VISIBLE){
                    if(emotionListener != null && view.getTag() != null){
                        emotionListener.onEmotionItemClickListener((ChatEmotion)view.getTag(), index);
                    }
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * Deletes from the chat input through the core service, not from this adapter's data.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            CoreManagerBase.getCore(ChatInputView.class).deleteInputMsg();
        }
    };

}
