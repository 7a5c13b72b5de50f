// Stand-in for com.daasuu.gpuv's GlGrayScaleFilter (grey scale), a filter without settings (see GlFilter).
package com.daasuu.gpuv.egl.filter;

public class GlGrayScaleFilter extends GlFilter {
}
