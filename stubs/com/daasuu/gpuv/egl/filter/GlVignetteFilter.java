// Stand-in for com.daasuu.gpuv's GlVignetteFilter (vignette (darkened corners)), a filter without settings (see GlFilter).
package com.daasuu.gpuv.egl.filter;

public class GlVignetteFilter extends GlFilter {
}
