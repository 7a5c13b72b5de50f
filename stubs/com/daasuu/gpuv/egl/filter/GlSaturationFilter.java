// Stand-in for com.daasuu.gpuv's GlSaturationFilter. It keeps its saturation: 0 grey, 1 unchanged,
// 2 doubled (see GlFilter).
package com.daasuu.gpuv.egl.filter;

public class GlSaturationFilter extends GlFilter {
    private float saturation = 1f;

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
