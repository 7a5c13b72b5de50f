// Stand-in for com.daasuu.gpuv's GlGaussianBlurFilter (see GlFilter); nothing reads its blur size
// back, so it keeps none.
package com.daasuu.gpuv.egl.filter;

public class GlGaussianBlurFilter extends GlFilter {
    public void setBlurSize(float blurSize) {
    }
}
