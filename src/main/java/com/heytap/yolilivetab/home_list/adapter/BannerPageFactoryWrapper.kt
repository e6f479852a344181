/*
 * Lets a plain lambda serve as a BannerPageFactory.
 */
package com.heytap.yolilivetab.home_list.adapter

import com.heytap.yolilivetab.view.banner.page.BannerPage
import com.heytap.yolilivetab.view.banner.page.BannerPageFactory
import com.heytap.yolilivetab.view.banner.page.BannerPageProvider

class BannerPageFactoryWrapper(private val pageFactory: () -> BannerPageProvider) :
    BannerPageFactory {
    override fun createPage(): BannerPage {
        // Invokes the lambda on each call, so page reuse depends on the lambda.
        return pageFactory()
    }
}
