// Stand-in for kelin PhotoSelector (com.kelin.photoselector, a photo picker/preview library): one
// photo or video to preview, by path or uri.
package com.kelin.photoselector.model;

public class PhotoImpl {
    private final String uri;

    public PhotoImpl(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
