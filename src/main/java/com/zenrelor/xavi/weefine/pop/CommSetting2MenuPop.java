/*
 * Displays a titled list popup of a SettingBean's values to the left of an anchor view, attached
 * to the activity's root decor view. show fills CommSettingItem2Adapter with the values, marks the
 * saved choice and positions the popup once layout has run. up, down and the selection getters all
 * delegate to the adapter. dismiss removes the popup from the root, and show calls dismiss first,
 * so each show attaches a view that has no parent.
 */
package com.zenrelor.xavi.weefine.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrelor.xavi.weefine.R;
import com.zenrelor.xavi.weefine.adapter.CommSettingItem2Adapter;
import com.zenrelor.xavi.weefine.bean.SetType;
import com.zenrelor.xavi.weefine.bean.SettingBean;
import com.zenrelor.xavi.weefine.bean.ValueBean;
import com.zenrelor.xavi.weefine.utils.DpPxUtils;

import java.util.ArrayList;
import java.util.List;

public class CommSetting2MenuPop extends LinearLayout {
    private RecyclerView recyclerView;

    public CommSetting2MenuPop(Activity context) {
        super(context);
        this.context = context;
        rootView = (ViewGroup) context.getWindow().getDecorView().getRootView();
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_left_menu_2_pop, null, false);
        addView(mView);
        tvTitle = mView.findViewById(R.id.tv_title);
        recyclerView = mView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        commSettingItem2Adapter = new CommSettingItem2Adapter();
        recyclerView.setAdapter(commSettingItem2Adapter);
        // Starts with an empty list so the adapter has content before the first show.
        list = new ArrayList<>();
        commSettingItem2Adapter.submitList(list);
    }

    private ViewGroup rootView;
    private TextView tvTitle;
    private View mView;
    private boolean isShow;
    private List<ValueBean> list;
    private Activity context;
    private SettingBean settingBean;

    public void show(Activity activity, View parentView, SettingBean bean) {
        dismiss();
        isShow = true;
        settingBean = bean;
        tvTitle.setText(settingBean.getName());
        commSettingItem2Adapter.setShowType(settingBean.getShowType());
        commSettingItem2Adapter.submitList(settingBean.getValues());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        rootView.addView(this);
        // The selection is set only when chooseIndex is a valid index into the values.
        for (int i = 0; i < bean.getValues().size(); i++) {
            if (i == bean.getChooseIndex()) {
                commSettingItem2Adapter.setChooseIndex(i);
            }
        }
        // Runs after layout so that getMeasuredWidth is known. x = anchor x - popup width - 5dp,
        // for example 900 - 300 - 15 = 585px at 3x density; the top edge lines up with the
        // anchor's y.
        post(() -> activity.runOnUiThread(() -> {
            setX(parentView.getX() - getMeasuredWidth() - DpPxUtils.dp2Px(context, 5));
            setY(parentView.getY());
            setAlpha(1f);
        }));

    }

    /**
     * Removing the view here lets show add it to the root again.
     */
    public void dismiss() {
        setAlpha(0f);
        rootView.removeView(this);
        isShow = false;
    }

    public boolean isShow() {
        return isShow;
    }

    private CommSettingItem2Adapter commSettingItem2Adapter;

    public void ok() {

    }

    public void up() {
        commSettingItem2Adapter.up();
    }

    public void down() {
        commSettingItem2Adapter.down();
    }

    public int getChooseItemIndex() {
        return commSettingItem2Adapter.getChooseItemIndex();
    }

    /**
     * Looks up the adapter's selected index in the adapter's own item list.
     */
    public ValueBean getChooseItemBean() {
        return commSettingItem2Adapter.getItems().get(getChooseItemIndex());
    }

    /**
     * Needs an earlier show, since settingBean is assigned only there.
     */
    public SetType getChooseType() {
        return settingBean.getSetType();
    }

    /**
     * Returns false whenever the popup is hidden; otherwise the adapter decides.
     */
    public boolean isCanOk() {
        if (isShow) {
            return commSettingItem2Adapter.isCanOk();
        } else {
            return false;
        }

    }


}
