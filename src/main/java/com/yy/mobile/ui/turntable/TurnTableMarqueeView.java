/*
 * Shows queued turntable announcements as a horizontal ticker that cannot be touched. The root
 * RelativeLayout holds a HorizontalScrollView whose one LinearLayout child holds a leading spacer,
 * four reused TextViews and, near the end, a trailing spacer. addMessage drops repeated keys,
 * fills placeholders in the text, colours them and puts an icon in front, then queues the span
 * with its type. A handler tick runs every `time` ms and scrolls by `speed`. Each time the scroll
 * reaches the end, scroll() reuses the next TextView for the next queued message, or adds spacer
 * space, or hides everything once the queue stays empty.
 */
package com.yy.mobile.ui.turntable;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.util.SafeDispatchHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

public class TurnTableMarqueeView {
    private final int defaultSpeed=5;
	private final int minSpeed=5;
	/**
	 * Pixels passed to smoothScrollBy on each tick; both places that reset it assign 5.
	 */
	private int speed=5;
	private Handler handler=new SafeDispatchHandler();


	private TextView leadingSpacer;//左边的空隙 设置在view之外
	private TextView trailingSpacer;//右边的空隙
	private int screenWidth;
	/**
	 * Polled in step with pendingTypes: addMessage adds one entry to each, and scroll() takes one
	 * from each.
	 */
	private LinkedList<SpannableString> pendingMessages = new LinkedList<SpannableString>();
	/**
	 * Index of the next TextView to reuse; it reaches 4 when the items are made and is reduced
	 * modulo 4 before use.
	 */
	private int cur=0;
	private ArrayList<TextView> list=new ArrayList<TextView>();//里面放4个textview
	/**
	 * Set once the trailing spacer is placed with an empty queue; reaching the end again while it
	 * is set tears the ticker down.
	 */
	private boolean idle;
	/**
	 * Delay in ms between ticks, about 30 ticks per second.
	 */
	private int time=33;
	/**
	 * Builds the view tree hidden; the first accepted addMessage makes it visible and creates the
	 * items.
	 */
	public TurnTableMarqueeView(Activity mContext){
		this.mContext=mContext;
		
		leadingSpacer = new TextView(this.mContext.getApplicationContext());
		trailingSpacer = new TextView(this.mContext.getApplicationContext());
		init();
	}
	
	private RelativeLayout relativeLayout;
	private void init(){
		relativeLayout=new RelativeLayout(mContext);
		relativeLayout.setVisibility(View.INVISIBLE);
		scrollView=new HorizontalScrollView(mContext);//horizontalscrollview只能有一个子控件.这个控件存放messages
		layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentLayout=new LinearLayout(mContext);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.setLayoutParams(layoutParams);
		scrollView.addView(contentLayout,layoutParams);
		// Consumes every touch so the user cannot drag the ticker.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		scrollView.setHorizontalScrollBarEnabled(false);
		//相对布局
		relativeLayout.addView(scrollView,layoutParams);

		
	}
	
	public View getView(){
		return relativeLayout;
	}
	/**
	 * addMessage overwrites this with the display width each time the ticker goes from hidden to
	 * visible.
	 */
	public void setW_screan(int s){
		screenWidth=s;
	}
	boolean paused;
    /**
     * Removing the pending tick stops the loop; reStart only reposts it after pause has set the
     * flag.
     */
    public void pause() {
    	handler.removeCallbacks(run);
        paused = true;
    }
    public void reStart() {
    	if(paused){
    		handler.removeCallbacks(run);
        	handler.postDelayed(run, 200);
    	}
    }
    /**
     * Called on every tick, but it changes the content only when the scroll reaches the end.
     * Example: content 1500 px wide, viewport 1080, scrollX 420 gives 1500 <= 1500.
     */
    private void scroll() {
		if (scrollView.getChildAt(0).getMeasuredWidth() <= scrollView.getScrollX()
                + scrollView.getWidth()) {
			// The trailing spacer has already scrolled out. Removing all items and clearing the
			// list makes the next addMessage rebuild them, because the root is hidden again.
			if (pendingMessages.size() == 0 && idle) {//之前有播放过，现在暂空
                contentLayout.removeView(leadingSpacer);
                contentLayout.removeView(trailingSpacer);

                idle = false;
                for (int i = 0; i < list.size(); i++) {
                	TextView m = list.get(i);
					contentLayout.removeView(m);
					cur--;
				}
                list.clear();
                // run has already reposted itself before calling scroll(), so this cancels that
                // next tick and ends the loop.
                handler.removeCallbacks(run);
                relativeLayout.setVisibility(View.INVISIBLE);
            } else if (pendingMessages.size() == 0 && !idle) {//队列已空，补上空白让最后一条滚出
            	cur = 0;
            	scrollPosition=0;
        		totalCount=0;
            	if (trailingSpacer.getParent() == null) {
            		contentLayout.addView(trailingSpacer);
				} else {
					contentLayout.removeView(leadingSpacer);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							contentLayout.addView(leadingSpacer);
						}
					},20);
				}
                idle = true;
            } else if (pendingMessages.size() > 0){

                idle = false;
                // Rotates through the four TextViews; for example, cur 5 picks item 1.
                cur = cur % 4;
                final TextView item = list.get(cur);
				// Removing the item and re-adding it 20 ms later moves it to the end of the row,
				// after the text that is scrolling now.
				contentLayout.removeView(item);
                SpannableString span  = pendingMessages.pollFirst();
                final int type = pendingTypes.pollFirst();
                item.setText(span);
                // The 60 px right padding separates this message from the next one.
                item.setPadding(0,5,60,5);
                handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						contentLayout.addView(item,layoutParams);
					}
				},20);
                // The 100 ms delay lets the item lay out first. Example: width 600 plus screen
                // 1080 gives 1680, divided by speed 5 gives 336 ticks.
                if (type == 3) {
                	//类型3按文字宽度加屏宽重新计算滚动步数
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int width = item.getWidth()+screenWidth;
							scrollPosition=0;
							speed = defaultSpeed;
							totalCount = width / speed;
							Log.w("wangke1",width + " "+ type + " " + totalCount);
						}
					},100);
				}
                
                cur++;
                
            }
        }
        // Runs on every tick, whichever branch was taken.
        scrollView.smoothScrollBy(speed, 0);
	}
	
    /**
     * Reposts itself before calling scroll() so the loop keeps running; scroll() may cancel that
     * post.
     */
    private Runnable run = new Runnable() {
		
		@Override
		public void run() {
			if (scrollPosition >= totalCount) {
				speed = minSpeed;
			}
			scrollPosition++;
			handler.postDelayed(run, time);
			scroll();
		}
	};
	
	
	/**
	 * Ticks counted since the last reset; run compares it with totalCount.
	 */
	private int scrollPosition;
	private int totalCount;
	LayoutParams layoutParams;
	/**
	 * A key is recorded before the message is checked, so a rejected message also blocks later
	 * ones with the same key.
	 */
	private HashSet<String> set=new HashSet<String>();//放入的key 判断是否已经处理过了。只处理一次
	/**
	 * Reads only_key, id, desc, name, red_num and ch_id. Integer.valueOf throws if id is not a
	 * number.
	 */
	public void addMessage(Map<String, String> map) {
		if (set.contains(map.get("only_key"))) {
			return;
		}
		set.add(map.get("only_key"));
		int id = Integer.valueOf(map.get("id"));
		String des = map.get("desc");
		// Messages that cannot be shown are dropped before the ticker is made visible.
		if (des==null || des.length()==0 || id < 1 || id > 3) {
			return;
		}
		// The spacers get the full screen width so each message starts off the right edge and can
		// scroll fully out. The four reusable items are created here.
		if (relativeLayout.getVisibility() == View.INVISIBLE) {//本来是不显示的
			relativeLayout.setVisibility(View.VISIBLE);
			int width = mContext.getResources().getDisplayMetrics().widthPixels;
			screenWidth = width;
			//设置view
			leadingSpacer.setWidth(width);
			leadingSpacer.setSingleLine();
			leadingSpacer.setTextSize(14);
			leadingSpacer.setPadding(0,5,0,5);
			trailingSpacer.setWidth(width);
			trailingSpacer.setSingleLine();
			trailingSpacer.setTextSize(14);
			trailingSpacer.setPadding(0, 5, 0, 5);
			contentLayout.addView(leadingSpacer, layoutParams);
			
            for(int i = 0; i < 4; i++){
                TextView item = new TextView(mContext.getApplicationContext());
                item.setSingleLine();
                item.setTextSize(14);
				item.setPadding(0,5,0,5);
                if (Build.VERSION.SDK_INT >= 17) {
					item.setTextDirection(View.TEXT_DIRECTION_LTR);
				}
                contentLayout.addView(item,layoutParams);
                list.add(item);
                cur++;
            }
			
		}
		String name = map.get("name");
		String red_num =map.get("red_num");

		String ch_id = map.get("ch_id");//短渠道号
		
		//"image"占位，后面用ImageSpan换成图标
		final StringBuilder sb = new StringBuilder("\u202d"+des+"\u202c");
        sb.insert(0, "image");
		// Only the last copy of each placeholder is replaced. Because of the prefix, a match is
		// never at index 0, so >0 means the placeholder was found.
		int indexOf_num = sb.lastIndexOf("[num]");
		int indexOf_name = sb.lastIndexOf("[name]");
		int indexOf_ch = sb.lastIndexOf("[short_chId]");

		if (indexOf_num>0) {
			sb.replace(indexOf_num, indexOf_num+5, red_num);
		}
        if (indexOf_name>0){
        	if(name.length()>=12){
				name=name.substring(0,12);
				name=name+"...";
			}
			indexOf_name = sb.lastIndexOf("[name]");
			sb.replace(indexOf_name, indexOf_name + 6, name);
			if (indexOf_num > indexOf_name) {
				indexOf_num += name.length() - 6;
			}
        }

        if (indexOf_ch>0){
			indexOf_ch = sb.lastIndexOf("[short_chId]");
			// Replacing [short_chId] (12 characters) shifts any earlier-found index that lies
			// after it by the length difference.
			sb.replace(indexOf_ch, indexOf_ch + 12, ch_id);
			if (indexOf_num > indexOf_ch) {
				indexOf_num += ch_id.length() - 12;
			}
			if (indexOf_name > indexOf_ch) {
				indexOf_name += ch_id.length() - 12;
			}
        }
        
		// Opaque red in ARGB.
		int color =0xFFFF0000;//红色
		final SpannableString span = new SpannableString(sb);

        Drawable drawable;
        // The id was already checked to be 1 to 3, so only those three icons are possible.
        switch (id) {
		case 1:
			drawable= mContext.getResources().getDrawable(R.drawable.turntable_xiaodao);
			break;
		case 2:
			 drawable= mContext.getResources().getDrawable(R.drawable.turntable_dujia);
			break;
		case 3:
			 drawable= mContext.getResources().getDrawable(R.drawable.turntable_toutiao);

			break;

		default:
			return;
		}
		
		
		// Without bounds the drawable would draw at zero size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span1=new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        span.setSpan(span1, 0,"image".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (indexOf_num>0) {
			span.setSpan(new ForegroundColorSpan(color),indexOf_num , indexOf_num + red_num.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (indexOf_name>0) {
			span.setSpan(new ForegroundColorSpan(color),indexOf_name , indexOf_name + name.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (indexOf_ch>0) {
			span.setSpan(new ForegroundColorSpan(color),indexOf_ch , indexOf_ch + ch_id.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
        // The type is queued before the span so the two queues stay the same length.
        pendingTypes.add(id);
        this.onAdd(span);
		
	}

	private LinkedList<Integer> pendingTypes = new LinkedList<Integer>();
	/**
	 * Removing the pending tick first keeps a single loop running, which restarts 200 ms later.
	 */
	private void onAdd(SpannableString span) {
		pendingMessages.add(span);
	       handler.removeCallbacks(run);
	        handler.postDelayed(run, 200);
	}
	
	/**
	 * Also cancels the delayed addView runnables that are still pending, then detaches the root
	 * from its parent.
	 */
	public void finish() {
		 handler.removeCallbacksAndMessages(null);
		 if(relativeLayout.getParent()!=null){
			((ViewGroup)relativeLayout.getParent()).removeView(relativeLayout);
		 }
	}


	
	private LinearLayout contentLayout;
	private HorizontalScrollView scrollView;

	private Activity mContext;
}
