// Stand-in for com.daasuu.gpuv's GlHighlightShadowFilter. It keeps its shadows (0 unchanged, 1
// lightest); nothing reads its highlights (1 unchanged, 0 darkest) back, so it keeps none (see
// GlFilter).
package com.daasuu.gpuv.egl.filter;

public class GlHighlightShadowFilter extends GlFilter {
    private float shadows = 0f;

    public float getShadows() {
        return shadows;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setHighlights(float highlights) {
    }
}
