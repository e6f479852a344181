/*
 * Shows one page of a gift grid as eight cells, where cell i holds entry pageIndex*8+i of
 * GiftDataManager's list for tabType, or a blank sentinel past the list's end. Binding tags each
 * cell with its gift, loads the icon into GiftIconTarget, highlights cells whose type matches the
 * fragment's selectItem and fills price and badges per tab: 0 paid gifts, 1 free gifts with count
 * and expiry, 2 paid gifts with a send-level tag. A click reads the tag back, selects the gift and
 * records its position. One shared timer refreshes expiring cells each second until
 * cancelCountDown.
 */
package com.teldafen.mobile.heytap.gift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.weekstar.WeekStarController
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.TimeUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.utils.TimeFormatUtils
import com.garvato.core.gift.GiftConfigItemBase
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftSendAuthority

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * op giftboxAdapter
 */
class OPGridAdapter(
    var fragment: HeyTapGiftPageViewFragment,
    val context: Context,
    val pageIndex: Int, val tabType: Int) : RecyclerView.Adapter<OPGiftPageViewHolder>(), View.OnClickListener {

    companion object {
        /**
         * Also used as the log tag by ErrorLogConsumer.
         */
        const val TAG = "OPGridAdapter"
    }

    /**
     * 空礼物实体，条目对应位置的礼物为null时显示空礼物时使用
     */
    val EMPTY_GIFT_MATERIAL_BEAN = Any()


    /**
     * 专属礼物标签宽
     */
    private var privilegeSizeW = DisplayUtils2.convertDpToPixel(30f, context);/**
     * 专属礼物标签高
     */
    private var privilegeSizeH = DisplayUtils2.convertDpToPixel(14f, context);

    /**
     * 背包礼物有效期的定时器任务
     */
    private var mIntervalCompositeDisposable = CompositeDisposable()

    /**
     * Child views are looked up once here and cached on the holder, so binding never searches the
     * view tree. The adapter itself is the click listener for every cell, and onClick finds the
     * gift through a view tag rather than the adapter position.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OPGiftPageViewHolder {

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null root, so the layout params set just below are the only size the
        // cell gets.
        val itemView = layoutInflater.inflate(R.layout.op_live_gift_grid_item_view_live, null)
        val OPGiftPageViewHolder = OPGiftPageViewHolder(itemView)

        val app = BasicConfig.getInstance()
        // Integer division, so the cell is a quarter of the screen width rounded down. Example: on
        // a 1080 px wide screen the width is 270 and the height is 270 / 0.7627119, truncated to
        // 354.
        val width = DisplayUtils2.getScreenWidth(app.appContext) / 4
        val height = (width / 0.7627119f).toInt()
        itemView.layoutParams = ViewGroup.LayoutParams(width, height)
        OPGiftPageViewHolder.imageTag = itemView.findViewById(R.id.image_tag)
        OPGiftPageViewHolder.img_gift_thumb = itemView.findViewById(R.id.img_gift_item_thumb)
        OPGiftPageViewHolder.tv_gift_name = itemView.findViewById(R.id.tv_gift_item_name)
        OPGiftPageViewHolder.tv_gift_price = itemView.findViewById(R.id.tv_gift_item_price)
        OPGiftPageViewHolder.imageArTag = itemView.findViewById(R.id.op_jiaobiao_argift)
        OPGiftPageViewHolder.mPackageGiftNumber = itemView.findViewById(R.id.package_gift_number)
        OPGiftPageViewHolder.mCommonTag = itemView.findViewById(R.id.common_tag)
        OPGiftPageViewHolder.mGiftEffectiveTimeTv = itemView.findViewById(R.id.gift_effective_time)

        OPFontUtils.setFont(OPGiftPageViewHolder.mCommonTag, true)
        OPFontUtils.setFont(OPGiftPageViewHolder.mGiftEffectiveTimeTv, true)
        // The holder is the plain tag, which stays separate from the tag keyed by
        // R.id.img_gift_item_thumb that carries the bound gift.
        itemView.tag = OPGiftPageViewHolder
        itemView.setOnClickListener(this)

        return OPGiftPageViewHolder
    }

    /**
     * Returns before touching any view when the tab's list is empty, because getItem gives null
     * then. Past the list's end the cell is blanked. Otherwise the gift is tagged, its icon is
     * requested, selection is shown, and price and badges are set according to tabType. A tabType
     * other than 0, 1 or 2 gets no price or badges.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: OPGiftPageViewHolder, position: Int) {

        val t = getItem(position)
        if (t == null) {
            MLog.info(TAG, "getItem(position) is null")
            return
        }

        val data = getItem(position)

        // The comparison calls data's equals against this adapter's own sentinel. Any entry that
        // is not equal to the sentinel is treated as a gift and cast to GiftConfigItemBase below.
        val hasMaterial = data != EMPTY_GIFT_MATERIAL_BEAN
        if (!hasMaterial) {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // Clearing the keyed tag makes onClick ignore blank cells, since it only acts on a
            // GiftConfigItemBase tag.
            viewHolder.itemView.setTag(R.id.img_gift_item_thumb, null)
            viewHolder.img_gift_thumb?.setImageDrawable(null)
            viewHolder.tv_gift_name?.setText("")
            viewHolder.tv_gift_price?.setText("")
        }
        if (hasMaterial) {
            val bean = data as GiftConfigItemBase

            /**
             * try to cache target and it's data specifically,so when doing some operation
             * on the item ,specifically when click view ,we can get the data in runtime
             * whether the target has been recycled or not
             */
            viewHolder.itemView.setTag(R.id.img_gift_item_thumb, bean)
            // Glide shows lr_ic_default_gift while loading and when iconPath is null. A new
            // GiftIconTarget is created on every bind.
            val iconPath = bean.iconPath
            //load icon
            //use gilde target to load gift icon.
            Glide.with(context)
                .load(iconPath)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.lr_ic_default_gift)
                        .fallback(R.drawable.lr_ic_default_gift)
                )
                .into(GiftIconTarget(viewHolder, bean))

            viewHolder.tv_gift_name?.setText(bean.name);
            OPFontUtils.setFont(viewHolder.tv_gift_name, false)

            var isSelected: Boolean
            // Selection compares gift type ids, not object identity, so any cell whose gift has
            // the selected item's type is highlighted. With no selectItem, nothing is highlighted.
            if (fragment.selectItem != null && bean.type == (fragment.selectItem?.type)) {
                isSelected = true;
            } else {
                isSelected = false;
            }

            if (isSelected) {
                viewHolder.itemView.setBackgroundResource(R.drawable.op_gift_item_selected_drawable)
            } else {
                /**
                 * cause of recycling item view ,we should clearBackground when item unselected
                 * fix background show in wrong view after rebinding
                 */
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            OPFontUtils.setFont(viewHolder.tv_gift_price, false)
            //set gift src price infomation
            when (tabType) {
                0 -> {
                    // Price is stored in hundredths and shown with one decimal. Example: a price
                    // of 1250 becomes 1250 * 1.0f / 100 = 12.5, and the float multiply avoids
                    // integer division.
                    if (bean is GiftConfigParser.PaidGiftConfigItem) {
                        //设置价钱
                        viewHolder.tv_gift_price?.setText(String.format("%.1f水晶", bean.price.toInt() * 1.0f / 100))

                        val giftBean = GiftConfigParser.getInstance().getGiftConfigBeanById(bean.type)
                        // Badges follow a fixed precedence. A week-star gift shows its tag in
                        // imageArTag. Otherwise a big gift hides imageArTag and shows imageTag.
                        // Otherwise imageTag is hidden and imageArTag shows the AR mark; for a
                        // non-AR gift whose config business is 17, imageTag shows the combo icon
                        // instead.
                        if (WeekStarController.getWeekStarGift(bean.type)) {
                            viewHolder.imageArTag?.setImageDrawable(context.getResources().getDrawable(R.drawable.op_week_star_tag));
                            if (viewHolder.imageArTag?.getVisibility() != View.VISIBLE) {
                                viewHolder.imageArTag?.setVisibility(View.VISIBLE)
                            }
                        } else if (bean.isBig) { //设置大礼物标签
                            if (viewHolder.imageArTag?.getVisibility() != View.GONE) {
                                viewHolder.imageArTag?.setVisibility(View.GONE)
                            }
                            if (viewHolder.imageTag?.getVisibility() != View.VISIBLE) {
                                viewHolder.imageTag?.setVisibility(View.VISIBLE)
                            }
                        } else {
                            if (viewHolder.imageTag?.getVisibility() != View.GONE) {
                                viewHolder.imageTag?.setVisibility(View.GONE)
                            }

                            if (GiftConfigParser.getInstance().isArGift(bean.type)) {
                                viewHolder.imageArTag?.setImageDrawable(context.getResources().getDrawable(R.drawable.op_ar_gift_mark));
                                if (viewHolder.imageArTag?.getVisibility() != View.VISIBLE) {
                                    viewHolder.imageArTag?.setVisibility(View.VISIBLE)
                                }
                            } else {
                                if (viewHolder.imageArTag?.getVisibility() != View.GONE) {
                                    viewHolder.imageArTag?.setVisibility(View.GONE)
                                }
                                if (null != giftBean && giftBean.business == 17
                                ) { //设置连击标签
                                    viewHolder.imageTag?.setImageDrawable(context.getResources().getDrawable(R.drawable.op_lr_combo_right_up_icon));
                                    if (viewHolder.imageTag?.getVisibility() != View.VISIBLE) {
                                        viewHolder.imageTag?.setVisibility(View.VISIBLE)
                                    }
                                }

                            }
                        }
                    }
                }
                1 -> {
                    if (bean is GiftConfigParser.FreeGiftConfigItem) {
                        val giftBean = GiftConfigParser.getInstance().getGiftConfigBeanById(bean.type);
                        // Business 13 marks a gift with a due date. The remaining milliseconds are
                        // turned into whole seconds for getCountDownString. Example: 90,500 ms
                        // left gives 90 seconds, and the text is that string followed by "过期".
                        if (giftBean?.business == 13) {
                            val endMilsec = TimeUtils.convertTimeToLong(bean.dueDate)
                            val mCurrentTime = System.currentTimeMillis()
                            val second = (endMilsec - mCurrentTime)
                            val time = TimeFormatUtils.getCountDownString(second / 1000)
                            viewHolder.mGiftEffectiveTimeTv?.setText(time + "过期")
                            if (viewHolder.mGiftEffectiveTimeTv?.getVisibility() != View.VISIBLE) {
                                viewHolder.mGiftEffectiveTimeTv?.setVisibility(View.VISIBLE)
                            }
                            // An expired gift first gets the countdown text, which is then
                            // replaced by "已过期". No timer is started for it.
                            if (mCurrentTime < endMilsec) {


                                // At most one timer runs per adapter. It starts on the first bind
                                // of an unexpired business-13 gift while the composite is empty,
                                // which also covers the first such bind after cancelCountDown.
                                if (mIntervalCompositeDisposable.size() == 0) {
                                    // Ticks every second on an io thread, starting at once, and
                                    // stops after 24*60*60 = 86400 ticks. Ticks are observed on
                                    // the main thread, so the adapter is notified from there.
                                    // Errors are logged, and completion and subscription are
                                    // ignored.
                                    val disposable = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                                        .take(24 * 60 * 60)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            {
                                                if (tabType == 1) {
                                                    /**
                                                     * when the time goes on ,the gift validate time changed ever second ,so
                                                     * the gift with business 13 needs notify to refresh view every second
                                                     */
                                                    for (i in 0 until 8) {
                                                        // Each tick rechecks all eight cells against the
                                                        // current list, so gifts that moved into or out of a
                                                        // cell are handled. Null or blank entries are
                                                        // skipped. Each notifyItemChanged rebinds the cell,
                                                        // which recomputes its countdown text.
                                                        val t = getItem(i)
                                                        if (t !is GiftConfigItemBase) continue
                                                        val nextbean = GiftConfigParser.getInstance().getGiftConfigBeanById(t.type);
                                                        if (nextbean?.business == 13) {
                                                            notifyItemChanged(i)
                                                        }

                                                    }
                                                }

                                            }, ErrorLogConsumer.ERROR_LOGGER, EmptyAction.EMPTY_ACTION, EmptyDisposableConsumer.EMPTY_CONSUMER
                                        )
                                    // Kept in the composite so cancelCountDown can stop it; until
                                    // then the subscription's callback keeps referring to this
                                    // adapter.
                                    mIntervalCompositeDisposable.add(disposable)
                                }

                            } else {
                                viewHolder.mGiftEffectiveTimeTv?.setText("已过期")
                            }

                        } else {
                            // Gifts without business 13 hide the expiry text that a reused cell
                            // may still show.
                            if (viewHolder.mGiftEffectiveTimeTv?.getVisibility() != View.GONE) {
                                viewHolder.mGiftEffectiveTimeTv?.setVisibility(View.GONE)
                            }
                        }
                        // A null or zero price reads "免费礼物"; any other price is shown in
                        // hundredths like on tab 0.
                        if (bean.price != null && bean.price.toInt() != 0) {
                            viewHolder.tv_gift_price?.setText(String.format("%.1f水晶", bean.price.toInt() * 1.0f / 100))
                        } else {
                            viewHolder.tv_gift_price?.setText("免费礼物")
                        }
                        // Every free gift shows its bean.num count, and the count view is made
                        // visible.
                        viewHolder.mPackageGiftNumber?.setText(String.format("%d", bean.num))
                        if (viewHolder.mPackageGiftNumber?.getVisibility() != View.VISIBLE) {
                            viewHolder.mPackageGiftNumber?.setVisibility(View.VISIBLE)
                        }

                    }
                }
                2 -> {
                    /**
                     * priviledge tab ,the right bottom priviledge tag shows the required level.
                     */
                    //显示专属等级
                    var levelLimit = GiftSendAuthority.getSendGradeLimit(bean.type)
                    // The level tag appears only for a paid gift with a positive send-grade limit.
                    // Example: a limit of 5 shows "Lv 5" on a tag of privilegeSizeW by
                    // privilegeSizeH, both truncated to whole pixels. Any other gift hides the
                    // tag.
                    if (bean is GiftConfigParser.PaidGiftConfigItem && levelLimit > 0) {
                        //显示价格
                        viewHolder.tv_gift_price?.setText(String.format("%.1f水晶", bean.price.toInt() * 1.0f / 100))
                        var params = viewHolder.mCommonTag?.getLayoutParams();

                        if (params != null) {
                            params.width = privilegeSizeW.toInt()
                        }
                        if (params != null) {
                            params.height = privilegeSizeH.toInt()
                        }
                        viewHolder.mCommonTag?.setLayoutParams(params)
                        viewHolder.mCommonTag?.setBackgroundResource(R.drawable.op_privilege_tag_code)
                        if (viewHolder.mCommonTag?.getVisibility() != View.VISIBLE) {
                            viewHolder.mCommonTag?.setVisibility(View.VISIBLE)
                        }
                        viewHolder.mCommonTag?.setText("Lv " + levelLimit)
                    } else {
                        if (viewHolder.mCommonTag?.getVisibility() != View.GONE) {
                            viewHolder.mCommonTag?.setVisibility(View.GONE)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the gift stored at bind time, so a blank cell with a null tag is ignored. The in-page
     * index is the gift's index in the whole tab list modulo 8. Example: index 19 gives 3. A gift
     * not found gives -1 % 8 = -1, which is clamped to 0. The recorder depends on the tab: 0
     * normal, 2 privilege, any other tab the package recorder. A null recorder is skipped.
     */
    override fun onClick(clickView: View?) {
        //取出当前视图绑定的礼物
        val giftBean = clickView?.getTag(R.id.img_gift_item_thumb)

        if (giftBean is GiftConfigItemBase) {
            fragment.setSelect(giftBean);
            val allDataList = GiftDataManager.instances.getGiftsData(tabType)
            var index = allDataList.indexOf(giftBean) % 8
            if (index < 0) {
                index = 0;
            }
            when (tabType) {

                0 -> { //记录普通礼物位置
                    val recorder = GiftDataManager.instances.mGiftSelectRecorder;
                    if (recorder != null) {
                        recorder.recordSelectPosition(pageIndex, index, itemCount)
                    }

                }
                2 -> { //专属礼物位置
                    val recorderPri = GiftDataManager.instances.mPrivilegeRecorder
                    if (recorderPri != null) {
                        recorderPri.recordSelectPosition(pageIndex, index, itemCount)
                    }
                }
                else -> {
                    //背包礼物位置
                    val recorderPackage = GiftDataManager.instances.mPackageRecorder;
                    if (recorderPackage != null) {
                        recorderPackage.recordSelectPosition(pageIndex, index, itemCount)
                    }

                }
            }
        }
    }

    /**
     * Every page has eight cells, however many gifts remain; getItem fills the missing ones with
     * the blank sentinel.
     */
    override fun getItemCount(): Int {
        return 8
    }

    /**
     * Maps a cell to list index position + pageIndex*8, e.g. page 1, cell 3 becomes 11. Returns
     * null when the tab's list is empty, the blank sentinel when the index is at or past the list
     * size, and otherwise the entry itself. The list is fetched from GiftDataManager on every
     * call, so the result follows its current contents.
     */
    fun getItem(position: Int): Any? {
        val t: Any?
        //pageIndex是从0开始的
        var index = position + pageIndex * 8
        val listGift = GiftDataManager.instances.getGiftsData(tabType)
        if (listGift.isEmpty()) {
            /**
             * listgift has not been connected;
             */
            return null
        }
        if (index >= listGift.size) {
            t = EMPTY_GIFT_MATERIAL_BEAN
        } else {
            t = listGift[index]
        }
        return t

    }

    /**
     * Disposes the running timer and empties the composite. clear, unlike dispose, leaves the
     * composite usable, so a later bind can start a new timer.
     */
    fun cancelCountDown() {
        mIntervalCompositeDisposable.clear()
    }


}
