/*
 * Shows the camera filter list as an overlay on the activity's window and moves a highlight
 * through it. The constructor inflates the list once and keeps the window root. show refreshes the
 * adapter from App's filter data, adds itself to the root and positions itself after layout.
 * dismiss hides it and detaches it. up and down move the adapter's highlight and scroll it into
 * view, and getChoose reads the highlighted entry.
 */
package com.zenrelor.xavi.weefine.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrelor.xavi.weefine.R;
import com.zenrelor.xavi.weefine.adapter.CameraFilterListAdapter;
import com.zenrelor.xavi.weefine.app.App;
import com.zenrelor.xavi.weefine.bean.SettingBean;
import com.zenrelor.xavi.weefine.utils.DpPxUtils;

/**
 * The filter list (FilterType order, row 0 no filter), added to the window root on each show and
 * removed on dismiss.
 */
public class CameraFilterListPop extends LinearLayout {
    private RecyclerView recyclerView;

    public CameraFilterListPop(Activity context) {
        super(context);
        this.context = context;
        // The decor view's root is the top of the window hierarchy, so the list draws over the
        // whole activity layout.
        rootView = (ViewGroup) context.getWindow().getDecorView().getRootView();
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_camera_filter_list_pop, null, false);
        addView(mView);
        recyclerView = mView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        cameraFilterListAdapter = new CameraFilterListAdapter();
        recyclerView.setAdapter(cameraFilterListAdapter);
    }

    private ViewGroup rootView;
    private View mView;
    private Activity context;
    private CameraFilterListAdapter cameraFilterListAdapter;

    /**
     * Each show starts on row 0.
     */
    public void show(View parentView) {
        // Dismissing first removes any earlier attachment, because adding a view that already has
        // a parent throws.
        dismiss();
        cameraFilterListAdapter.setChooseIndex(0);
        cameraFilterListAdapter.submitList(App.Companion.getInstance().initAllCameraFilterData().getSettings());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        rootView.addView(this);
        // Posted so the measured width is known; the list sits left of parentView with a 5dp gap.
        post(() -> {
            setX(parentView.getX() - getMeasuredWidth() - DpPxUtils.dp2Px(context, 5));
            setY(parentView.getY());
            // The list becomes visible only here. dismiss left alpha at 0, so the list is never
            // seen at its unpositioned spot.
            setAlpha(1f);
        });
    }

    public void dismiss() {
        setAlpha(0f);
        rootView.removeView(this);
        cameraFilterListAdapter.dismiss();
    }

    public void up() {
        cameraFilterListAdapter.up();
        // Scrolling keeps the newly highlighted row on screen when the highlight moves past the
        // visible rows.
        recyclerView.scrollToPosition(cameraFilterListAdapter.getChooseIndex());
    }

    public void down() {
        cameraFilterListAdapter.down();
        recyclerView.scrollToPosition(cameraFilterListAdapter.getChooseIndex());
    }

    /**
     * The highlighted row; null after dismiss.
     */
    public SettingBean getChoose() {
        return cameraFilterListAdapter.getChooseMenu();
    }
}
