/*
 * Handles a captured photo bitmap: on success it schedules a PNG save and gallery export in the
 * background, records the file path as camera media and may show a preview; a null bitmap gives a
 * failure toast.
 */
package com.zenrelor.xavi.weefine

import android.graphics.Bitmap
import android.os.Handler
import android.widget.Toast
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.CameraMediaBean
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.utils.DBUtils

class CameraReadyBitmapCallback(private val cameraFragment: CameraMainFragment) : BaseFragment.BitmapReadyCallbacks {
    override fun onBitmapReady(bitmap: Bitmap?, isLast: Boolean) {
        if (bitmap != null) {
            // The path is read once, so the save, export, database record and preview all refer to
            // the same file.
            val imageFilePath: String = cameraFragment.getImageFilePath()
            // The PNG is written on a background thread, and the gallery export starts 1500 ms
            // after saveAsPngImage returns, if it wrote the file.
            Handler().post {
                Thread {
                    if (!cameraFragment.saveAsPngImage(bitmap, imageFilePath)) return@Thread
                    Thread.sleep(1500)

                    App.instance.let {
                        cameraFragment.exportPngToGallery(it.applicationContext, imageFilePath)
                    }
                }.start()
            }
            DBUtils.addMedia(CameraMediaBean(imageFilePath, ""))

                // The preview runs only when the stored PHOTO_PREVIEW_TYPE setting is 1. The
                // fallback is 0, so an unset setting skips it.
                if (App.instance.getDefaultOrChoose(SetType.PHOTO_PREVIEW_TYPE, 0) == 1) {
                    cameraFragment.doPreView(true, bitmap)
                }
        } else {
            Toast.makeText(cameraFragment.requireContext(), "拍照失败", Toast.LENGTH_SHORT).show()
        }
    }
}
