/*
 * Wraps the carousel items of a featured protobuf message; parseFrom passes the message's banner
 * field to BannerItem.parseFrom and keeps the list it returns.
 */
package com.heytap.mid_kit.common.bean

import com.heytap.mid_kit.common.network.pb.PbVariety

/**
 * @param banners Carousel List
 */
data class MainBannerEntity(val banners: List<BannerItem>) {

    companion object {

        internal fun parseFrom(datas: PbVariety.Featured): MainBannerEntity {
            with(datas) {
                return MainBannerEntity(
                    BannerItem.parseFrom(banner)
                )
            }
        }
    }

}
