// Stand-in for com.daasuu.gpuv's GlGaussianBlurFilter. It keeps its blur size (see GlFilter).
package com.daasuu.gpuv.egl.filter;

public class GlGaussianBlurFilter extends GlFilter {
    private float blurSize = 1f;

    public float getBlurSize() {
        return blurSize;
    }

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }
}
