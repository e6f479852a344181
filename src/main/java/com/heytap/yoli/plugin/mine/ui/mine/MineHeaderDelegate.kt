/*
 * Builds and binds the header row of the mine list. It inflates the header layout, wires every
 * header control to the shared click callback, and fills the account area from the login state.
 * onCreateViewHolder must run first, so that onBindViewHolder can cast the holder's binding to the
 * header type. Each bind resets the sign text and sign state to defaults, then registers a fresh
 * IntegrationObserver on the shared integration data. It first detaches the observer from the
 * previous bind, so only one observer updates the header. Later integration updates overwrite the
 * points amount and sign button text set here.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginManager
import com.heytap.mid_kit.common.taskcenter.awards.model.SignInfo
import com.heytap.mid_kit.common.taskcenter.task.IntegrationModel
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.utils.BrandUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutMineHeaderBinding
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class MineHeaderDelegate(onClickCallback: (view: View) -> Unit,
                         clickListener: (view: View, item: HistoryMode, position: Int) -> Unit,
                         settingListener: (item: DynamicEntryInfo, holder: MineItemViewHolder, position: Int) -> Unit,
                         bannerListener: (view: View, bannerList: List<SowingItem>, dataPosition: Int) -> Unit,
                         context: Context?)
        : MineItemHolderBase(onClickCallback, clickListener, settingListener, bannerListener, context) {

    /**
     * Holds the observer registered by the last bind, so the next bind can detach it from the
     * integration data before it registers a new one.
     */
    private var integrationObserver: IntegrationObserver? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder {
        val binding = DataBindingUtil.inflate<MineTabLayoutMineHeaderBinding>(
            LayoutInflater.from(parent.context),
            R.layout.mine_tab_layout_mine_header,
            parent,
            false
        )
        return MineItemViewHolder(binding.root, binding)
    }
    override fun onBindViewHolder(holder: MineItemViewHolder, dataPosition: Int,
                           data: ItemEntry) {
        // The cast holds only for holders built by this delegate's onCreateViewHolder.
        val binding = holder.binding as MineTabLayoutMineHeaderBinding
        initHeaderUI(binding)
    }
    private fun initHeaderUI(layoutMineHeaderBinding: MineTabLayoutMineHeaderBinding) {
        // With a null context, or null resources, nothing is bound: the listeners, texts and
        // observer are all skipped.
        context?.resources?.let { resources ->
            with(layoutMineHeaderBinding) {
                mineAvatarIcon.setOnClickListener(onClickCallback)
                mineInfoContainer.setOnClickListener(onClickCallback)
                mineLoginButton.setOnClickListener(onClickCallback)
                back.setOnClickListener(onClickCallback)
                integrationDetail.setOnClickListener(onClickCallback)
                integrationMarket.setOnClickListener(onClickCallback)
                unsignedButton.setOnClickListener(onClickCallback)
                signedButton.setOnClickListener(onClickCallback)
                // Starts from the not-yet-signed state; the logged-out branch and
                // IntegrationObserver replace this text later.
                setSignText(
                        AppContextHolder.getInstance().appContext.resources.getString(R.string.integration_sign)
                )
                setIsSign(false)
                val uid = LoginManager.getInstance().fakeUID
                if (LoginManager.getInstance().isLocalLogin()) {
                    mineLoginButton.visibility = View.GONE
                    mineAccountDesc.visibility = View.VISIBLE
                    var nickName = LoginManager.getInstance().nickname
                    if (!StringUtils.isEmpty(nickName)) {
                        mineUsername.text = (nickName)
                    } else {
                        mineUsername.setText(R.string.mine_tab_mine_set_username)
                    }
                    // The account description formats the fake UID into whichever of the two
                    // string resources BrandUtils.usedStringWith_O returns.
                    mineAccountDesc.text = resources.getString(BrandUtils
                        .usedStringWith_O(
                            R.string.mine_tab_mine_accont_desc,
                            R.string.mine_tab_mine_accont_desc_without_brand
                        ),
                        uid
                    )
                    val icon = LoginManager.getInstance().avatar
                    if (!StringUtils.isEmpty(icon)) {
                        mineAvatarIcon.setImageURI(icon)
                    } else {
                        // When logged in without an avatar URL, mine_avatar is shown only as a
                        // placeholder, whereas the logged-out branch sets it as the actual image.
                        mineAvatarIcon.hierarchy.setPlaceholderImage(R.drawable.mine_avatar)
                    }
                } else {
                    mineLoginButton.visibility = View.VISIBLE
                    mineAccountDesc.visibility = View.GONE
                    mineLoginButton.setText(R.string.mine_tab_login_desc)
                    mineAvatarIcon.setActualImageResource(R.drawable.mine_avatar)
                    mineUsername.setText(
                        resources.getString(
                            R.string.mine_tab_mine_login_account_without_brand
                        )
                    )
                    setSignText(
                        AppContextHolder.getInstance().appContext.resources.getString(R.string.integration_login)
                    )
                    // When logged out, the header shows zero points until an integration update
                    // sets the amount.
                    integrationAmount.text = "0"
                }
                val owner = context
                // Removing the previous observer stops repeated binds from stacking several
                // observers on the same LiveData.
                integrationObserver?.let { IntegrationModel.getInstance().integrationData.removeObserver(it) }
                val observer = IntegrationObserver(layoutMineHeaderBinding)
                integrationObserver = observer
                // The context must be a LifecycleOwner or this cast throws; the observer then
                // stays registered for that owner's lifecycle.
                IntegrationModel.getInstance().integrationData.observe(owner as LifecycleOwner,
                    observer
                )
            }
        }
    }
    /**
     * Copies each non-null SignInfo into the header; a null value is logged and otherwise ignored.
     */
    class IntegrationObserver(private val binding: MineTabLayoutMineHeaderBinding) : Observer<SignInfo?> {
        override fun onChanged(t: SignInfo?) {
            CommonLog.i("MineHeaderHolderBinding", "getIntegrationData.:%s", t)
            t?.apply {
                with(binding) {
                    integrationAmount.text = amount.toString()
                    // Chooses the text in this order: not logged in gives the login text whatever
                    // isSigned is, then signed gives the signed text, otherwise the sign prompt.
                    binding.setSignText(
                            if (!isLogined)
                                AppContextHolder.getInstance().appContext.resources
                                        .getString(R.string.integration_login)
                            else
                                if (isSigned)
                                    AppContextHolder.getInstance().appContext.resources
                                            .getString(R.string.integration_signed)
                                else
                                    AppContextHolder.getInstance().appContext.resources
                                            .getString(R.string.integration_sign)
                    )
                    setIsSign(isSigned)
                }
            }
        }
    }
}
