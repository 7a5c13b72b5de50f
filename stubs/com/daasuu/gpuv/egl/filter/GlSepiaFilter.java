// Stand-in for com.daasuu.gpuv's GlSepiaFilter (sepia tone), a filter without settings (see GlFilter).
package com.daasuu.gpuv.egl.filter;

public class GlSepiaFilter extends GlFilter {
}
