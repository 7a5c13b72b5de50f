/*
 * Shows a vertical value slider overlay on the activity's root decor view, placed relative to an
 * anchor view. show loads a SettingBean's values into the seek bar as labels and positions,
 * selects the saved index and offsets the content with padding measured from the anchor; while the
 * popup is shown, the optional showView is hidden. The seek bar ignores touch, so addValue,
 * lessenValue and resetValue are the only ways its position changes, and each one reports the new
 * ValueBean and index through ChangValuePopListener. dismiss hides the popup with alpha and shows
 * showView again. show must run before the value methods, because it is the only place that fills
 * data and setType.
 */
package com.zenrelor.xavi.weefine.pop;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daasuu.gpuv.utils.ScreenUtils;
import com.zenrelor.xavi.weefine.R;
import com.zenrelor.xavi.weefine.bean.SetType;
import com.zenrelor.xavi.weefine.bean.SettingBean;
import com.zenrelor.xavi.weefine.bean.ValueBean;
import com.zenrelor.xavi.weefine.utils.CameraSetUtilsKt;
import com.zenrelor.xavi.weefine.utils.DpPxUtils;
import com.zenrelor.xavi.weefine.view.VerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

public class ChangValuePop extends LinearLayout {
    private View showView;
    private TextView leftTv;

    /**
     * Inflates the layout with the root decor view only as the parent for layout params
     * (attachToRoot is false) and adds it into this LinearLayout. The popup itself is attached to
     * the root later, in show.
     */
    public ChangValuePop(Activity activity, ChangValuePopListener changValuePopListener) {
        super(activity);
        this.changValuePopListener = changValuePopListener;
        rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_change_value_pop, rootView, false);
        leftTv = mView.findViewById(R.id.tv_left);
        addView(mView);
        seekBar = mView.findViewById(R.id.seek_bar);
        // Touch input is off, so progress changes only through addValue, lessenValue and
        // resetValue, and each of those also notifies the listener.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalSeekBar seekBar, int progress) {

            }

            @Override
            public void onStartTrackingTouch(VerticalSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(VerticalSeekBar seekBar) {

            }

            // This is the only callback that does anything: it shows the unit text on the left
            // label and moves the label to the coordinates the seek bar reports.
            @Override
            public void unitStrChangeLocation(float x, float y, String unit) {
                leftTv.setText(unit);
                leftTv.setX(x);
                leftTv.setY(y);
            }
        });
    }

    private ViewGroup rootView;

    /**
     * Starts false through the initializer block below, becomes true in show and false in dismiss.
     */
    private boolean isShow;

    private SetType setType;

    /**
     * Values of the current setting, where seek bar progress i maps to data.get(i). It is null
     * until show runs.
     */
    private List<ValueBean> data;
    {
        isShow = false;
    }
    private View mView;
    private VerticalSeekBar seekBar;

    public void show(Activity activity, View parentView, View showView, SetType setType, SettingBean bean) {
        // Makes any previous showView visible again before the new one is recorded and hidden.
        dismiss();
        this.activity = activity;
        this.showView = showView;
        this.parentView = parentView;
        if (this.showView!=null){
            this.showView.setVisibility(GONE);
        }
        isShow = true;
        this.setType = setType;
        data = bean.getValues();
        // Reuses the existing params when the view was attached before, otherwise creates new
        // ones; in both cases the popup fills the width and wraps its height.
        if (getLayoutParams() != null){
            getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(getLayoutParams());
        }else {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);
        }
        // dismiss never detaches the view, so it is added only on the first show; adding it a
        // second time would throw, because it would already have a parent.
        if (getParent() == null) {
            rootView.addView(this);
        }
        List<String> showValues = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            showValues.add(data.get(i).getShowValue());
        }
        seekBar.setShowValueList(showValues);
        // Max is size - 1 so that progress is always an index into data; with 5 values, progress
        // runs from 0 to 4.
        seekBar.setMax(data.size() - 1);
        // Progress is set only when chooseIndex is a valid index; otherwise the slider keeps its
        // previous position.
        for (int i = 0; i < data.size(); i++) {
            if (i == bean.getChooseIndex()) {
                seekBar.setProgress(i);
            }
        }
        // Placement is deferred to a later pass on the UI thread, and only after that is the popup
        // made visible through alpha.
        post(() -> activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Right padding is the distance from the anchor's x to the screen's right edge
                // plus 10dp. With a 1080px screen, anchor x at 980 and 3x density, that is 100 +
                // 30 = 130px, so the content ends left of the anchor. Top padding is the anchor's
                // y plus 24dp.
                int edge = (int) (ScreenUtils.getScreenWidth(parentView.getContext()) - parentView.getX());
                int x = edge + DpPxUtils.dp2Px(parentView.getContext(), 10);
                int y = (int) (parentView.getY() + DpPxUtils.dp2Px(parentView.getContext(), 24));
                setPadding(0, y, x, 0);
                setAlpha(1);
            }
        }));

    }

    private Activity activity;
    private View parentView;

    public interface ChangValuePopListener {
        void onChang(SetType type, ValueBean value, int index);
    }

    ChangValuePopListener changValuePopListener;

    /**
     * Moves the slider to the setting's default index from CameraSetUtilsKt and reports that
     * value. CAMERA_ZOOM resets to index 0 instead, and any other type does nothing. The default
     * index must fall within data, or data.get fails.
     */
    public void resetValue() {
        // 复位
        if (setType == SetType.CAMERA_VALUE_EXPOSURE || setType == SetType.CAMERA_VALUE_ISO || setType == SetType.CAMERA_VALUE_F || setType == SetType.CAMERA_VALUE_ZOOM || setType == SetType.CAMERA_VALUE_WB) {
            if (setType == SetType.CAMERA_VALUE_EXPOSURE) {
                int progress = CameraSetUtilsKt.getEXValue().getDefaultIndex();
                seekBar.setProgress(progress);
                Log.e("Test", "resetValue:" + progress);
                changValuePopListener.onChang(setType, data.get(progress), progress);
            } else if (setType == SetType.CAMERA_VALUE_ISO) {
                int progress = CameraSetUtilsKt.getISOValue().getDefaultIndex();
                seekBar.setProgress(progress);
                Log.e("Test", "resetValue:" + progress);
                changValuePopListener.onChang(setType, data.get(progress), progress);
            } else if (setType == SetType.CAMERA_VALUE_F) {
                int progress = CameraSetUtilsKt.getFValue().getDefaultIndex();
                seekBar.setProgress(progress);
                Log.e("Test", "resetValue:" + progress);
                changValuePopListener.onChang(setType, data.get(progress), progress);
            } else if (setType == SetType.CAMERA_VALUE_ZOOM) {
                int progress = CameraSetUtilsKt.getZoomValue().getDefaultIndex();
                seekBar.setProgress(progress);
                Log.e("Test", "resetValue:" + progress);
                changValuePopListener.onChang(setType, data.get(progress), progress);
            } else if (setType == SetType.CAMERA_VALUE_WB) {
                int progress = CameraSetUtilsKt.getWBValue().getDefaultIndex();
                seekBar.setProgress(progress);
                Log.e("Test", "resetValue:" + progress);
                changValuePopListener.onChang(setType, data.get(progress), progress);
            }
        }
        if (setType == SetType.CAMERA_VALUE_MOHU || setType == SetType.CAMERA_VALUE_BAOHE || setType == SetType.CAMERA_VALUE_SEDIAO || setType == SetType.CAMERA_VALUE_GAOGUANG || setType == SetType.CAMERA_VALUE_YINYING) {
            if (setType == SetType.CAMERA_VALUE_MOHU) {
                int progress = CameraSetUtilsKt.getAppleMohu().getDefaultIndex();
                seekBar.setProgress(progress);
                Log.e("Test", "resetValue:" + progress);
                changValuePopListener.onChang(setType, data.get(progress), progress);
            } else if (setType == SetType.CAMERA_VALUE_BAOHE) {
                int progress = CameraSetUtilsKt.getAppleBaohe().getDefaultIndex();
                seekBar.setProgress(progress);
                Log.e("Test", "resetValue:" + progress);
                changValuePopListener.onChang(setType, data.get(progress), progress);
            } else if (setType == SetType.CAMERA_VALUE_SEDIAO) {
                int progress = CameraSetUtilsKt.getAppleSediao().getDefaultIndex();
                seekBar.setProgress(progress);
                Log.e("Test", "resetValue:" + progress);
                changValuePopListener.onChang(setType, data.get(progress), progress);
            } else if (setType == SetType.CAMERA_VALUE_GAOGUANG) {
                int progress = CameraSetUtilsKt.getAppleGaoguang().getDefaultIndex();
                seekBar.setProgress(progress);
                Log.e("Test", "resetValue:" + progress);
                changValuePopListener.onChang(setType, data.get(progress), progress);
            } else if (setType == SetType.CAMERA_VALUE_YINYING) {
                int progress = CameraSetUtilsKt.getAppleYinying().getDefaultIndex();
                seekBar.setProgress(progress);
                Log.e("Test", "resetValue:" + progress);
                changValuePopListener.onChang(setType, data.get(progress), progress);
            }
        }
        if (setType == SetType.CAMERA_ZOOM) {
            seekBar.setProgress(0);
            changValuePopListener.onChang(setType, data.get(0), 0);
        }
    }

    /**
     * Hides the popup with alpha only and leaves it attached to the root; showView becomes visible
     * again.
     */
    public void dismiss() {
        setAlpha(0);
        isShow = false;
        if (showView!=null){
            showView.setVisibility(VISIBLE);
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Steps one value up. At the top (progress == max) it returns without notifying. For example,
     * with 5 values at progress 2 it moves to 3 and reports data.get(3) with index 3.
     */
    public void addValue() {
        int progress = seekBar.getProgress();
        if (progress >= seekBar.getMax()) {
            return;
        }
        seekBar.setProgress(++progress);
        Log.e("Test", "addValue:" + data.get(progress).getValue().toString());
        changValuePopListener.onChang(setType, data.get(progress), progress);
    }

    /**
     * Mirror of addValue: at 0 it stops, otherwise it moves one step down and reports the new
     * value and index.
     */
    public void lessenValue() {
        int progress = seekBar.getProgress();
        if (progress <= 0) {
            return;
        }
        seekBar.setProgress(--progress);
        Log.e("Test", "lessenValue:" + data.get(progress).getValue().toString());
        changValuePopListener.onChang(setType, data.get(progress), progress);
    }


}
