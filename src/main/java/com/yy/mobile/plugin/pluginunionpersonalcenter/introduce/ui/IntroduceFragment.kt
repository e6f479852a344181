/*
 * Hosts the user introduce screen at route /User/Introduce and hands its avatar, nickname and id
 * views to an injected IntroducePresenter through the IntroduceView getters. The presenter is
 * injected in onAttach, started in onViewCreated, refreshed in onResume and torn down in
 * onDestroyView, so it can only reach the views between those last two calls.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.plugin.pluginunionpersonalcenter.R
import com.yy.mobile.plugin.pluginunionpersonalcenter.di.PluginEntryPointHolder
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter.IntroducePresenter
import com.yy.mobile.ui.BaseFragmentKt

import javax.inject.Inject

@Route(path = "/User/Introduce", name = "用户简介")
class IntroduceFragment : BaseFragmentKt(), IntroduceView {

    @Inject
    lateinit var presenter: IntroducePresenter

    /**
     * Throws if called before onCreateView has produced a view or after it is gone, because of the
     * non-null assertion on view.
     */
    override fun getAvatar(): ImageView {
        return view!!.findViewById<CircleCompatImageView>(R.id.iv_main_avatar)!!
    }

    override fun getNickName(): TextView {
        return view!!.findViewById(R.id.tv_main_nick)!!
    }

    override fun getYyId(): TextView {
        return view!!.findViewById(R.id.tv_main_yyid)!!
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(R.layout.fragment_introduce, null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here ensures presenter is set before onViewCreated calls presenter.onCreate.
        PluginEntryPointHolder.instance.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while view is still non-null, so the presenter can
        // still use the getters while it cleans up.
        presenter.onDestroy()
        super.onDestroyView()
    }
}
