/*
 * createView inflates the layout resource that TaskLayoutMapper assigns to a viewType and returns
 * it unattached, for a view holder to wrap.
 */
package com.heytap.live.common_business.componentfactory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.heytap.live.common_business.componentData.TaskLayoutMapper

class ViewHolderFactory {
    companion object {
        /**
         * 根据 viewType 对应的布局创建 view
         */
        fun createView(parent: ViewGroup, context: Context?, viewType: Int): View {
            return inflateView(parent, context, viewType)
        }

        private fun inflateView(group: ViewGroup, context: Context?, viewType: Int): View {
            // attachToRoot is false: the parent only supplies layout params, and the RecyclerView
            // attaches the view itself.
            return LayoutInflater.from(context).inflate(TaskLayoutMapper.getLayoutRes(viewType), group, false)
        }

        private fun inflateItem(group: ViewGroup, context: Context, viewType: Int): View {
            return LayoutInflater.from(context).inflate(TaskLayoutMapper.getLayoutRes(viewType), group, false)
        }

    }
}
