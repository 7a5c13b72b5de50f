// Stand-in for com.daasuu.gpuv's GlLookUpTableFilter: a colour grade from a lookup-table image (see
// GlFilter). Nothing reads the table back, so it keeps none.
package com.daasuu.gpuv.egl.filter;

import android.graphics.Bitmap;

public class GlLookUpTableFilter extends GlFilter {
    public GlLookUpTableFilter(Bitmap lookUpTable) {
    }
}
