/*
 * Reports, in batches through a ListExposeCallback, which RecyclerView positions start and stop
 * being shown. While the list scrolls, onScrolled narrows maxFirstVisible and minLastVisible to
 * the range that stayed visible the whole time. When scrolling goes idle, positions now visible
 * outside that range are reported as exposed. Positions shown at the previous report but no longer
 * visible are reported as ended. reset clears tracking, firstIn reports everything visible as a
 * fresh start, and exposeCurrent and exposeEndCurrent report the visible range on demand.
 */
package com.heytap.mid_kit.common.exposure;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * recycleview 或listview 的曝光统计<br>
 * 1.提供曝光停止的数据 exposeEndList<br>
 * 2.列表是否需要对正在显示的view立即曝光统计，使用{@link #exposeCurrent()} 或{@link #exposeEndCurrent()}
 */
public class ListExposeHelper {

    public static final String TAG="b";

    private static final int INITIAL_CAPACITY=8;
    /**
     * Together with minLastVisible, bounds the range that stayed visible throughout the current
     * scroll; -1 means unset.
     */
    private int maxFirstVisible;
    private int minLastVisible;
    private boolean autoCheckFirstExpose;
    private int currentFirstVisible;
    private int currentLastVisible;
    private boolean firstIn=true;
    /**
     * These three lists are reused between calls and handed to the callback as they are, so their
     * contents change on the next report.
     */
    private List<Integer> exposeList=new ArrayList<>(INITIAL_CAPACITY);
    private List<Integer> exposeEndList=new ArrayList<>(INITIAL_CAPACITY);
    private List<Integer> visibleList=new ArrayList<>(INITIAL_CAPACITY);
    private RecyclerView mRecyclerView;
    private ListExposeCallback callback;

    public ListExposeHelper(@NonNull RecyclerView recyclerView,ListExposeCallback callback) {
        this.mRecyclerView=recyclerView;
        this.callback=callback;
        init();
    }

    private void init(){
        reset();
        addScrollListener();
    }

    private void addScrollListener(){
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                debug("onScrollStateChanged  "+newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    VisiblePositions visiblePositions=getVisibleItemPos();
                    // Example: idle at (0,4), then scrolled through (1,5) to (3,7), gives
                    // maxFirstVisible 3 and minLastVisible 4. At idle on (3,7), positions 5, 6 and
                    // 7 are exposed and 0, 1 and 2 end.
                    executeCallBack(visiblePositions,true);
                    // The new idle range becomes the baseline for the next scroll.
                    maxFirstVisible =visiblePositions.first;
                    minLastVisible =visiblePositions.last;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                debug("onScrolled");
                if(autoCheckFirstExpose&& firstIn){
                    firstIn();
                    // Cleared after firstIn() because firstIn() calls reset(), which sets the flag
                    // back to true.
                    firstIn=false;
                }else {
                    VisiblePositions visiblePositions=getVisibleItemPos();
                    currentFirstVisible=visiblePositions.first;
                    currentLastVisible=visiblePositions.last;
                    // Taking the max of firsts and the min of lasts keeps the intersection of
                    // every range seen since the last idle.
                    maxFirstVisible = maxFirstVisible ==-1 ? currentFirstVisible : Math.max(currentFirstVisible, maxFirstVisible);
                    minLastVisible = minLastVisible ==-1 ? currentLastVisible : Math.min(currentLastVisible, minLastVisible);
                }
            }
        });
    }

    /**
     * 是否首次就 执行首次进入方法 {@link #firstIn()}
     * @param autoCheckFirstExpose default is false
     */
    public void setAutoCheckFirstExpose(boolean autoCheckFirstExpose) {
        this.autoCheckFirstExpose = autoCheckFirstExpose;
    }

    /**
     * 列表重新设置数据，而复用时，则调用
     */
    public void reset(){
        firstIn =true;
        maxFirstVisible =-1;
        minLastVisible =-1;
        exposeList.clear();
        exposeEndList.clear();
        visibleList.clear();
    }



    /**
     * 首次显示
     */
    public void firstIn(){
        reset();
        VisiblePositions visiblePositions=getVisibleItemPos();
        // After reset both bounds are -1, so every visible position of 0 or more passes the check
        // and is exposed. Since visibleList is empty, nothing ends. For example, visible (0,3)
        // reports 0 to 3.
        executeCallBack(visiblePositions,false);
        maxFirstVisible =visiblePositions.first;
        minLastVisible =visiblePositions.last;
    }

    /**
     * 曝光当前显示的Item
     */
    public void exposeCurrent() {
        this.exposeList.clear();
        this.visibleList.clear();
        VisiblePositions visiblePositions = getVisibleItemPos();
        // Reports the full visible range without checking earlier exposure and makes it the range
        // the next idle check compares against. The scroll bounds are left unchanged.
        for (int i = visiblePositions.first; i <= visiblePositions.last; i++) {
            this.exposeList.add(i);
            this.visibleList.add(i);
        }
        executeExposeCallBack(false);
    }

    /**
     * 执行当前显示item的结束事件
     */
    public void exposeEndCurrent() {
        this.exposeEndList.clear();
        VisiblePositions visiblePositions = getVisibleItemPos();
        // Only the end list is rebuilt. visibleList is kept, so the next idle check still treats
        // these positions as previously visible.
        for (int i = visiblePositions.first; i <= visiblePositions.last; i++) {
            this.exposeEndList.add(i);
        }
        executeExposeEndCallback(false);
    }

    /**
     * @return 当前显示的第一个位置 visiblePositions.first 和最后一个位置 visiblePositions.last
     *
     */

    private VisiblePositions getVisibleItemPos(){
        int first=0,last=0;
        // Requires a LinearLayoutManager. A null manager throws IllegalStateException below.
        LinearLayoutManager llm= (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if(null!=llm){
            first=llm.findFirstVisibleItemPosition();
            last=llm.findLastVisibleItemPosition();
        }else{
            throw new IllegalStateException("ListExposeHelper：the layoutManager should not be null");
        }
        return new VisiblePositions(first,last);

    }

    private void checkExposeList(VisiblePositions visiblePositions){

        // Items visible last time end unless still visible; visible ones are removed from the end
        // list below.
        exposeEndList.clear();
        exposeEndList.addAll(visibleList);
        visibleList.clear();
        exposeList.clear();
        // 这里往上滑动 是否已过了最后一个数据N，再滑回到N 的上面 需要在曝光
        debug("maxFirstVisible = "+maxFirstVisible+" minLastVisible = "+minLastVisible );
        for (int pos=visiblePositions.first;pos<=visiblePositions.last;pos++){
            // A position inside [maxFirstVisible, minLastVisible] stayed on screen for the whole
            // scroll and is not reported again.
            if(pos< maxFirstVisible ||pos>minLastVisible){
                debug("pos = "+pos+"need show");
                this.exposeList.add(pos);
            }
            // Integer.valueOf selects remove(Object); a plain int would call remove(int index) and
            // drop an element by index instead.
            this.exposeEndList.remove(Integer.valueOf(pos));
            this.visibleList.add(pos);
        }

    }

    public static void debug(String msg){
    }

    private void executeExposeCallBack(boolean scroll2End){
        // Nothing is delivered when the list is empty or no callback is set.
        if(this.exposeList.size() >0) {
            if (null != callback) {
                this.callback.exposeCallBack(this.exposeList, scroll2End);
            }
        }
    }

    private void executeExposeEndCallback(boolean scroll2Idle) {
       if(this.exposeEndList.size() >0) {
           if (null != callback) {
               this.callback.exposeEndCallBack(this.exposeEndList, scroll2Idle);
           }
       }
    }

    /**
     * 执行曝光事件
     * @param visiblePositions 曝光滑动过程中的
     * @param scroll2End
     */
    private void executeCallBack(VisiblePositions visiblePositions, boolean scroll2End){
        // The lists are rebuilt before both callbacks run, and start events are delivered before
        // end events.
        checkExposeList(visiblePositions);
        executeExposeCallBack(scroll2End);
        executeExposeEndCallback(scroll2End);
    }



    /**
     * 当前需要曝光显示的位置
     */
    public static class VisiblePositions{
        public int first;
        public int last;

        VisiblePositions(int first,int last){
           this.first=first;
           this.last=last;
        }
    }

    /**
     * Public factory, since the VisiblePositions constructor is package-private.
     */
    public static VisiblePositions getVisibleItemPos(int first,int last){
        return new VisiblePositions(first,last);
    }

    /**
     * Only exposeCallBack has to be implemented; end events are ignored by default.
     */
    public interface ListExposeCallback {
        /**
         *执行曝光开始事件
          * @param position 当前被显示的位置
         * @param isIdleStat 是否在手指滑动后，列表稳定后再调用
         */
        void exposeCallBack(List<Integer> position,boolean isIdleStat);

        /**
         * 执行曝光结束事件
         * @param position 当前要滑动过的位置
         * @param isIdleStat
         */
        default void exposeEndCallBack(List<Integer> position,boolean isIdleStat){

        }
    }

}
