/*
 * Provides a preference row that embeds one long-lived NearEditText, created once and moved into
 * each bound row's container, so the user edits the value inline. When ellipsizing is enabled, the
 * full value lives in _content while the field may show a shortened copy ending in ELLIPSIS. A
 * focus listener swaps the full text in on focus and, on blur, persists it and shortens the
 * display again. A TextWatcher keeps _content in step while focused. Instance state is saved only
 * for non-persistent preferences.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.widget.NearEditText
import java.util.Locale
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

/**
 * Preference类
 */
open class NearInputPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.nxInputPreferenceStyle,
    defStyleRes: Int = 0)
    : NearPreference(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Delay in milliseconds before the select-all posted by the constructor runs.
         */
        private var TIME_DELAY = 100
        /**
         * Appended to shortened text, and also used by ContentWatcher to recognise a shortened
         * display, which must not overwrite the full value.
         */
        internal var ELLIPSIS = "..." // 省略号
    }

    /**
     * A single instance is kept for the preference's lifetime and reattached on every bind, so its
     * text, focus and listeners survive view recycling.
     */
    val editText: NearEditText
    //文本
    private var _content: CharSequence? = null

    //提示文本
    private var _hint: CharSequence? = null

    /**
     * Taken from the most recently bound row; it stays null until onBindViewHolder runs, and
     * updateDeleteButton does nothing while it is null.
     */
    private var deleteButton: ImageView? = null
    /**
     * Last focus state reported by the field, reapplied on the next bind so a rebind does not lose
     * focus.
     */
    private var hasFocus = false

    /**
     * When true, _content holds the authoritative full text; when false, the field's own text is
     * the value.
     */
    internal var enableEllipsize = false
    /**
     * True while the field is showing a shortened copy rather than the full _content.
     */
    internal var ellipsisMode = false

    /**
     * Read once from the XML title attribute, so titles set later in code do not change the layout
     * choices made here.
     */
    private val hasTitle: Boolean

    /**
     * Created lazily on first focus change; it is attached only while the field has focus.
     */
    private var contentWatcher: ContentWatcher? = null

    init {
        editText = NearEditText(context, attrs)

        editText.setHintEnabled(true)
        editText.getUiAndHintUtil().setEnableTopHint(false)
        editText.getUiAndHintUtil().setRequestPaddingTop(0)
        // Both paints are fully transparent (alpha 0), so anything the edit text draws with them
        // is invisible.
        val transparentPaint = Paint()
        transparentPaint.color = 0x00ffffff
        transparentPaint.strokeWidth = 0f
        val transparentPaint2 = Paint()
        transparentPaint2.color = 0x00ffffff
        transparentPaint2.strokeWidth = 0f
        editText.getUiAndHintUtil().setNormalPaint(transparentPaint)
        editText.getUiAndHintUtil().setFocusedPaint(transparentPaint2)
        editText.id = android.R.id.input
        editText.forceFinishDetach()
        editText.setSingleLine(true)

        // Top padding is zeroed and bottom padding reduced by 10dp, converted to pixels for the
        // current display.
        editText.setPadding(editText.paddingLeft, 0, editText.paddingRight,
                (editText.paddingBottom.toFloat() - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f,
                        editText.resources.displayMetrics)).toInt())
        var a = getContext().obtainStyledAttributes(attrs,
                R.styleable.NXColorInputPreference, defStyleAttr,
                0)

        _content = a.getText(R.styleable.NXColorInputPreference_nxContent)
        _hint = a.getText(R.styleable.NXColorInputPreference_nxHint)
        // Ellipsizing defaults to on when the attribute is absent.
        enableEllipsize = a.getBoolean(R.styleable.NXColorInputPreference_nxEllipsize,
                true)

        a.recycle()

        a = getContext().obtainStyledAttributes(attrs, R.styleable.NXTextView,
                defStyleAttr, 0)

        if (a.getBoolean(
                        R.styleable.NXTextView_android_selectAllOnFocus,
                        false)) {
            // Posted with a delay so the selection is applied after the view is set up, not during
            // construction.
            editText.postDelayed(
                    {
                        editText.selectAll()
                    },
                    TIME_DELAY.toLong())
        }

        a.recycle()

        a = getContext().obtainStyledAttributes(attrs, R.styleable.NXPreference, defStyleAttr, 0)
        hasTitle = a.getText(R.styleable.NXPreference_android_title) != null
        a.recycle()

        editText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        editText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

        if (hasTitle) {

            // With a title, the field's direction is the opposite of the locale's, so VIEW_START
            // alignment puts the text on the locale's end side. Without a title, the direction
            // follows the locale.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                editText.layoutDirection = View.LAYOUT_DIRECTION_LTR
            } else {
                editText.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
        } else {
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                editText.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                editText.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
    }

    /**
     * Sets the text content of this preference and notifies
     * listeners that the backing data has changed.
     */
    var content: CharSequence?
        get() {
            // The field may hold "abcd..." while _content holds the full string, so the full copy
            // is returned when ellipsizing.
            return if (enableEllipsize) {
                _content
            } else {
                editText.text
            }
        }
        set(content) {
            // Without ellipsizing, the text goes straight into the field and the setter returns
            // early, before notifyChanged, persistString and notifyDependencyChange.
            if (!enableEllipsize) {
                editText.setText(content)
                _content = content
                return
            }
            // Listeners are notified only when the text actually differs (TextUtils.equals treats
            // two nulls as equal).
            if (!TextUtils.equals(_content, content)) {
                notifyChanged()
            }

            // Blocking state is sampled before and after the assignment so dependents are told
            // only when it flips, e.g. from empty to non-empty.
            val wasBlocking = shouldDisableDependents()

            _content = content
            if (content != null) persistString(content.toString())
            val isBlocking = shouldDisableDependents()
            if (isBlocking != wasBlocking) {
                notifyDependencyChange(isBlocking)
            }
        }

    /**
     * Sets the text hint of this preference and notifies
     * listeners that the backing data has changed.
     */
    var hint: CharSequence?
        get() {
            return _hint
        }
        set(hint) {
            // Notifies only on a real change; setting null when already null, or an equal hint,
            // does nothing.
            if (hint == null && _hint != null || hint != null && hint != _hint) {
                _hint = hint
                notifyChanged()
            }
        }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        // The XML default is read as a string, matching what the content setter persists.
        return a.getString(index)
    }

    override fun onSetInitialValue(restoreValue: Boolean, defaultValue: Any?) {
        // Without a non-empty nxContent, nothing is applied unless a persisted or default value
        // exists. nxContent, or else the default, serves as the fallback for getPersistedString.
        if (TextUtils.isEmpty(_content) && !restoreValue && defaultValue == null) {
            return
        }
        // When restoring, a non-empty nxContent takes precedence over defaultValue as the fallback
        // passed to getPersistedString.
        content = if (restoreValue) getPersistedString(if (TextUtils.isEmpty(_content)) defaultValue as String? else _content.toString()) else defaultValue as String
    }

    override fun shouldDisableDependents(): Boolean {
        // An empty or null content disables dependents, in addition to the base class rules.
        return TextUtils.isEmpty(content) || super.shouldDisableDependents()
    }

    override fun onBindViewHolder(view: PreferenceViewHolder) {
        super.onBindViewHolder(view)

        val container = view.findViewById(R.id.edittext_container)

        if (container is ViewGroup) {
            val current = container.findViewById<EditText>(android.R.id.input)
            // The field is moved only when the container does not already hold it: it is detached
            // from its previous row, the container is cleared and it is added with width -1
            // (MATCH_PARENT) and height -2 (WRAP_CONTENT).
            if (editText !== current) {
                val oldParent = editText.parent
                if (oldParent is ViewGroup) {
                    oldParent.removeView(editText)
                }
                container.removeAllViews()
                container.addView(editText, -1,
                        -2)
            }
        }

        // The remaining setup, including the focus listener, runs only when the layout provides
        // this button.
        deleteButton = view.findViewById(android.R.id.button1) as? ImageView

        if (deleteButton != null) {
            // Titled rows never show the delete button and use a fixed 14sp text and a 20dp
            // height. Untitled rows match the title's pixel text size and wire the button to clear
            // the field.
            if (hasTitle) {
                deleteButton!!.visibility = View.GONE
                editText.textSize = 14f
                editText.getUiAndHintUtil().setExpandedTextSizeAndColor()
                editText.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f,
                        editText.resources.displayMetrics).toInt()
            } else {
                deleteButton!!.visibility = View.INVISIBLE
                val titleView = view.findViewById(android.R.id.title) as TextView
                val titleSize = titleView.textSize
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
                editText.getUiAndHintUtil().setExpandedTextSizeAndColor()
                deleteButton!!.setOnClickListener {
                    editText.setText("")
                    editText.requestFocus()
                    it.visibility = View.INVISIBLE
                }
            }

            // Masked text is never shortened, so the field always holds the full value.
            if (editText.transformationMethod is PasswordTransformationMethod) {
                enableEllipsize = false
            }

            val content = content

            if (!TextUtils.isEmpty(content)) {

                // Posted so the width is measured after layout. breakText returns how many
                // characters fit in the width minus compound padding.
                this.editText.post {
                    val width = this@NearInputPreference.editText.width - this@NearInputPreference.editText.compoundPaddingLeft - this@NearInputPreference.editText
                            .compoundPaddingRight

                    var displayContent = content!!.toString()

                    val contentLength = editText.paint.breakText(displayContent, true, width.toFloat(), null)
                    // Example: "abcdefgh" with 5 characters fitting gives substring(0,4) plus
                    // ELLIPSIS, i.e. "abcd...". If the character at the cut counts as an emoji,
                    // one more is dropped, giving "abc...". coerceAtLeast keeps the end index from
                    // going negative when 0 or 1 character fits.
                    if (contentLength != displayContent.length && enableEllipsize) {
                        displayContent = if (isEmojiCharacter(
                                        displayContent[contentLength])) {
                            displayContent.substring(0, (contentLength - 2).coerceAtLeast(0)) + ELLIPSIS
                        } else {
                            displayContent.substring(0, (contentLength - 1).coerceAtLeast(0)) + ELLIPSIS
                        }
                        ellipsisMode = true
                    } else {
                        ellipsisMode = false
                    }
                    editText.setText(displayContent)
                }
            }
            val hint = hint
            if (!TextUtils.isEmpty(hint)) {
                editText.setTopHint(hint)
            }

            if (hasFocus) {
                editText.requestFocus()
            } else {
                editText.clearFocus()
            }

            editText.isEnabled = isEnabled

            // The listener is replaced on every bind. Its lambda reads fields of this preference,
            // so it always acts on the current state.
            editText.setOnFocusChangeListener { v, hasFocus ->
                v as EditText
                this@NearInputPreference.hasFocus = hasFocus

                if (contentWatcher == null) {
                    contentWatcher = ContentWatcher()
                }

                // Snapshot of the full value taken before any text is swapped in; ContentWatcher
                // has been updating it during the edit.
                val content = _content

                if (hasFocus) {

                    // The field may show a shortened string. On focus the full _content is
                    // restored, and select-all is re-applied when the selection ran from 0 to the
                    // end of the shown text.
                    if (ellipsisMode) {
                        val selectionStart = editText.selectionStart
                        val selectionEnd = editText.selectionEnd
                        val selectAll = content != null && selectionStart == 0 && selectionEnd == v.text.length

                        v.setText(_content)
                        if (selectAll) {
                            v.selectAll()
                        }
                    }
                    // The watcher is attached only while focused, so the programmatic setText
                    // calls made on blur do not reach it.
                    v.addTextChangedListener(contentWatcher)
                } else {
                    v.removeTextChangedListener(contentWatcher)

                    // The value is checked with callChangeListener first; only an accepted value
                    // is stored and persisted through the content setter.
                    val callChangeListener = callChangeListener(this@NearInputPreference.content)

                    if (callChangeListener && enableEllipsize) {
                        this@NearInputPreference.content = content
                    }

                    // The display is shortened again on blur using the same cut rule as at bind
                    // time. This happens even when the change listener rejected the value.
                    if (content != null) {
                        val width = this@NearInputPreference.editText.width -
                                this@NearInputPreference.editText.compoundPaddingLeft -
                                this@NearInputPreference.editText.compoundPaddingRight

                        var displayContent = content.toString()
                        val contentLength = v.paint.breakText(displayContent, true,
                                width.toFloat(), null)
                        if (contentLength != displayContent.length && enableEllipsize) {
                            displayContent = if (isEmojiCharacter(
                                            displayContent[contentLength])) {
                                displayContent.substring(0, (contentLength - 2).coerceAtLeast(0)) + ELLIPSIS
                            } else {
                                displayContent.substring(0, (contentLength - 1).coerceAtLeast(0)) + ELLIPSIS
                            }
                            ellipsisMode = true
                            v.setText(displayContent)
                        } else {
                            ellipsisMode = false
                        }
                    }
                }
                // Uses _content after any store above, so the button reflects the final value.
                updateDeleteButton(hasFocus, TextUtils.isEmpty(_content))
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // A persistent preference reloads its value from storage, so only the base state is
        // returned.
        if (isPersistent) {
            // No need to save instance state since it's persistent
            return superState
        }

        val myState = SavedState(superState)
        if (_content != null) {
            myState.mText = _content!!.toString()
        }
        return myState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // An exact class match is required; any other state type goes entirely to the superclass.
        if (state == null || state.javaClass != SavedState::class.java) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state)
            return
        }

        val myState = state as SavedState?
        super.onRestoreInstanceState(myState!!.superState)
        // Goes through the content setter, so notification and persistence rules apply.
        content = myState.mText
    }

    override fun onClick() {
        // Focus is requested before the base click handling, so tapping the row moves focus into
        // the field.
        editText.requestFocus()
        super.onClick()
    }

    /*
       Characters outside the usual text ranges (such as the surrogate halves of an emoji) count as emoji.
     */
    internal fun isEmojiCharacter(codePoint: Char): Boolean {
        // Example: 'A' (0x41) is inside 0x20..0xD7FF, so the result is false; a surrogate half
        // such as 0xD83D lies outside every listed range, so the result is true.
        return !(codePoint.toInt() == 0x0 || codePoint.toInt() == 0x9 || codePoint.toInt() == 0xA
                || codePoint.toInt() == 0xD || codePoint.toInt() >= 0x20 && codePoint.toInt() <= 0xD7FF || codePoint.toInt() >= 0xE000 && codePoint.toInt() <= 0xFFFD || codePoint.toInt() >= 0x10000 && codePoint.toInt() <= 0x10FFFF)
    }

    private fun updateDeleteButton(hasFocus: Boolean, noText: Boolean) {
        if (deleteButton != null) {

            // INVISIBLE rather than GONE keeps the button's space in untitled rows, so the layout
            // does not shift when it appears.
            if (hasTitle) {
                deleteButton!!.visibility = View.GONE
            } else if (hasFocus && !noText) {
                deleteButton!!.visibility = View.VISIBLE
            } else {
                deleteButton!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Keeps _content in step with typing while the field has focus.
     */
    private inner class ContentWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                   count: Int) {

        }

        override fun afterTextChanged(s: Editable) {

            // Any text containing ELLIPSIS, including text the user typed, leaves _content
            // unchanged, so a shortened display is never stored as the value.
            if (!s.toString().contains(ELLIPSIS) && enableEllipsize) {
                _content = s.toString()
            }
            updateDeleteButton(true, TextUtils.isEmpty(_content))
        }
    }

    /**
     * Carries the text for non-persistent preferences across state saves.
     */
    private class SavedState : Preference.BaseSavedState {
        internal var mText: String? = null

        internal constructor(source: Parcel) : super(source) {
            // Reads in the same order writeToParcel writes: the base fields first, then mText.
            mText = source.readString()
        }

        internal constructor(superState: Parcelable) : super(superState) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(mText)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
