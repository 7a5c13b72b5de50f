/*
 * Contract for applying a percentage setting to a GPU video filter.
 */
package com.zenrelor.xavi.weefine.fliter;

import com.daasuu.gpuv.egl.filter.GlFilter;

public interface FilterAdjuster {
    void adjust(GlFilter filter, int percentage);
}
