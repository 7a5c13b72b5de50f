// Stand-in for com.daasuu.gpuv's GlInvertFilter (colour inversion), a filter without settings (see GlFilter).
package com.daasuu.gpuv.egl.filter;

public class GlInvertFilter extends GlFilter {
}
