/*
 * Shows a list of strings as a grid in which at most one cell is marked selected. setTextList
 * wraps each string in a GridItem with only the first one selected, and hands that list to a
 * StringGridAdapter that the first call creates. The adapter draws each cell's TextView with the
 * selected or the normal background. A tap moves the selected flag to the tapped item, refreshes
 * the grid and then reports the text and position to the OnTextClickListener. The height and
 * background setters only reach the adapter once setTextList has run.
 */
package com.yy.mobile.ui.widget.keyboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.yy.mobile.framework.R;
import com.yy.mobile.ui.utils.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持单选的网格列表
 */
public class TextGridView extends GridView {
    /**
     * Called after the selection flags have already been moved to the tapped cell.
     */
    public interface OnTextClickListener {
        /**
         * 点击选项
         * @param text 点击的文字项
         * @param pos 所在的位置
         */
        void onClick(String text, int pos);
    }

	/**
	 * Created by the first setTextList call and null before it, so the item setters do nothing
	 * until then.
	 */
	private StringGridAdapter mAdapter;
	/**
	 * May stay null; the tap handler checks it before calling.
	 */
	private OnTextClickListener mItemClickListener;
	
	public TextGridView(final Context context) {
		super(context);
	}

	public TextGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
     * 设置文字列表
     * @param list 文字List
     */
    public void setTextList(final List<String> list) {
        // The adapter and the tap handler are installed only once. Later calls just swap the data
        // list, so each call resets the selection to the first item.
        if (mAdapter == null) {
            mAdapter = new StringGridAdapter(getContext());
            setAdapter(mAdapter);
            this.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int position,
                        long id) {
                    List<StringGridAdapter.GridItem> dataList = mAdapter.getDataList();
                    int nSize = dataList.size();
                    // Marks the tapped index selected and clears every other item. For example,
                    // tapping position 2 of 4 leaves items 0, 1 and 3 unselected.
                    if (nSize > position) {
                        for (int i = 0; i < nSize; i++) {
                            dataList.get(i).setSelected(i == position);
                        }
    
                        mAdapter.notifyDataSetChanged();
                    }
                    
                    // Runs after the flags are updated, so the listener sees the new selection in
                    // getDataList.
                    if (mItemClickListener != null) {
                        mItemClickListener.onClick(dataList.get(position).getText(), position);
                    }
                }
            });
        }
    
        // Replaces the adapter's whole list; no earlier selection carries over.
        mAdapter.setDataList(getWrapItemList(list));
    }
    
    /**
     * 获取转换后的文字List
     * @param list 文字列表
     * @return 文字列表封装后的GridItem
     */
	private List<StringGridAdapter.GridItem> getWrapItemList(final List<String> list) {
		// Builds a new list as long as the input with only index 0 selected, so an empty input
		// gives an empty grid with nothing selected.
		List<StringGridAdapter.GridItem> itemList = new ArrayList<StringGridAdapter.GridItem>();
		for (int i = 0, nSize = list.size(); i < nSize; ++i) {
			String text = list.get(i);
			if (i == 0) {
				itemList.add(new StringGridAdapter.GridItem(text, true));
			}
			else {
				itemList.add(new StringGridAdapter.GridItem(text, false));
			}
		}
		
		return itemList;
	}

	/**
	 * 设置高度
	 */
	public void setTextItemHeight(final int height) {
	    // Before setTextList there is no adapter and the value is dropped, so call this after
	    // setting the list.
	    if (mAdapter != null) {
	        mAdapter.setItemHeight(height);
	    }
	}
	
    /**
     * 设置网格按钮的背景
     * @param resId drawable的id
     */
    public void setTextItemNormalRes(final int resId) {
        if (mAdapter != null) {
            mAdapter.setItemNormalRes(resId);
        }
    }
    /**
     * 设置网格按钮选中的背景
     * @param resId int drawable的id
     */
    public void setTextItemSelectRes(final int resId) {
        if (mAdapter != null) {
            mAdapter.setItemSelectRes(resId);
        }
    }
    
    /**
     * 设置文字按钮点击监听
     * @param listener OnTextClickListener
     */
    public void setTextItemClickListener(OnTextClickListener listener) {
    	mItemClickListener = listener;
    }

    /**
     * 网格列表的Adapter
     */
	public static class StringGridAdapter extends BaseAdapter {
        private List<GridItem> mDataList = new ArrayList<GridItem>();
        private Context mContext;
        /**
         * Passed through DensityUtil2.dip2pixel when a cell is inflated; the default is 50.
         */
        private int mItemHeight = 50;
        private int mNormalResId = R.drawable.btn_input_select_normal;
        private int mSelectResId = R.drawable.btn_input_select_selected;

        /**
         * 构造
         * @param context Context  上下文
         */
        public StringGridAdapter(Context context) {
            this.mContext = context;
        }
    
        /**
         * 设置高度
         * @param height 高度
         */
        public void setItemHeight(int height) {
            mItemHeight = height;
        }
    
        /**
         * 设置网格按钮的背景
         * @param resId int drawable的id
         */
        public void setItemNormalRes(int resId) {
            mNormalResId = resId;
        }
    
        /**
         * 设置网格按钮选中的背景
         * @param resId int drawable的id
         */
        public void setItemSelectRes(int resId) {
            mSelectResId = resId;
        }
    
        /**
         * 设置网格list
         * @param dataList 数据list
         */
        public void setDataList(List<GridItem> dataList) {
            // Keeps the caller's list itself, so the tap handler in TextGridView edits the same
            // objects the grid draws.
            mDataList = dataList;
            notifyDataSetChanged();
        }
    
        /**
         * 获得网格list
         * @return List<GridItem>网格list
         */
        public List<GridItem> getDataList() {
            return mDataList;
        }
    
        @Override
        public int getCount() {
            if (mDataList == null) {
                return 0;
            }
            return mDataList.size();
        }
    
        @Override
        public GridItem getItem(int position) {
            // Returns null when the list is empty.
            if (mDataList == null || mDataList.isEmpty()) {
                return null;
            }
            return mDataList.get(position);
        }
    
        @Override
        public long getItemId(int position) {
            return position;
        }
    
        @TargetApi(16)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder;
            // Height is set only on a newly inflated cell. Recycled cells keep the height they
            // were created with, so a later setItemHeight reaches only new cells.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_grid_select, null);
                holder = new ViewHolder2();
                holder.textView = (TextView) convertView.findViewById(R.id.txt_grid);
                holder.textView.setHeight(DensityUtil2.dip2pixel(convertView.getContext(), mItemHeight));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            GridItem item = getItem(position);
            // Null or empty text shows as an empty string.
            if (!TextUtils.isEmpty(item.getText())) {
                holder.textView.setText(item.getText());
            } else {
                holder.textView.setText("");
            }
	    	// The background is set on every bind because a recycled convertView may still carry
	    	// the other state from an earlier position.
	    	if (item.isSelected()) {
                holder.textView.setBackgroundResource(mSelectResId);
	    	}
	    	else {
                holder.textView.setBackgroundResource(mNormalResId);
	    	}
            return convertView;
        }
    
        /**
         * 网格列表中的单个显示View
         */
        public static class ViewHolder2 {
            /**
             * Stored in the cell's tag so findViewById runs once per inflated view.
             */
            TextView textView;
        }
        /**
         * 网格列表中的单个项
         */
        public static class GridItem {
        	/**
        	 * 文字
        	 */
            private String text = "";
            /**
             * 标记list中的此项是否选中
             */
            private boolean selected = false;
    
    		/**
    		 * 构造
    		 * @param name String 文字
    		 */
    		public GridItem(final String name, boolean selected) {
    			// getWrapItemList uses this flag to mark the first item selected.
    			this.text = name;
    			this.selected = selected;
    		}

    		/**
    		 * 获取真实文字
    		 * @return String 文字
    		 */
    		public String getText() {
    			return text;
    		}

    		/**
    		 * 设置文字
    		 * @param text String 文字
    		 */
    		public void setText(final String text) {
    			this.text = text;
    		}

    		/**
    		 * 获取是否选中标记
    		 * @return boolean true表示选中
    		 */
    		public boolean isSelected() {
    			return selected;
    		}

    		/**
    		 * 设置是否选中状态
    		 * @param selected boolean true表示选中
    		 */
    		public void setSelected(boolean selected) {
    			this.selected = selected;
    		}
    		
        }
    }

}
