/*
 * Builds a new filter group on every call. It chains Gaussian blur, saturation, hue and
 * highlight-shadow filters in that order, each created with its no-argument constructor.
 */
package com.zenrelor.xavi.weefine

import com.daasuu.gpuv.egl.filter.GlFilterGroup
import com.daasuu.gpuv.egl.filter.GlGaussianBlurFilter
import com.daasuu.gpuv.egl.filter.GlHighlightShadowFilter
import com.daasuu.gpuv.egl.filter.GlHueFilter
import com.daasuu.gpuv.egl.filter.GlSaturationFilter

private object GpuImageAdjustFilterGroupFactory : () -> GlFilterGroup {
    override fun invoke(): GlFilterGroup {
        return GlFilterGroup(
            GlGaussianBlurFilter(),
            GlSaturationFilter(),
            GlHueFilter(),
            GlHighlightShadowFilter()
        )
    }
}
