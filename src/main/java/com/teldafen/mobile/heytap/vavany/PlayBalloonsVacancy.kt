/*
 * Vacancy fragment whose image opens the balloon game page through ARouter in place of the default
 * click handling.
 */
package com.teldafen.mobile.heytap.vavany

import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import com.yy.mobile.ui.vacancy.ui.DefaultVacancyFragment
import com.garvato.core.EnvUriSetting

class PlayBalloonsVacancy : DefaultVacancyFragment() {

    /**
     * Chosen once per instance: the HTTPS production page only for Product, the HTTP test page for
     * every other environment.
     */
    private val playBalloonsUrl: String = if (EnvUriSetting.getUriSetting() == EnvUriSetting.Product) {
        "https://web.liveapp.example/ly_hit_balloon/op_index.html"
    } else {
        "http://webtest.liveapp.example/ly_hit_balloon/op_index.html"
    }

    override fun setClickEvent(conf: ExtensibleConfig) {
        imageView.setOnClickListener {
            ARouter.getInstance()
                    .build(playBalloonsUrl)
                    .navigation(context)
        }
    }
}
