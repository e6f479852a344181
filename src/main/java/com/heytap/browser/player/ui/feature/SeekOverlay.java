/*
 * Drives the centre overlay shown while the user scrubs playback by dragging. It maps horizontal
 * finger movement across a bar, the parent width minus a 30 dp margin on each side, to a playback
 * position. It then updates the icon, time texts and progress bar, and forwards start, move and
 * stop to an optional TimeBar.ScrubListener. Calls go seekStart, then setSeek for each move, then
 * seekEnd, which returns the chosen position, or -1 if the finger left the bar area. All scrub
 * state is reset at seekEnd.
 */
package com.heytap.browser.player.ui.feature;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.heytap.browser.player.kit.util.PlayerUtils;
import com.heytap.browser.player.ui.R;
import com.heytap.browser.player.ui.a.PlayerConfig2;
import com.heytap.browser.player.ui.c.DimenUtils;
import com.heytap.browser.player.ui.widget.TimeBar;

/**
 * 拖动播放进度中间显示的进度信息
 */
public class SeekOverlay {

    private View cancelView,seekView;
    private ImageView mIcon;
    private ProgressBar progressBar;
    private TextView positionText ,durationText;

    private TimeBar.ScrubListener mScrubListener;
    private View mRoot;
    //手指滑动到到最外险
    private boolean cancelled;

    //经过seekbar 转换之后的位置宽度
    private int positionInWidth;

    private View mParent;
    //seekbar实际宽度
    private int barWidth;
    //当前的位置毫秒
    private long positionMs;

    //当前的时长毫秒
    private long durationMs;

    private boolean seeking;

    private float mMargin;

    public SeekOverlay(ViewGroup parent , ViewGroup root, TimeBar.ScrubListener scrubListener){
        mScrubListener = scrubListener;
        mRoot =  root;
        mParent = parent;
        seekView =  root.findViewById(R.id.seek_show);
        mIcon = (ImageView)  root.findViewById(R.id.seek_img);
        positionText = (TextView) root.findViewById(R.id.seek_position);
        durationText = (TextView) root.findViewById(R.id.seek_duration);
        progressBar = (ProgressBar) root.findViewById(R.id.seek_lenth);
        cancelView = root.findViewById(R.id.seek_cancel);

        // Margin in pixels, applied on both sides of the bar.
        mMargin = DimenUtils.dp2px(mRoot.getContext() , PlayerConfig2.DEFAULT_MARGIN_DP);
    }

    public void setVisibility(int visibility){
    	mRoot.setVisibility(visibility);
    }
    
    public void seekStart(long position , long duration){

        this.durationMs = duration;
        this.positionMs = position;

       //计算seekbar的实际宽度
       this.barWidth = (int) ( this.mParent.getWidth() - this.mMargin*2);
       this.positionInWidth = (int) (( this.positionMs / (float) duration) * this.barWidth);

       seekView.setVisibility(View.VISIBLE);
       this.cancelView.setVisibility(View.GONE);
       if (mScrubListener!=null){
           // The listener receives null where a TimeBar would be passed.
           this.mScrubListener.onScrubStart(null, position);
       }
   }

   public long seekEnd(){
        //取消
        if (this.cancelled){
            resetVariable();
            if (mScrubListener!=null){
                this.mScrubListener.onScrubStop(null, 0, true);
            }
            return -1;
        }

        long seekPos = this.positionMs;
        resetVariable();
        if (mScrubListener!=null){
            this.mScrubListener.onScrubStop(null, seekPos, false);
        }


        return seekPos;
   }
   private void resetVariable(){
        this.positionInWidth = 0;
        this.positionMs = 0;
        this.durationMs = 0;
        this.cancelled=false;
        this.seeking =false;
   }


   public int getDurationWidth(){
        return this.barWidth;
   }

   public int getPositionInWidth(){
        return this.positionInWidth;
   }


   public void setSeek(float x , float distanceX){
        // The bounds check is skipped on the first move and applies from the second. Leaving the
        // span [margin, barWidth + margin] cancels the scrub, and nothing clears cancelled until
        // seekEnd, so moving back in still updates the position but seekEnd returns -1.
        if (this.seeking){
            if (x < mMargin
                    || x > this.barWidth + mMargin){
                showCancel();
                return;
            }
        }

        this.seeking = true;
        if (this.barWidth <= 0){
            return;
        }

       int mcurrentWidth  =  this.positionInWidth;
       // The compound assignment truncates to int: 225 + 12.7 gives 237. The width itself is not
       // clamped, only positionMs, so dragging past either end keeps accumulating.
       mcurrentWidth += distanceX;
       this.positionInWidth = mcurrentWidth;
       //计算对应的播放位置
       this.positionMs = (long) (  (mcurrentWidth
               / (float) barWidth) * this.durationMs);
       if (this.positionMs < 0 ){
           this.positionMs = 0L;
       }
       if (this.positionMs > this.durationMs){
           this.positionMs = this.durationMs;
       }
       int imgId  = R.drawable.player_ui_img_fast_forward;
       // The icon follows the direction of this step only, so reversing mid-drag flips it at once.
       if(distanceX < 0){
           imgId = R.drawable.player_ui_img_fast_reverse;
       }
       this.mIcon.setImageResource(imgId);

       positionText.setText(PlayerUtils.formatTime(this.positionMs));
       durationText.setText("/"+PlayerUtils.formatTime(this.durationMs));
       // With durationMs 0 the division yields NaN, which casts to 0 progress.
       progressBar.setProgress((int) ((float)positionMs/(float)durationMs *100)) ;
       if (this.mScrubListener != null){
           this.mScrubListener.onScrubMove(null, this.positionMs);
       }
   }

   /**
    * Marks the scrub cancelled and swaps the seek panel for the cancel panel, so seekEnd returns
    * -1.
    */
   public void showCancel(){
       this.cancelled = true;
       cancelView.setVisibility(View.VISIBLE);
       seekView.setVisibility(View.GONE);
   }
}
