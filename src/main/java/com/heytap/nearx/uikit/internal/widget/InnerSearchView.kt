/*
 * SearchView subclass that looks up the child views of its inflated layout by id and exposes them,
 * including the search text field. The field must be an InnerSearchAutoComplete, because the
 * lookup casts to it. That field wraps every click listener so that a separate search-view click
 * listener runs after the regular one.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView

import androidx.annotation.RestrictTo
import androidx.appcompat.widget.SearchView

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.widget.NearSearchView

/**
 * @exclude
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class InnerSearchView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = R.attr.searchViewStyle) : SearchView(context, attrs, defStyleAttr) {

    /**
     * Looked up while properties initialize, after the SearchView constructor has inflated its
     * layout; a missing id or another view type makes the casts fail.
     */
    private val searchSrcTextView: InnerSearchAutoComplete = findViewById<View>(R.id.search_src_text) as InnerSearchAutoComplete
    val container: ViewGroup = findViewById(R.id.container)
    val navButton: ImageView = findViewById(R.id.animated_cancel) as ImageView
    val closeButton: ImageView = findViewById(R.id.search_close_btn) as ImageView
    val moreButton: ImageView = findViewById(R.id.more_button) as ImageView

    val searchAutoComplete: AutoCompleteTextView
        get() = searchSrcTextView

    /**
     * The listener is stored on the text field and called through WrapperListener on each click.
     */
    fun setOnSearchViewClickListener(listener: NearSearchView.OnSearchViewClickListener) {
        searchSrcTextView.onSearchViewClickListener = listener
    }

    class InnerSearchAutoComplete : SearchView.SearchAutoComplete {

        var onSearchViewClickListener: NearSearchView.OnSearchViewClickListener? = null

        constructor(context: Context) : super(context)

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

        constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

        inner class WrapperListener(listen: OnClickListener?) : View.OnClickListener {
            private var listener: OnClickListener? = listen
            override fun onClick(v: View?) {
                listener?.onClick(v)
                // Runs after the wrapped listener, which may be null.
                onSearchViewClickListener?.onSearchViewClick()
            }
        }

        /**
         * Returns false without calling super, skipping the base class's pre-IME key handling so
         * the event continues to the IME and normal dispatch.
         */
        override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
            return false
        }

        override fun setOnClickListener(listener: View.OnClickListener?) {
            // Even a null listener is wrapped, so the wrapper is always set and a click still
            // reaches onSearchViewClickListener.
            super.setOnClickListener(WrapperListener(listener))
        }
    }
}
