/*
 * Builds the featured-page model from one PbVariety.Featured message: the same message feeds both
 * the banner parser and the classify parser, and its count is kept as is.
 */
package com.heytap.mid_kit.common.bean

import com.heytap.mid_kit.common.network.pb.PbVariety

/**
 * @param banner Carousel
 * @param classifyContent Sub-class content
 */
data class VarietyEntity(
        val banner: MainBannerEntity,
        val classifyContent: List<ClassifyEntity>,
        val count: Long
) {

    companion object {
        internal fun parseFrom(datas: PbVariety.Featured): VarietyEntity {
            return VarietyEntity(
                    MainBannerEntity.parseFrom(datas),
                    ClassifyEntity.parseFrom(datas),
                    datas.count
            )
        }
    }
}
