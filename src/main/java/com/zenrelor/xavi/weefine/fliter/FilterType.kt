/*
 * Lists the camera filters and builds the gpuv GlFilter that renders each one. createFilterList
 * returns the constants in declaration order, and that order is also the row order. createGlFilter
 * maps one constant to a new filter instance and gives the parameterised filters fixed values.
 */
package com.zenrelor.xavi.weefine.fliter

import android.content.Context
import android.graphics.BitmapFactory
import com.daasuu.gpuv.egl.filter.GlFilter
import com.daasuu.gpuv.egl.filter.GlFilterGroup
import com.daasuu.gpuv.egl.filter.GlGaussianBlurFilter
import com.daasuu.gpuv.egl.filter.GlGrayScaleFilter
import com.daasuu.gpuv.egl.filter.GlHighlightShadowFilter
import com.daasuu.gpuv.egl.filter.GlHueFilter
import com.daasuu.gpuv.egl.filter.GlInvertFilter
import com.daasuu.gpuv.egl.filter.GlLookUpTableFilter
import com.daasuu.gpuv.egl.filter.GlSaturationFilter
import com.daasuu.gpuv.egl.filter.GlSepiaFilter
import com.daasuu.gpuv.egl.filter.GlVignetteFilter
import com.zenrelor.xavi.weefine.R

/**
 * The filter list in the order of CameraFilterListAdapter's rows 0..10; DEFAULT at 0 is no filter.
 */
enum class FilterType {
    DEFAULT,
    GRAY_SCALE,
    SEPIA,
    INVERT,
    VIGNETTE,
    LOOK_UP_TABLE,
    SATURATION,
    HUE,
    GAUSSIAN_BLUR,
    HIGHLIGHT_SHADOW,
    VINTAGE;

    companion object {
        /**
         * entries follows declaration order. Reordering the constants therefore reorders the list
         * and changes which row maps to which filter.
         */
        fun createFilterList(): List<FilterType> = entries

        fun createGlFilter(filterType: FilterType, context: Context): GlFilter {
            return when (filterType) {
                DEFAULT -> GlFilter()
                GRAY_SCALE -> GlGrayScaleFilter()
                SEPIA -> GlSepiaFilter()
                INVERT -> GlInvertFilter()
                VIGNETTE -> GlVignetteFilter()
                // The lookup-table bitmap is decoded from resources on every call, so each
                // LOOK_UP_TABLE filter gets its own bitmap.
                LOOK_UP_TABLE -> GlLookUpTableFilter(BitmapFactory.decodeResource(context.resources, R.drawable.lookup_amatorka))
                SATURATION -> GlSaturationFilter().apply { saturation = 1.6f }
                HUE -> GlHueFilter().apply { hue = 90f }
                GAUSSIAN_BLUR -> GlGaussianBlurFilter()
                HIGHLIGHT_SHADOW -> GlHighlightShadowFilter().apply { shadows = 0.5f }
                // VINTAGE combines a sepia filter and a vignette filter in one group.
                VINTAGE -> GlFilterGroup(GlSepiaFilter(), GlVignetteFilter())
            }
        }
    }
}
