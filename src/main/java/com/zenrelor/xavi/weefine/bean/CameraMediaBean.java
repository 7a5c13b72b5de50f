/*
 * Holds one media item: an image url, an optional video url with its thumbnail url, and a user
 * label. The generated ObjectBox cursor reads these getters when it stores the item and sets the
 * id it gets back. An item counts as a video only when its video url is non-empty.
 */
package com.zenrelor.xavi.weefine.bean;

import android.text.TextUtils;

public class CameraMediaBean {
    /**
     * Stays 0 until CameraMediaBeanCursor.put writes the assigned id back through setId.
     */
    private long id = 0;

    private String url;  //地址

    /**
     * It defaults to a non-null string, so put stores it unless setUser(null) has been called.
     */
    private String user = "用户字段";

    /**
     * 多媒体扩展字段
     */
    private String videoUrl;        //若存在该字段，则表示为视频文件
    private String videoImageUrl;   //视频截图

    public CameraMediaBean() {
    }

    public CameraMediaBean(String url, String videoUrl) {
        this.url = url;
        this.videoUrl = videoUrl;
    }

    /**
     * Gives the same answer as isVideo: null or "" means false, and "a" means true.
     */
    public boolean getVideo() {
        return videoUrl != null && videoUrl.length() > 0;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public boolean isVideo() {

        // TextUtils.isEmpty already covers both null and length 0, so the length check after it is
        // always true.
        if (TextUtils.isEmpty(videoUrl))
            return false;
        else
            return videoUrl.length() > 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String toString() {
        return "CameraMediaBean{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", user='" + user + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoImageUrl='" + videoImageUrl + '\'' +
                '}';
    }
}
