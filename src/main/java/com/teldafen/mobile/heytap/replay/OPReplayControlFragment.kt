/*
 * Supplies the replay control fragment with its own root layout while taking all replay control
 * behavior from its parent class.
 */
package com.teldafen.mobile.heytap.replay

import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.mobilelive.ReplayControlFragment
import com.yy.mobile.ui.mobilelive.replay.ReplayControlComponentBehavior

class OPReplayControlFragment : ReplayControlFragment(), ReplayControlComponentBehavior {
    override fun getRootLayoutResId(): Int = R.layout.op_fragment_mobile_live_replay
}
