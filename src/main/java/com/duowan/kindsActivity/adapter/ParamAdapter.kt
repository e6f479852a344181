/*
 * Lists ParamEntity rows in an AdapterView, each showing its code and an editable value. Edits are
 * written back into the same list objects the adapter was given, and getChangeData returns that
 * list. Views are reused through a holder kept in the view tag. Each holder keeps its current
 * TextWatcher so the watcher can be swapped when the row is rebound to another position.
 */
package com.duowan.kindsActivity.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.TextView
import com.duowan.kindsActivity.R
import com.duowan.kindsActivity.bean.ParamEntity

/**
 * params adapter
 */
class ParamAdapter : BaseAdapter {
    /**
     * Null only after the no-argument constructor; getCount then reports 0.
     */
    private var mData: List<ParamEntity>? = null
    private var mContext: Context? = null

    constructor() {}
    constructor(data: List<ParamEntity>, context: Context) {
        mData = data
        mContext = context
    }

    override fun getCount(): Int {
        return mData?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return mData?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns the list passed in, whose values the watchers have updated in place, or an empty
     * list when none was given.
     */
    fun getChangeData(): List<ParamEntity> {
        return mData ?: emptyList()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ParamVH
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.kinds_param_item, null)
            holder = ParamVH()
            holder.mTextView = view.findViewById(R.id.param_name)
            holder.mEditText = view.findViewById(R.id.param_edit_val)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ParamVH
        }
        holder.mTextView?.text = mData?.get(position)?.code
        // The old watcher must be removed before setText, or setting this row's text would fire it
        // and write into the entity at the previously bound position.
        holder.mWatcher?.let { holder.mEditText?.removeTextChangedListener(it) }
        holder.mEditText?.setText(mData?.get(position)?.value?.toCharArray(), 0, mData?.get(position)?.value?.length ?: 0)

        holder.mEditText?.apply {
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Blank text is not stored, so clearing the field keeps the last non-blank
                    // value in the entity.
                    if (s != null && s.toString() != "") {
                        mData?.get(position)?.value = s.toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            addTextChangedListener(watcher)
            // Kept so the next bind of this holder can detach it.
            holder.mWatcher = watcher
        }

        return view
    }

    private inner class ParamVH {
        var mTextView: TextView? = null
        var mEditText: EditText? = null
        var mWatcher: TextWatcher? = null
    }
}
