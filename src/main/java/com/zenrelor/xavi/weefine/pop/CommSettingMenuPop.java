/*
 * Shows one settings page as an overlay on the activity's window and routes up, down and ok
 * through it. show picks the page's MenuBean from App by menuType, and for the photo page also by
 * APP_MODE. It fills the adapter and positions the menu left of parentView. dismiss detaches the
 * menu and closes the second-level pop. up, down and ok act on the value list while it is open and
 * on this menu's rows otherwise, and choices and special rows are handed to the listener.
 */
package com.zenrelor.xavi.weefine.pop;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrelor.xavi.weefine.R;
import com.zenrelor.xavi.weefine.adapter.CommSettingItemAdapter;
import com.zenrelor.xavi.weefine.app.App;
import com.zenrelor.xavi.weefine.bean.MenuBean;
import com.zenrelor.xavi.weefine.bean.MenuType;
import com.zenrelor.xavi.weefine.bean.SetType;
import com.zenrelor.xavi.weefine.bean.SettingBean;
import com.zenrelor.xavi.weefine.bean.ShowType;
import com.zenrelor.xavi.weefine.bean.ValueBean;
import com.zenrelor.xavi.weefine.utils.DpPxUtils;

/**
 * The rows of one settings page, added to the window root on each show and removed on dismiss. A
 * row's values open in CommSetting2MenuPop, left of this menu.
 */
public class CommSettingMenuPop extends LinearLayout {
    private RecyclerView recyclerView;

    public CommSettingMenuPop(Activity context, CommSettingMenuPopListener commSettingMenuPopListener) {
        super(context);
        this.context = context;
        this.commSettingMenuPopListener = commSettingMenuPopListener;
        rootView = (ViewGroup) context.getWindow().getDecorView().getRootView();
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_left_menu_pop, null, false);
        addView(mView);
        tvTitle = mView.findViewById(R.id.tv_title);
        recyclerView = mView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        commSettingItemAdapter = new CommSettingItemAdapter();
        recyclerView.setAdapter(commSettingItemAdapter);
        // The value-list pop is created once and reused; dismiss closes it together with this
        // menu.
        commSetting2MenuPop = new CommSetting2MenuPop(context);
    }

    private ViewGroup rootView;
    private TextView tvTitle;
    private View mView;
    /**
     * Set by show and cleared by dismiss. isShow also requires the view to be visible.
     */
    private boolean isShow;
    private Activity context;
    private CommSettingItemAdapter commSettingItemAdapter;
    private CommSetting2MenuPop commSetting2MenuPop;

    public interface CommSettingMenuPopListener {
        /**
         * Called after a value is taken from the value list, with the row's setting type, the
         * chosen value and its index. By then the row already holds that index.
         */
        void onOkClick(SetType setType, ValueBean valueBean, int newChooseIndex);

        // A pro-mode row (SEEKBAR_SPECIALITY)
        void onSetSpeciality(SettingBean settingBean);

        // An apple-mode row (SEEKBAR_APPLE)
        void onSetAppleShowPop(SettingBean settingBean);

        /**
         * Called when ok is pressed on the PHOTO_QIANSHUI_LOG row.
         */
        void onShowQianshuiPage();
    }

    CommSettingMenuPopListener commSettingMenuPopListener;

    /**
     * The photo page follows APP_MODE: 0 basic, 1 pro, 2 apple. No row is highlighted at first.
     */
    public void show(Activity activity, View parentView, MenuType menuType) throws PackageManager.NameNotFoundException {
        dismiss();
        isShow = true;
        App app = App.Companion.getInstance();
        MenuBean menuBean;
        // VIDEO_SET, COMM_SET and SYSTEM_SET have pages of their own. Any other menuType falls
        // through to the photo pages, and an APP_MODE other than 1 or 2 gets the basic page.
        if (menuType == MenuType.VIDEO_SET) {
            menuBean = app.initVideoSetData();
        } else if (menuType == MenuType.COMM_SET) {
            menuBean = app.initCommSetData();
        } else if (menuType == MenuType.SYSTEM_SET) {
            menuBean = app.initSystemSetData();
        } else if (app.getDefaultOrChoose(SetType.APP_MODE, 0) == 1) {
            menuBean = app.initSpecialitySetData();
        } else if (app.getDefaultOrChoose(SetType.APP_MODE, 0) == 2) {
            menuBean = app.initAppleSetData();
        } else {
            menuBean = app.initPhotoSetData();
        }
        tvTitle.setText(menuBean.getTitle());
        commSettingItemAdapter.submitList(menuBean.getSettings());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        rootView.addView(this);
        // Posted so the measured width is known; the menu sits left of parentView with a 5dp gap.
        post(() -> activity.runOnUiThread(() -> {
            setX(parentView.getX() - getMeasuredWidth() - DpPxUtils.dp2Px(context, 5));
            setY(parentView.getY());
            setAlpha(1f);
        }));
    }

    public void dismiss() {
        setAlpha(0f);
        rootView.removeView(this);
        isShow = false;
        commSettingItemAdapter.dismiss();
        // The value list closes with this menu, so it never outlives the rows it belongs to.
        commSetting2MenuPop.dismiss();
    }

    /**
     * ChangValuePop hides this menu (GONE) while its slider is open; it does not count as shown then.
     */
    public boolean isShow() {
        return isShow && getVisibility() == VISIBLE;
    }

    public boolean isChoose() {
        return commSettingItemAdapter.isChoose();
    }

    /**
     * In the open value list, takes the highlighted value for the highlighted row. Otherwise acts on
     * the highlighted row: the dive log, a slider, or its value list.
     */
    public void ok() {
        SettingBean settingBean = commSettingItemAdapter.getChooseMenu();
        // The value list is checked first, so ok takes its value instead of reopening the list.
        // The steps run in order: the index and value are read before the pop is dismissed, and
        // the row's chooseIndex is updated and redrawn before the listener is told.
        if (commSetting2MenuPop.isCanOk()) {
            int index = commSetting2MenuPop.getChooseItemIndex();
            ValueBean valueBean = commSetting2MenuPop.getChooseItemBean();
            commSetting2MenuPop.dismiss();
            settingBean.setChooseIndex(index);
            commSettingItemAdapter.notifyDataSetChanged();
            commSettingMenuPopListener.onOkClick(settingBean.getSetType(), valueBean, index);
        } else if (settingBean.getSetType() == SetType.PHOTO_QIANSHUI_LOG) {
            commSettingMenuPopListener.onShowQianshuiPage();
        } else if (settingBean.getShowType() == ShowType.SEEKBAR_SPECIALITY) {
            commSettingMenuPopListener.onSetSpeciality(settingBean);
        } else if (settingBean.getShowType() == ShowType.SEEKBAR_APPLE) {
            commSettingMenuPopListener.onSetAppleShowPop(settingBean);
        } else {
            // Any other row opens its values in the second-level pop, anchored to this menu.
            commSetting2MenuPop.show(context, this, settingBean);
        }
    }

    public void up() {
        // Navigation goes to the value list while it is shown and to this menu's rows otherwise;
        // down follows the same rule.
        if (commSetting2MenuPop.isShow()) {
            commSetting2MenuPop.up();
        } else {
            commSettingItemAdapter.up();
        }
    }

    public void down() {
        if (commSetting2MenuPop.isShow()) {
            commSetting2MenuPop.down();
        } else {
            commSettingItemAdapter.down();
        }
    }

    public CommSetting2MenuPop getCommSet2Pop() {
        return commSetting2MenuPop;
    }

    /**
     * The slider moved the highlighted row's value to newChooseIndex; the row shows it.
     */
    public void notifyDataSetChanged(int newChooseIndex) {
        // Updates the highlighted row in place and redraws all rows. Unlike ok, this does not call
        // the listener.
        commSettingItemAdapter.getChooseMenu().setChooseIndex(newChooseIndex);
        commSettingItemAdapter.notifyDataSetChanged();
    }
}
