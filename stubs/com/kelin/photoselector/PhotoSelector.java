// Stand-in for kelin PhotoSelector (com.kelin.photoselector, a photo picker/preview library): the
// preview page is the platform's viewer, an ACTION_VIEW intent on the chosen photo.
package com.kelin.photoselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kelin.photoselector.model.PhotoImpl;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

public class PhotoSelector {
    public static void openPicturePreviewPage(Context context, List<PhotoImpl> photos, int index) {
        // Only the photo at index is shown, whereas the real preview page pages through the whole
        // list.
        String path = photos.get(index).getUri();
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, URLConnection.guessContentTypeFromName(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
