/*
 * Shows the parent anchor document screen with several sections removed. After
 * AnchorDocumentFragment builds its view, onViewCreated hides the label, sign-channel, level,
 * score, noble and entertainment-level views. newInstance creates the fragment and puts the anchor
 * uid in its arguments bundle.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor

import android.os.Bundle
import android.view.View
import com.yy.mobile.plugin.pluginunionpersonalcenter.R

class VivoAnchorDocumentFragment : AnchorDocumentFragment() {

    companion object {
        fun newInstance(anchorId: Long): VivoAnchorDocumentFragment {
            val fragment = VivoAnchorDocumentFragment()
            val bundle = Bundle()
            // Arguments survive fragment re-creation by the system, unlike constructor parameters.
            bundle.putLong("extra_anchor_uid", anchorId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent call comes first so its setup runs before the sections are hidden; each cast
        // to a non-null View throws if the layout lacks that id.
        super.onViewCreated(view, savedInstanceState)
        // 主播标签
        val labelLayout = view.findViewById<View?>(R.id.label_layout) as View
        // Writes only when the view is not already gone, so an existing GONE state is left
        // untouched.
        if (labelLayout.visibility != View.GONE) {
            labelLayout.visibility = View.GONE
        }

        // 主播签约频道
        val signChannelLayout = view.findViewById<View?>(R.id.sign_channel_layout) as View
        if (signChannelLayout.visibility != View.GONE) {
            signChannelLayout.visibility = View.GONE
        }

        //等级
        val levelView = view.findViewById<View?>(R.id.anchor_document_level) as View
        if (levelView.visibility != View.GONE) {
            levelView.visibility = View.GONE
        }

        //排位
        val scoreView = view.findViewById<View?>(R.id.anchor_document_score) as View
        if (scoreView.visibility != View.GONE) {
            scoreView.visibility = View.GONE
        }

        //贵族
        val nobleLayout = view.findViewById<View?>(R.id.noble_layout) as View
        if (nobleLayout.visibility != View.GONE) {
            nobleLayout.visibility = View.GONE
        }

        val entLevelView = view.findViewById<View?>(R.id.anchor_document_ent_level) as View
        if (entLevelView.visibility != View.GONE) {
            entLevelView.visibility = View.GONE
        }
    }

    /**
     * Only delegates to the parent; no extra cleanup happens here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
