// Stand-in for com.daasuu.gpuv's GlLookUpTableFilter: a colour grade from a lookup-table image. It
// keeps the table it is given (see GlFilter).
package com.daasuu.gpuv.egl.filter;

import android.graphics.Bitmap;

public class GlLookUpTableFilter extends GlFilter {
    private final Bitmap lookUpTable;

    public GlLookUpTableFilter(Bitmap lookUpTable) {
        this.lookUpTable = lookUpTable;
    }

    public Bitmap getLookUpTable() {
        return lookUpTable;
    }
}
