/*
 * Holds danmaku items either in a list (type 4) or in a sorted set. It serves time-window slices,
 * first and last items, and a single reusable iterator. With a sorted set, subCopy returns a
 * snapshot list and subView returns a cached sub-collection that is refreshed only when a wider
 * window is asked for. With a list, subView returns the whole list and subCopy returns null.
 * setDanmakus chooses the backing: it adopts the given collection unless the sorted flag is on, in
 * which case it copies into a TreeSet. The shared SourceIterator is repointed whenever the backing
 * changes.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.container.impl;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.EmptyDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuCollection;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuIterator;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class DefaultDanmakuCollection implements DanmakuCollection{

    /**
     * Only the value 4, TYPE_SYNCHRONIZED_LIST, changes behaviour in this class: it switches
     * first2, last2 and subView from SortedSet calls to list indexing. The literal 4 used below
     * means this constant.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SORTED = 1;

    public static final int TYPE_SORTED_LIST = 2;
    public static final int TYPE_SYNCHRONIZED_LIST = 4;
    /**
     * Reused by subView across calls and by the range logic; clear drops it.
     */
    private DefaultDanmakuCollection subCollection;
    /**
     * Marker items whose time fields hold the window currently cached in subCollection.
     */
    private BaseDanmuItem rangeEnd;
    private BaseDanmuItem rangeStart;
    private boolean sorted;
    private int mSize = 0;
    private int type = 0;
    public Collection<BaseDanmuItem> danmakus ;
    private SourceIterator iterator;
    /**
     * Separate markers for subCopy, so a copy does not disturb the cached subView window.
     */
    private BaseDanmuItem searchEnd;
    private BaseDanmuItem searchStart;


    /**
     * No backing collection is created for type 0, so addItem returns false until setDanmakus
     * supplies one.
     */
    public DefaultDanmakuCollection() {
        this(TYPE_NORMAL, false);
    }

    public DefaultDanmakuCollection(int type) {
        this(type, false);
    }

    public DefaultDanmakuCollection(boolean sortResult) {
        this(0, sortResult);
    }

    public DefaultDanmakuCollection(Collection<BaseDanmuItem> col){
        this.setDanmakus(col);
    }

    public DefaultDanmakuCollection(int type, boolean sortResult) {

        // Only this type gets a backing list here; other types leave danmakus null until
        // setDanmakus.
        if (type == 4) {
            danmakus = Collections.synchronizedList(new ArrayList<BaseDanmuItem>());
        }

        this.type = type;
        this.mSize = 0;
        this.iterator = new SourceIterator(this.danmakus);
    }


    /**
     * Detaches the iterator's source, so the next reset rebuilds it from whatever is set
     * afterwards.
     */
    private void clearIterator(){
     if (iterator!=null){
         iterator.setSource(null);
     }
    }


    /**
     * Always returns the same SourceIterator instance, so two loops running at once share one
     * position.
     */
    @Override
    public DanmakuIterator iterator() {
        iterator.reset();
        return iterator;
    }

    @Override
    public boolean addItem(BaseDanmuItem item) {
        if (danmakus !=null){
            try {
                // A set that already holds the item returns false and mSize stays unchanged.
                // Exceptions, for example from a set comparator, are logged and reported as false.
                if (danmakus.add(item)){
                    mSize++;
                    return true;
                }
            }catch (Throwable e){
                MLog.error("Danmakus","Empty Catch on addItem"+e);
            }
        }
        return false;
    }

    @Override
    public boolean removeItem(BaseDanmuItem item) {
        if (item == null) {
            return false;
        }
        // The item is hidden even when it turns out not to be in the collection.
        if(item.isOffLeftOrUnsized()){
            item.setVisibility(false);
        }
        if( danmakus.remove(item)){
            mSize--;
            return true;
        }
        return false;
    }

    private Collection<BaseDanmuItem> subSetRange(long fromTime, long toTime) {
        // Any non-list backing is assumed to be a SortedSet, as the cast below requires.
        if (type == TYPE_SYNCHRONIZED_LIST || danmakus==null || danmakus.size()==0){
            return null;
        }
        if(subCollection==null){
            subCollection = new DefaultDanmakuCollection(sorted);
        }
        if (searchStart==null){
            searchStart = createMarker("start");
        }
        if (searchEnd == null) {
            searchEnd = createMarker("end");
        }
        // The markers carry the window in their time fields. Which items fall inside depends on
        // the set's comparator, with subSet including the lower bound and excluding the upper.
        searchStart.time = fromTime;
        searchEnd.time = toTime;
        SortedSet<BaseDanmuItem> sortedSet = (SortedSet<BaseDanmuItem>) danmakus;
        // The subset is a live view backed by danmakus.
        return sortedSet.subSet(searchStart, searchEnd);
    }

    @Override
    public DanmakuCollection subCopy(long fromTime, long toTime) {
        Collection<BaseDanmuItem> collection = subSetRange(fromTime, toTime);
        if (collection== null || collection.isEmpty()){
           return null;
        }
        // Copying makes the result a snapshot. Because it is a List, the new collection's
        // setDanmakus marks it as type 4.
        ArrayList<BaseDanmuItem> arrayList = new ArrayList<>(collection);
        return new DefaultDanmakuCollection(arrayList);
    }

    @Override
    public DanmakuCollection subView(long fromTime, long toTime) {
        if (danmakus==null || danmakus.size() == 0){
            return null;
        }
        if (subCollection == null) {

            if (type == 4) {
                subCollection = new DefaultDanmakuCollection(TYPE_SYNCHRONIZED_LIST);
                subCollection.setDanmakus(danmakus);
            } else {
                subCollection = new DefaultDanmakuCollection(sorted);
            }
        }
        // For a list backing the whole shared list is returned and the time range is ignored.
        if (type == 4) {
            return this.subCollection;
        }
        if (this.rangeStart == null) {
            this.rangeStart = createMarker("start");
        }
        if (this.rangeEnd == null) {
            this.rangeEnd = createMarker("end");
        }
        // The view is rebuilt only when the request widens the cached window. For example, with
        // 1000–5000 cached, a request for 2000–4000 returns the 1000–5000 view, while a request
        // for 500–4000 rebuilds it as 500–4000.
        if (subCollection ==null || fromTime - rangeStart.time < 0 || toTime > rangeEnd.time) {
            rangeStart.time = fromTime;
            rangeEnd.time = toTime;
            DefaultDanmakuCollection defaultDanmakuCollection = subCollection;
            if (subCollection != null) {
                SortedSet<BaseDanmuItem> sortedSet = (SortedSet<BaseDanmuItem>) danmakus;
                BaseDanmuItem start = rangeStart;
                BaseDanmuItem end = rangeEnd;
                Collection c = sortedSet.subSet(start, end);
                // If subCollection is sorted, this copies the slice into its TreeSet; otherwise it
                // holds the live subSet view.
                defaultDanmakuCollection.setDanmakus(c);
            }
        }
        return this.subCollection;
    }

    private BaseDanmuItem createMarker(String tag) {
        return new EmptyDanmuItem(tag);
    }

    @Override
    public int size() {
        return danmakus.size();
    }

    @Override
    public Collection getDanmakus() {
        return danmakus;
    }

    public void setDanmakus(Collection<BaseDanmuItem> source) {
        // An unsorted collection or a list adopts the caller's collection by reference, so later
        // outside changes show through.
        if (!sorted || type == 4) {
            this.danmakus = source;
        } else if (this.danmakus == null) {
            // The first sorted assignment requires a SortedSet source and copies it with the same
            // ordering. source is repointed so the iterator walks the copy.
            this.danmakus = new TreeSet<>((SortedSet<BaseDanmuItem>) source);
            source = danmakus;
        } else {
            // The iterator is detached before the existing set is cleared and refilled in place.
            clearIterator();
            this.danmakus.clear();
            this.danmakus.addAll(source);
            source = danmakus;
        }
        // Any List source switches this collection to list mode for first2, last2 and the
        // sub-views.
        if (source instanceof List) {
            this.type =4;
        }
        this.mSize = source == null ? 0 : source.size();
        if (this.iterator == null) {
            this.iterator = new SourceIterator(source);
        } else {
            this.iterator.setSource(source);
        }

    }

    /**
     * Empties the backing collection in place, which also empties any list shared through subView
     * in type 4. A fresh iterator replaces the old one, and the sub-view state is discarded so the
     * next subView rebuilds it.
     */
    @Override
    public void clear() {
        if(danmakus!=null){
            clearIterator();
            danmakus.clear();
            mSize=0;
            iterator = new SourceIterator(danmakus);
        }
        if(subCollection!=null){
            subCollection= null;
            rangeStart = createMarker("start");
            rangeEnd = createMarker("end");
        }
    }

    /**
     * 获取最小的数据
     *
     * @return 弹幕数据
     */
    @Override
    public BaseDanmuItem first2() {
        Collection<BaseDanmuItem> collection =  danmakus;
        if (collection==null || collection.isEmpty()){
            return null;
        }
        BaseDanmuItem first;
        // In list mode, insertion order gives the first item; otherwise the set's ordering does. A
        // non-list backing must be a SortedSet.
        if (type == 4) {
            List<BaseDanmuItem> list = (List<BaseDanmuItem>) danmakus;
            first = list.get(0);
        } else {
            SortedSet<BaseDanmuItem> sortedSet = (SortedSet)danmakus;
            first = sortedSet.first();
        }
        return first;
    }

    /**
     * 获取最大的数据
     * @return 弹幕数据
     */
    @Override
    public BaseDanmuItem last2() {
        Collection<BaseDanmuItem> collection =  danmakus;
        if (collection==null || collection.isEmpty()){
            return null;
        }
        BaseDanmuItem first;
        // Mirrors first2: the last list index in list mode, otherwise the set's greatest item.
        if (type == 4) {
            List<BaseDanmuItem> list = (List<BaseDanmuItem>) danmakus;
            first = list.get(danmakus.size()-1);
        } else {
            SortedSet<BaseDanmuItem> sortedSet = (SortedSet)danmakus;
            first = sortedSet.last();
        }
        return first;
    }

    @Override
    public boolean containsItem(BaseDanmuItem item) {
        return danmakus!=null && danmakus.contains(item);
    }

    @Override
    public boolean isEmpty() {
        return danmakus==null||danmakus.isEmpty();
    }

    /**
     * Sets only the flag, without touching markers; setSorted uses it on the sub-collection.
     */
    private void setSortedFlag(boolean flag) {
        this.sorted = flag;
    }

    /**
     * Dropping the markers makes the next subView create new ones. The flag is pushed to
     * subCollection, where it decides whether later views are copied into a TreeSet or kept as
     * live views.
     */
    @Override
    public void setSorted(boolean sorted) {
        this.sorted = sorted;
        rangeEnd = null;
        rangeStart =null;
        if (subCollection== null) {
            subCollection = new DefaultDanmakuCollection(sorted);
        }
        this.subCollection.setSortedFlag(sorted);
    }


    /**
     * Wraps a java.util.Iterator. consumed records that next or remove has run, so reset knows a
     * fresh iterator is needed.
     */
    private class SourceIterator implements DanmakuIterator{
        private boolean consumed;
        private Iterator<BaseDanmuItem> sourceIterator;
        private Collection<BaseDanmuItem> source;

        SourceIterator(Collection<BaseDanmuItem> source) {
            this.setSource(source);
        }


        /**
         * 迭代器重置，每次需要检查进行初始化的
         */
        @Override
        public synchronized void reset() {
            // An untouched iterator is kept as is. An empty or null source leaves no iterator, so
            // hasNext returns false.
            if (this.consumed || this.sourceIterator == null) {
                if (source==null||source.size()<= 0) {
                    sourceIterator = null;
                } else {
                    this.sourceIterator = this.source.iterator();
                }
                consumed = false;
            }
        }

        public synchronized void setSource(Collection<BaseDanmuItem> source) {
            // The sources are compared by identity, so setting the same collection again keeps the
            // current position.
            if (this.source!=source){
                this.consumed=false;
                sourceIterator = null;
            }
            this.source = source;
        }

        @Override
        public synchronized BaseDanmuItem next() {
            consumed = true;
            try {
                // Returns null when there is no iterator or when the underlying next throws, for
                // example past the end or after the collection changed; the error is logged.
                return this.sourceIterator!=null?this.sourceIterator.next():null;
            }catch (Throwable e){
                MLog.error("DanmakuIterator",e);
                return null;
            }
        }

        @Override
        public synchronized boolean hasNext() {
            return this.sourceIterator!=null && this.sourceIterator.hasNext();
        }

        @Override
        public synchronized void remove() {
            consumed = true;
            if ( sourceIterator!=null){
                // The underlying Iterator's rules apply. The outer mSize is kept in step with the
                // removal.
                sourceIterator.remove();
                mSize--;
            }
        }
    }


}
