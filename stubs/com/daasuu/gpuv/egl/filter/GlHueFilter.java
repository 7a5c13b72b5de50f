// Stand-in for com.daasuu.gpuv's GlHueFilter. It keeps its hue turn in degrees, 0 unchanged (see
// GlFilter).
package com.daasuu.gpuv.egl.filter;

public class GlHueFilter extends GlFilter {
    private float hue = 0f;

    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }
}
