// Stand-in for com.daasuu.gpuv's GlHighlightShadowFilter. It keeps its shadows (0 unchanged, 1
// lightest) and highlights (1 unchanged, 0 darkest) (see GlFilter).
package com.daasuu.gpuv.egl.filter;

public class GlHighlightShadowFilter extends GlFilter {
    private float shadows = 0f;
    private float highlights = 1f;

    public float getShadows() {
        return shadows;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public float getHighlights() {
        return highlights;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }
}
