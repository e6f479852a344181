/*
 * Debug-only dialog for building a test push message from form fields, encoding it as JSON and
 * sending it through an Intent to two push service classes. Form values are kept in a private
 * SharedPreferences file. initPresetMcsData seeds defaults when the stored version differs from
 * DEBUG_VERSION, initPresetData copies stored values into the views, and storeDebugData writes
 * them back after a successful send. The selected rule decides which fields handleRuleChanged
 * shows and which keys sendPush writes, so both branch on the same set of rules. The constructor
 * must finish binding every view before the dialog is shown through the companion's
 * showMCSTestDialog.
 */
package com.heytap.yoli.push

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.DataSetObserver
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView

import com.heytap.mcssdk.PushManager
import com.heytap.mid_kit.common.bean.PushConstants
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.push.strategy.imp.AppPushStrategy
import com.heytap.yoli.push.strategy.imp.LiveNotificationStrategy
import com.heytap.yoli.push.strategy.imp.NotificationLevel
import com.heytap.yoli.push.strategy.imp.NotificationStrategy
import com.heytap.yoli.push.strategy.imp.PullConfigStrategy
import com.heytap.yoli.push.strategy.imp.RecallStrategy
import com.heytap.yoli.push.strategy.imp.XlogReportStrategy
import com.heytap.yoli.sp.SharedPrefsManager

import org.json.JSONException
import org.json.JSONStringer

/**
 * The editors opened below are all finished with apply(), either directly or through a chained
 * call.
 */
@SuppressLint("CommitPrefEdits")
class MCSTestDialog private constructor(private val mContext: Context) {

    /**
     * Counter used for TestMessageId and the "test-<id>" global id. It starts at 0 for each dialog
     * instance and is advanced on every push call.
     */
    private var messageId: Int = 0
    /**
     * Rule spinner options. The value is the strategy's rule string, and list order fixes the
     * spinner positions.
     */
    private val ruleList = ArrayList<Config>()
    /**
     * Bound to backHomeSpinner. The two lookup helpers return 0 or "" when it is empty.
     */
    private val backHomeList = ArrayList<Config>()

    private val prefs: SharedPreferences = SharedPrefsManager.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val ruleSpinner: Spinner
    private val styleLabel: TextView
    private val styleSpinner: Spinner
    private val styleList: MutableList<Config> = ArrayList()
    private val appPushStyleLabel: TextView
    private val appPushTypeSpinner: Spinner
    private val appPushTypeList: MutableList<Config> = ArrayList()
    private val titleLabel: TextView
    private val titleEdit: EditText
    private val largeIconLabel: TextView
    private val largeIconEdit: EditText
    private val showSmallIconCheck: CheckBox
    private val bigPictureLabel: TextView
    private val bigPictureEdit: EditText
    private val backHomeLabel: TextView
    private val backHomeSpinner: Spinner
    private val backHomeIdEdit: EditText
    private val contentLabel: TextView
    private val contentEdit: EditText
    private val forceCheck: CheckBox
    private val isolatedCheck: CheckBox
    private val urlLabel: TextView
    private val urlEdit: EditText
    private val backUrlLabel: TextView
    private val backUrlEdit: EditText
    private val cmpLabel: TextView
    private val cmpEdit: EditText
    private val timeoutLabel: TextView
    private val timeoutEdit: EditText

    private val dialog: AlertDialog
    private val mBuilder:AlertDialog.Builder

    /**
     * Pairs the value that is stored and sent with the label the spinner rows show.
     */
    private class Config(internal val value: String, internal val label: String)

    /**
     * Case-insensitive lookup of a stored value's spinner position. It falls back to 0, the first
     * entry, when the list is null or empty, the value is empty, or nothing matches. For example,
     * a stored rule no longer in ruleList selects NotificationStrategy.
     */
    private fun queryIndexInList(list: List<Config>?, value: String?): Int {
        if (list == null || list.isEmpty() || StringUtils.isEmpty(value)) {
            return 0
        }
        for (index in list.indices) {
            val data = list.get(index)
            if (value!!.equals(data.value, ignoreCase = true)) {
                return index
            }
        }
        return 0
    }

    /**
     * Reverse of queryIndexInList. Any index outside 0..size-1 yields "". This includes -1, the
     * AdapterView invalid position a spinner reports when nothing is selected.
     */
    private fun queryValueInList(list: List<Config>?, index: Int): String {
        return if (list == null || list.isEmpty() || index < 0 || index >= list.size) {
            ""
        } else list.get(index).value
    }

    /**
     * Seeds defaults only when the stored version differs from DEBUG_VERSION. On first run the
     * stored version reads as 0, so seeding happens. storeDebugData also writes the version, so
     * later openings keep the user's edits, and changing DEBUG_VERSION resets them once. Force,
     * timeout and isolated are not seeded here, so initPresetData falls back to false, "24" and
     * true for them.
     */
    private fun initPresetMcsData() {
        if (DEBUG_VERSION != prefs.getInt(KEY_DEBUG_VERSION, 0)) {
            val editor = prefs.edit()
            editor.putInt(KEY_DEBUG_VERSION, DEBUG_VERSION)
            editor.putString(KEY_DEBUG_RULE, AppPushStrategy.rule())
            editor.putString(KEY_DEBUG_TITLE, "这是一条测试消息[标题]")
            editor.putInt(KEY_APP_PUSH_STYLE, 1)
            editor.putInt("autoDismissTime", 5000)
            editor.putString(KEY_LARGE_ICON,
                    "http://img.hb.aicdn.com/30f08c9db0fa4bb9dffcb2d204ced3782ef2a71b29af3-0AGNyh_fw658")
            editor.putString(KEY_BIG_PICTURE,
                    "http://img.hb.aicdn.com/30f08c9db0fa4bb9dffcb2d204ced3782ef2a71b29af3-0AGNyh_fw658")
            editor.putString(KEY_CONTENT, "这里是消息描述[内容]")
            editor.putString(KEY_URL,
                    "yoli://yoli.com/yoli/short_video?id=6636313589110014478&source=toutiao&videoUrl=https%3a%2f%2fmedia.example%2fvideo%2ftoutiaoVideo302%3fsource%3dtoutiao%26videoId%3dv02004f20000bgcemnm8qbl9vl7ilsf0%26session%3deyJzIjoidG91dGlhbyIsInRvdXRpYW8iOiJhX3Q9MTExNTU1ODE2MTE0NTcxNDM5MzY0NTA7bnVsbCJ9")
            editor.putString(KEY_BACK_URL, "https://www.baidu.com")
            editor.putString(KEY_BACK_HOME_ID, "")
            editor.putString(KEY_CMP, "")
            // apply() updates the in-memory preferences at once, so initPresetData later in the
            // constructor already sees these values.
            editor.apply()
        }
    }

    /**
     * Must run before the adapters are created in init. The style and push-type values are numeric
     * strings because sendPush parses them with Integer.parseInt.
     */
    private fun initDataList() {
        ruleList.add(Config(NotificationStrategy.rule(), "打开页面"))
        ruleList.add(Config(RecallStrategy.rule(), "召回PUSH消息"))
        ruleList.add(Config(PullConfigStrategy.rule(), "配置文件立即拉取"))
        ruleList.add(Config(AppPushStrategy.rule(), "活动消息"))
        ruleList.add(Config(XlogReportStrategy.rule(), "Pull log"))
        ruleList.add(Config(LiveNotificationStrategy.rule(), "直播"))

        styleList.add(Config("1", "普通push纯文案的push"))
        styleList.add(Config("2", "右小图,使用largeIcon字段"))
        styleList.add(Config("3", "左大图,使用largeIcon字段"))
        styleList.add(Config("4", "右大图,使用largeIcon字段"))
        styleList.add(Config("5", "单大图，使用bigPicture字段"))
        styleList.add(Config("6", "下拉大图，同时使用largeIcon与bigPicture"))

        appPushTypeList.add(Config("1", "图文推送"))
        appPushTypeList.add(Config("2", "纯文弹框"))
        appPushTypeList.add(Config("3", "大图浮层"))
    }

    /**
     * Needs every view field bound first. The style and app push type spinners are not restored
     * and keep their default first position. The small-icon box is always cleared; it is also
     * disabled in init.
     */
    private fun initPresetData() {
        ruleSpinner.setSelection(queryIndexInList(ruleList, prefs.getString(KEY_DEBUG_RULE, null)))
        titleEdit.setText(prefs.getString(KEY_DEBUG_TITLE, ""))
        largeIconEdit.setText(prefs.getString(KEY_LARGE_ICON, ""))
        bigPictureEdit.setText(prefs.getString(KEY_BIG_PICTURE, ""))
        showSmallIconCheck.isChecked = false
        contentEdit.setText(prefs.getString(KEY_CONTENT, ""))
        forceCheck.isChecked = prefs.getBoolean(KEY_FORCE, false)
        urlEdit.setText(prefs.getString(KEY_URL, ""))
        backUrlEdit.setText(prefs.getString(KEY_BACK_URL, ""))
        backHomeSpinner.setSelection(queryIndexInList(backHomeList,
                prefs.getString(KEY_BACK_HOME, null)))
        backHomeIdEdit.setText(prefs.getString(KEY_BACK_HOME_ID, ""))
        cmpEdit.setText(prefs.getString(KEY_CMP, ""))
        timeoutEdit.setText(prefs.getString(KEY_TIMEOUT_HOUR, "24"))
        isolatedCheck.isChecked = prefs.getBoolean(KEY_ISOLATED, true)
    }

    /**
     * Saves the current form together with DEBUG_VERSION, so the next initPresetMcsData keeps
     * these values. Spinner positions are stored as their Config values, not as indexes.
     */
    private fun storeDebugData() {
        prefs.edit()
                .putInt(KEY_DEBUG_VERSION, DEBUG_VERSION)
                .putString(KEY_DEBUG_RULE, queryValueInList(ruleList, ruleSpinner.selectedItemPosition))
                .putString(KEY_DEBUG_TITLE, titleEdit.text.toString())
                .putString(KEY_LARGE_ICON, largeIconEdit.text.toString())
                .putString(KEY_BIG_PICTURE, bigPictureEdit.text.toString())
                .putString(KEY_CONTENT, contentEdit.text.toString())
                .putBoolean(KEY_FORCE, forceCheck.isChecked)
                .putString(KEY_URL, urlEdit.text.toString())
                .putString(KEY_BACK_URL, backUrlEdit.text.toString())
                .putString(KEY_BACK_HOME, queryValueInList(backHomeList,
                        backHomeSpinner.selectedItemPosition))
                .putString(KEY_BACK_HOME_ID, backHomeIdEdit.text.toString())
                .putString(KEY_CMP, cmpEdit.text.toString())
                .putString(KEY_TIMEOUT_HOUR, timeoutEdit.text.toString())
                .putBoolean(KEY_ISOLATED, isolatedCheck.isChecked)
                .apply()
    }

    /**
     * The dialog's buttons can only be fetched after show(). Setting a new click listener on the
     * positive button replaces the builder's dismissing one, so the dialog stays open when
     * validation or sending fails. If getButton returns null, no handler is attached.
     */
    private fun show() {
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The trim drops every character at or below a space, so a title made only of
                // spaces or control characters counts as empty. The title and url are checked
                // whatever rule is selected.
                if (TextUtils.isEmpty(
                                titleEdit.getText().toString().trim({ it <= ' ' }))) {
                    ToastCompat2.makeText(AppContextHolder.getInstance().appContext, " title cannot be null or empty").show()
                    return
                }
                if (TextUtils.isEmpty(
                                urlEdit.getText().toString().trim({ it <= ' ' }))) {
                    ToastCompat2.makeText(AppContextHolder.getInstance().appContext, " url cannot be null or empty").show()
                    return
                }
                // The form is saved and the dialog closed only when sendPush returns true, which
                // it fails to do only on a JSONException.
                if (sendPush()) {
                    storeDebugData()
                    dialog.dismiss()
                }
            }
        })
    }

    /**
     * First hides every optional field and resets the label colours, then shows only what the
     * selected rule uses. This way, switching rules never leaves fields from the previous rule
     * visible. The back-url and back-home views are never made visible again here, and the style
     * spinners are left as the layout set them.
     */
    private fun handleRuleChanged() {
        titleLabel.setTextColor(Color.BLACK)
        titleLabel.visibility = View.GONE
        titleEdit.visibility = View.GONE
        largeIconLabel.visibility = View.GONE
        largeIconEdit.visibility = View.GONE
        showSmallIconCheck.visibility = View.GONE
        bigPictureLabel.visibility = View.GONE
        bigPictureEdit.visibility = View.GONE
        backHomeLabel.visibility = View.GONE
        backHomeSpinner.visibility = View.GONE
        backHomeIdEdit.visibility = View.GONE
        contentLabel.setTextColor(Color.BLACK)
        contentLabel.visibility = View.GONE
        contentEdit.visibility = View.GONE
        forceCheck.visibility = View.GONE
        isolatedCheck.visibility = View.GONE
        urlLabel.setTextColor(Color.BLACK)
        urlLabel.visibility = View.GONE
        urlEdit.visibility = View.GONE
        backUrlLabel.visibility = View.GONE
        backUrlEdit.visibility = View.GONE
        cmpLabel.visibility = View.GONE
        cmpEdit.visibility = View.GONE
        timeoutLabel.visibility = View.GONE
        timeoutEdit.visibility = View.GONE

        val figure = ruleSpinner.selectedItem as Config
        val rule = figure.value
        // This must stay the same rule set as in sendPush, or the visible fields and the sent keys
        // will differ.
        if (rule == XlogReportStrategy.rule() || rule == AppPushStrategy.rule() ||
                rule == NotificationStrategy.rule() || rule == LiveNotificationStrategy.rule()) {
            titleLabel.setTextColor(Color.RED)
            titleLabel.visibility = View.VISIBLE
            titleEdit.visibility = View.VISIBLE
            largeIconLabel.visibility = View.VISIBLE
            largeIconEdit.visibility = View.VISIBLE

            bigPictureLabel.visibility = View.VISIBLE
            bigPictureEdit.visibility = View.VISIBLE
            isolatedCheck.visibility = View.VISIBLE

            contentLabel.visibility = View.VISIBLE
            contentEdit.visibility = View.VISIBLE
            forceCheck.visibility = View.VISIBLE

            cmpLabel.setTextColor(Color.RED)
            // The cmp field stays hidden even for these rules; only its label colour is set.
            cmpLabel.setVisibility(View.GONE)
            cmpEdit.setVisibility(View.GONE)

            timeoutLabel.setVisibility(View.VISIBLE)
            timeoutEdit.setVisibility(View.VISIBLE)

            urlLabel.setTextColor(Color.BLACK)
            urlLabel.visibility = View.VISIBLE
            urlEdit.visibility = View.VISIBLE
        } else if (rule == RecallStrategy.rule()) {
            contentLabel.setTextColor(Color.RED)
            contentLabel.visibility = View.VISIBLE
            contentEdit.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one JSON object with rule, title, timeout, isolated and force for every rule, plus
     * rule-specific keys. It hands the string to push and ignores push's return value.
     */
    private fun sendPush(): Boolean {
        val stringer = JSONStringer()
        try {
            stringer.`object`()
            val data = ruleSpinner.selectedItem as Config
            val rule = data.value
            stringer.key("rule").value(rule)
            stringer.key("title").value(titleEdit.text.toString())

            // Non-numeric or blank input falls back to 24. For example, " 12 " gives 12 and "abc"
            // gives 24.
            stringer.key("timeout").value(timeoutEdit.text.toString().trim().toIntOrNull() ?: 24)
            // The checkboxes are sent as 1 or 0 integers, while showSmallIcon below is the boolean
            // false.
            stringer.key("isolated").value(if (isolatedCheck.isChecked) 1 else 0)
            stringer.key("force").value(if (forceCheck.isChecked) 1 else 0)
            // The image, content and style keys are added only for these rules.
            if (rule == XlogReportStrategy.rule() || rule == AppPushStrategy.rule() ||
                    rule == NotificationStrategy.rule() || rule == LiveNotificationStrategy.rule()) {
                stringer.key("largeIcon").value(largeIconEdit.text.toString())
                stringer.key("bigPicture").value(bigPictureEdit.text.toString())
                stringer.key("showSmallIcon").value(false)
                stringer.key("content").value(contentEdit.text.toString())
                stringer.key("targetUrl").value(urlEdit.text.toString())
                stringer.key("level").value(NotificationLevel.NORMAL.level)
                // The selected value, such as "3", is parsed to 3 and mapped through
                // NotificationStrategy.toStyle; the resulting style field is what gets sent.
                stringer.key("style").value(NotificationStrategy.toStyle(Integer.parseInt((styleSpinner.selectedItem as Config).value)).style)
                stringer.key("appPushStyle").value(NotificationStrategy.toStyle(Integer.parseInt((appPushTypeSpinner.selectedItem as Config).value)).style)
                // The auto-dismiss time and backUrl are fixed values; the backUrl edit field is
                // not read here.
                stringer.key("autoDismissTime").value(5000)
                stringer.key("backUrl").value("")
            } else if (rule == RecallStrategy.rule()) {
                stringer.key("content").value(contentEdit.text.toString())
            }
            stringer.endObject()

            push(mContext, stringer.toString())
        } catch (e: JSONException) {
            return false
        }

        return true
    }

    /**
     * Sends the same test payload to two service classes in different packages, but only when
     * PushManager.isSupportPush passes. The message id advances either way, so unsupported
     * attempts still use up an id. The result is always null.
     */
    fun push(context: Context, content: String): String? {
        if (PushManager.isSupportPush(context)) {
            val intent = Intent("com.heytap.yoli.mcs.action.TEST")
            intent.setClass(context, VideoPushService::class.java)
            intent.putExtra("TestMessageId", messageId)
            intent.putExtra("TestGlobalId", "test-$messageId")
            intent.putExtra("TestContent", content)
            context.startService(intent)

            // the same test message for the push service of the com.coloros package
            val intent1 = Intent("com.heytap.yoli.mcs.action.TEST")
            intent1.setClass(context, com.coloros.yoli.push.VideoPushService::class.java)
            intent1.putExtra("TestMessageId", messageId)
            intent1.putExtra("TestGlobalId", "test-$messageId")
            intent1.putExtra("TestContent", content)
            context.startService(intent1)
        }
        // This wraps to 0 after Int.MAX_VALUE instead of overflowing to Int.MIN_VALUE, so ids stay
        // non-negative.
        if (messageId < Int.MAX_VALUE) {
            messageId += 1
        } else {
            messageId = 0
        }
        return null
    }

    /**
     * Read-only adapter over a list that is filled in initDataList before the adapter is created.
     * Observers are not kept, so later changes to the list would never reach the spinner.
     */
    private inner class ConfigSpinnerAdapter(private val mDataList:List<Config>): SpinnerAdapter {

        override fun registerDataSetObserver(observer: DataSetObserver) {}

        override fun unregisterDataSetObserver(observer: DataSetObserver) {}

        /**
         * Dropdown rows are centred with a 36dp minimum height. Recycled views are cast to
         * TextView because this adapter only ever returns TextViews.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: TextView
            if (convertView == null) {
                view = TextView(mContext)
            } else {
                view = convertView as TextView
            }
            view.setTextColor(Color.BLACK)
            view.gravity = Gravity.CENTER
            view.minHeight = DisplayUtils2.dp2px(mContext, 36f)
            view.text = mDataList[position].label
            return view
        }

        override fun getCount(): Int {
            return mDataList.size
        }

        override fun getItem(i: Int): Config {
            return mDataList[i]
        }

        /**
         * The item id is simply the position, which is why hasStableIds reports false.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemViewType(position:Int):Int {
            return 1
        }

        /**
         * The collapsed spinner row is vertically centred with a smaller 20dp minimum height than
         * the dropdown rows.
         */
        override fun getView(position: Int, convertView:View?, parent:ViewGroup):View {
            val view: TextView
            if (convertView == null) {
                view = TextView(mContext)
            } else {
                view = convertView as TextView
            }
            view.setTextColor(Color.BLACK)
            view.gravity = Gravity.CENTER_VERTICAL
            view.minHeight = DisplayUtils2.dp2px(mContext, 20f)
            view.text = mDataList[position].label
            return view
        }

        override fun getViewTypeCount():Int {
            return 1
        }

        override fun isEmpty(): Boolean {
            return mDataList.isEmpty()
        }

        override fun hasStableIds(): Boolean {
            return false
        }
    }

    /**
     * The order here matters: prefs are seeded before anything reads them, lists are filled before
     * the adapters wrap them, and every view is bound before initPresetData and handleRuleChanged,
     * which touch all of them. The dialog is built last around the filled layout.
     */
    init {
        initPresetMcsData()
        initDataList()
        val content = View.inflate(mContext, R.layout.mcs_test_layout, null)
        ruleSpinner = content.findViewById(R.id.select_rule)!!
        ruleSpinner.setAdapter(ConfigSpinnerAdapter(ruleList))
        // Every rule change re-runs handleRuleChanged so the visible fields follow the rule.
        ruleSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
                handleRuleChanged()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // With no selection, the spinner goes back to the first rule so handleRuleChanged
                // still has a Config to read.
                ruleSpinner.setSelection(0)
                handleRuleChanged()
            }
        })

        styleLabel = content.findViewById(R.id.label_style)!!
        styleSpinner = content.findViewById(R.id.select_style)!!
        styleSpinner.setAdapter(ConfigSpinnerAdapter(styleList))

        appPushStyleLabel = content.findViewById(R.id.app_push_style)!!
        appPushTypeSpinner = content.findViewById(R.id.select_app_push_type)!!
        appPushTypeSpinner.setAdapter(ConfigSpinnerAdapter(appPushTypeList))

        titleLabel = content.findViewById(R.id.label_title)!!
        titleEdit = content.findViewById(R.id.edt_title)!!
        largeIconLabel = content.findViewById(R.id.label_large_icon)!!
        largeIconEdit = content.findViewById(R.id.edt_large_icon)!!
        showSmallIconCheck = content.findViewById(R.id.check_show_small_icon)!!
        // Disabled so the user cannot change it; the box is always cleared and sendPush always
        // sends false.
        showSmallIconCheck.setEnabled(false)

        bigPictureLabel = content.findViewById(R.id.label_big_picture)!!
        bigPictureEdit = content.findViewById(R.id.edt_big_picture)!!
        backHomeLabel = content.findViewById(R.id.label_back_home)!!
        backHomeSpinner = content.findViewById(R.id.select_back_home)!!
        backHomeSpinner.setAdapter(ConfigSpinnerAdapter(backHomeList))
        // Changing back-home also re-runs handleRuleChanged, which recomputes visibility from the
        // rule spinner alone.
        backHomeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
                handleRuleChanged()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                backHomeSpinner.setSelection(0)
                handleRuleChanged()
            }
        })

        backHomeIdEdit = content.findViewById(R.id.edt_back_home)!!
        contentLabel = content.findViewById(R.id.label_content)!!
        contentEdit = content.findViewById(R.id.edt_content)!!
        forceCheck = content.findViewById(R.id.check_force)!!
        isolatedCheck = content.findViewById(R.id.check_isolated)!!
        urlLabel = content.findViewById(R.id.label_url)!!
        urlEdit = content.findViewById(R.id.edt_url)!!
        backUrlLabel = content.findViewById(R.id.label_back_url)!!
        backUrlEdit = content.findViewById(R.id.edt_back_url)!!
        cmpLabel = content.findViewById(R.id.label_cmp)!!
        cmpEdit = content.findViewById(R.id.edt_cmp)!!

        timeoutLabel = content.findViewById(R.id.label_timeout)!!
        timeoutEdit = content.findViewById(R.id.edt_timeout)!!
        initPresetData()
        // Called once explicitly so the field visibility matches the restored rule before the
        // first show.
        handleRuleChanged()
        val builder = AlertDialog.Builder(mContext)

        builder.setTitle(R.string.mcs_test_title)
        builder.setView(content)
        // These builder listeners just dismiss the dialog. show() later replaces the positive one.
        // Cancel closes the dialog without saving the form.
        builder.setPositiveButton(R.string.mcs_test_btn_push, DismissPositiveListener)
        builder.setNegativeButton(R.string.cancel, DismissNegativeListener)
        // Back presses and outside touches do not close the dialog, so only the two buttons can.
        builder.setCancelable(false)
        dialog = builder.create()
        mBuilder = builder
    }

    companion object LAUNCHER {
        private const val PREF_NAME = "pref_mcs_debug"

        /**
         * Compared in initPresetMcsData, where a stored value that differs causes the defaults to
         * be written again.
         */
        private const val DEBUG_VERSION = 0x02

        private const val KEY_DEBUG_VERSION = "debug_version"
        private const val KEY_DEBUG_RULE = "debug_rule"

        private const val KEY_DEBUG_TITLE = "debug_title"
        private const val KEY_LARGE_ICON = "debug_large_icon"
        private const val KEY_BIG_PICTURE = "debug_big_picture"

        private const val KEY_CONTENT = "debug_content"
        private const val KEY_URL = "debug_url"
        private const val KEY_BACK_URL = "debug_back_url"
        private const val KEY_BACK_HOME = "debug_back_home"
        private const val KEY_BACK_HOME_ID = "debug_back_home_id"
        private const val KEY_CMP = "debug_cmp"
        private const val KEY_FORCE = "debug_force"
        /**
         * The timeout is stored as text, which is why initPresetData and storeDebugData use
         * getString and putString for it.
         */
        private const val KEY_TIMEOUT_HOUR = "debug_timeout_hour"
        private const val KEY_APP_PUSH_STYLE = "debug_app_push_style"
        private const val KEY_ISOLATED = "debug_isolated"

        /**
         * Does nothing unless PushConstants.DEBUG is set. Each call builds a fresh dialog, so the
         * message id counter restarts at 0.
         */
        fun showMCSTestDialog(context: Context) {
            if (PushConstants.DEBUG) {
                val dialog = MCSTestDialog(context)
                dialog.show()
            }
        }
    }
}
