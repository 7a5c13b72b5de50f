/*
 * Shows the five-button column on the left of the camera screen and turns button presses into menu
 * navigation. Three fixed button lists are swapped in through submitList, which also relabels the
 * first slot from the focus mode and the full-screen flag held in App. The menuType field is the
 * shared state: onUpClick, onOkClick and onDownClick read it to decide between entering a menu,
 * zooming and moving inside a settings menu, and hand the actual work to the listener. Taps and
 * long-presses on rows are forwarded by position only, to keyA through keyE and keyLongA.
 */
package com.zenrelor.xavi.weefine.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.kelin.photoselector.model.EventMessage
import com.zenrelor.xavi.weefine.R
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.app.keyA
import com.zenrelor.xavi.weefine.app.keyB
import com.zenrelor.xavi.weefine.app.keyC
import com.zenrelor.xavi.weefine.app.keyD
import com.zenrelor.xavi.weefine.app.keyE
import com.zenrelor.xavi.weefine.app.keyLongA
import com.zenrelor.xavi.weefine.bean.MenuType
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.bean.SettingBean
import com.zenrelor.xavi.weefine.bean.ShowType
import com.zenrelor.xavi.weefine.bean.ValueBean
import com.zenrelor.xavi.weefine.utils.CameraHelperUtil
import com.zenrelor.xavi.weefine.utils.ZoomUtil
import org.greenrobot.eventbus.EventBus

//相机页左侧图标adapter
class CameraLeftViewAdapter(private val cameraLeftViewOnClickListener: CameraLeftViewOnClickListener) :
    BaseQuickAdapter<CameraLeftViewAdapter.LeftBean, QuickViewHolder>() {

    /**
     * Callbacks through which the adapter asks the hosting screen to act; the adapter itself only
     * swaps its button lists and updates menuType.
     */
    interface CameraLeftViewOnClickListener {
        @Throws(PackageManager.NameNotFoundException::class)
        fun ok()
        fun back()
        fun fullScreen()
        fun reSetChangeValueDialog()

        //显示焦段设置弹窗
        fun showChangeFocalLengthSetDialog(setBean: SettingBean)

        fun focalZoomIn()
        fun focalZoomOut()
        fun doManualFocus()

        fun goUp(menuType: MenuType)

        fun goDown(menuType: MenuType)

        //显示通用设置弹窗
        @Throws(PackageManager.NameNotFoundException::class)
        fun showCommSetDialog(menuType: MenuType)

        fun showFilterList()
    }

    /**
     * Current menu state that the up, ok and down handlers branch on and move out of NORMAL;
     * nothing in this adapter sets it back to NORMAL, so the owner has to reset it, along with
     * calling initNormalData, when a menu closes.
     */
    var menuType: MenuType = MenuType.NORMAL

    /**
     * Built lazily so context is read on first use rather than at construction; the same list and
     * LeftBean objects are reused on every submit, so edits to slot 0 stay in them.
     */
    val menuNormal: ArrayList<LeftBean> by lazy {
        ArrayList<LeftBean>().apply {
            add(LeftBean(R.mipmap.icon_left_view_full_screen, context.getString(R.string.camera_left_view_full)))
            add(LeftBean(R.mipmap.icon_left_view_mode, context.getString(R.string.camera_left_view_model)))
            add(LeftBean(R.mipmap.icon_left_view_focal, context.getString(R.string.camera_left_view_focal)))
            add(LeftBean(R.mipmap.icon_left_view_menu, context.getString(R.string.camera_left_view_menu)))
            add(LeftBean(R.mipmap.icon_left_view_filter, context.getString(R.string.camera_left_view_filter)))
        }
    }

    /**
     * Order matters because rows are dispatched by position: the back, up, ok and down slots line
     * up with the normal list's mode, focal, menu and filter slots, matching the NORMAL branches
     * of onUpClick (focal), onOkClick (menu) and onDownClick (filter).
     */
    val menuShowSet1: ArrayList<LeftBean> by lazy {
        ArrayList<LeftBean>().apply {
            add(LeftBean(R.mipmap.icon_left_view_full_screen, context.getString(R.string.camera_left_view_full)))
            add(LeftBean(R.mipmap.icon_left_view_back, context.getString(R.string.camera_left_view_back)))
            add(LeftBean(R.mipmap.icon_left_view_up, context.getString(R.string.camera_left_view_up)))
            add(LeftBean(R.mipmap.icon_left_view_ok, context.getString(R.string.camera_left_view_ok)))
            add(LeftBean(R.mipmap.icon_left_view_down, context.getString(R.string.camera_left_view_down)))
        }
    }

    /**
     * Same layout as the settings list, with zoom in and zoom out in the up and down slots,
     * matching the focalZoomIn and focalZoomOut calls made in FOCAL_LENGTH_SET.
     */
    val menuShowZoom: ArrayList<LeftBean> by lazy {
        ArrayList<LeftBean>().apply {
            add(LeftBean(R.mipmap.icon_left_view_full_screen, context.getString(R.string.camera_left_view_full)))
            add(LeftBean(R.mipmap.icon_left_view_back, context.getString(R.string.camera_left_view_back)))
            add(LeftBean(R.mipmap.icon_left_view_zoom_in, context.getString(R.string.camera_left_view_zoom_in)))
            add(LeftBean(R.mipmap.icon_left_view_ok, context.getString(R.string.camera_left_view_ok)))
            add(LeftBean(R.mipmap.icon_left_view_zoom_out, context.getString(R.string.camera_left_view_zoom_out)))
        }
    }

    /**
     * Every list swap re-derives slot 0, because the shared LeftBean objects still hold whatever
     * title an earlier updateIsFull or updateIsShowResetBtn wrote into them.
     */
    override fun submitList(list: List<LeftBean>?) {
        super.submitList(list)
        updateManualFocus()
    }

    fun initNormalData() {
        submitList(menuNormal)
    }

    /**
     * 焦距调节状态
     */
    private fun showFocalLengthSet() {
        submitList(menuShowZoom)
    }

    fun showPhotoSet() {
        submitList(menuShowSet1)
        updateManualFocus()
    }

    fun showCommSet() {
        submitList(menuShowSet1)
    }

    fun showSysSet() {
        submitList(menuShowSet1)
    }

    fun showVideoSet() {
        submitList(menuShowSet1)
        updateManualFocus()
    }

    /**
     * 全屏/关闭全屏/重置/手动对焦
     */
    fun onFirstItemClick() {
        // The action is picked from slot 0's current title, not from menuType: the full or min
        // title toggles full screen, the reset title opens the reset dialog, the manual-focus
        // title starts manual focus, and any other title does nothing. For example, after
        // updateIsShowResetBtn(true, ...) a tap opens the reset dialog instead of toggling full
        // screen.
        if (!(context.getString(R.string.camera_left_view_full) == items[0].title)
            && !(context.getString(R.string.camera_left_view_min) == items[0].title)
        ) {
            if (context.getString(R.string.camera_left_view_reset) == items[0].title) {
                //重置默认配置
                cameraLeftViewOnClickListener.reSetChangeValueDialog()
            } else if (context.getString(R.string.comm_dialog_set_duijiao_set) == items[0].title) {
                cameraLeftViewOnClickListener.doManualFocus()
            }
        } else {
            cameraLeftViewOnClickListener.fullScreen()
        }
    }

    fun onBackClick() {
        cameraLeftViewOnClickListener.back()
    }


    /**
     * From NORMAL it switches to the zoom buttons and opens the focal length dialog; in
     * FOCAL_LENGTH_SET it zooms in; in the five settings menus it moves up; any other menuType
     * does nothing.
     */
    fun onUpClick() {
        when {
            menuType == MenuType.NORMAL -> {
                menuType = MenuType.FOCAL_LENGTH_SET
                showFocalLengthSet()
                //生成列表
                val minZoom = ZoomUtil.minZoom()
                val maxZoom = ZoomUtil.maxZoom(App.instance.characteristics!!)
                val zoomList = ArrayList<ValueBean>()
                // Steps are whole numbers from the truncated minimum to the truncated maximum,
                // inclusive: with min 1.0 and max 8.0 this yields 1x to 8x, eight entries whose
                // value equals the zoom factor, while a maximum of 2.5 is cut to 2.
                for (i in minZoom.toInt()..maxZoom.toInt()) {
                    zoomList.add(ValueBean(i, "${i}x"))
                }
                Log.e("Test", "params:${App.setParams}")
                //默认选择的放大倍数
                val chooseIndex = App.instance.getDefaultOrChoose(
                    SetType.CAMERA_ZOOM,
                    0
                )
                Log.e("Test", "CAMERA_ZOOMchooseIndex:${chooseIndex}")
                // The returned chooseIndex and the generated zoomList are packed together so that
                // the dialog receives both the options and the current selection.
                val settingBean = SettingBean(
                    0,
                    "jiaoju",
                    SetType.CAMERA_ZOOM,
                    ShowType.STR,
                    chooseIndex,
                    0,
                    zoomList
                )
                cameraLeftViewOnClickListener.showChangeFocalLengthSetDialog(settingBean)
            }
            menuType == MenuType.FOCAL_LENGTH_SET -> {
                cameraLeftViewOnClickListener.focalZoomIn()
            }
            menuType == MenuType.VIDEO_SET || menuType == MenuType.PHOTO_SET || menuType == MenuType.COMM_SET || menuType == MenuType.SYSTEM_SET || menuType == MenuType.CAMERA_FILTER -> {
                cameraLeftViewOnClickListener.goUp(menuType)
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun onOkClick() {
        // From NORMAL, OK opens the settings menu for the current capture mode, VIDEO_SET while
        // App.isRecord is set and PHOTO_SET otherwise; the state and button list change before the
        // dialog is requested. In every other menu OK goes straight to the listener.
        if (menuType == MenuType.NORMAL) {
            if (App.isRecord) {
                menuType = MenuType.VIDEO_SET
                showVideoSet()
                cameraLeftViewOnClickListener.showCommSetDialog(menuType)
            } else {
                menuType = MenuType.PHOTO_SET
                showPhotoSet()
                cameraLeftViewOnClickListener.showCommSetDialog(menuType)
            }
        } else {
            cameraLeftViewOnClickListener.ok()
        }
    }

    fun onDownClick() {
        when {
            menuType == MenuType.FOCAL_LENGTH_SET -> {
                cameraLeftViewOnClickListener.focalZoomOut()
            }
            menuType == MenuType.VIDEO_SET || menuType == MenuType.PHOTO_SET || menuType == MenuType.COMM_SET || menuType == MenuType.SYSTEM_SET || menuType == MenuType.CAMERA_FILTER -> {
                cameraLeftViewOnClickListener.goDown(menuType)
            }
            // Filter mode reuses the settings buttons, so later up and down presses reach goUp and
            // goDown with CAMERA_FILTER.
            menuType == MenuType.NORMAL -> {
                menuType = MenuType.CAMERA_FILTER
                submitList(menuShowSet1)
                cameraLeftViewOnClickListener.showFilterList()
            }
        }
    }


    /**
     * 更新手动对焦
     */
    fun updateManualFocus() {
        // Applies the global full-screen flag, so the caller needs no state of its own;
        // updateIsFull still gives manual focus precedence.
        updateIsFull(App.isFullScreen)
    }

    /**
     * 更新全屏 or 正常
     */
    fun updateIsFull(isFull: Boolean) {
        // Before any list is submitted there is no slot 0 to relabel, and indexing it would throw.
        if (items.isEmpty()) {
            return
        }
        // Manual focus takes precedence over full screen: while focus is not automatic, slot 0
        // shows the manual-focus button whatever isFull is, and this is what makes
        // onFirstItemClick call doManualFocus.
        if (!App.instance.getFocusModeIsAuto()) {
            items[0].title = context.getString(R.string.comm_dialog_set_duijiao_set)
            items[0].icon = R.mipmap.icon_left_view_shoudong_duijiao
        } else {
            if (isFull) {
                items[0].title = context.getString(R.string.camera_left_view_min)
                items[0].icon = R.mipmap.icon_left_view_min_screen
            } else {
                items[0].title = context.getString(R.string.camera_left_view_full)
                items[0].icon = R.mipmap.icon_left_view_full_screen
            }
        }
        // The title and icon were changed in place, and the list itself is unchanged, so the row
        // has to be redrawn explicitly.
        notifyItemChanged(0)
    }

    /**
     * 是否显示重置按钮
     */
    fun updateIsShowResetBtn(isShow: Boolean, isFull: Boolean) {
        if (items.isEmpty()) {
            return
        }
        // Reset takes over slot 0 while shown; hiding it hands back to updateIsFull, which
        // restores either the manual-focus or the full/min label.
        if (isShow) {
            items[0].title = context.getString(R.string.camera_left_view_reset)
            items[0].icon = R.mipmap.icon_left_view_reset
            notifyItemChanged(0)
        } else {
            Log.e("Test", "关闭重置按钮")
            //关闭重置按钮

            updateIsFull(isFull)
        }
    }


    /**
     * Listeners are set on each bind and read holder.adapterPosition at click time, so dispatch
     * follows the row's current position rather than the item; item!! assumes the list holds no
     * nulls. Every tap calls shake and posts a keep_live event before dispatching.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LeftBean?) {
        val imgIcon = holder.getView<ImageView>(R.id.img_icon)
        imgIcon.setImageResource(item!!.icon)
        val title = holder.getView<TextView>(R.id.tv_title)
        title.text = item.title
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                when (holder.adapterPosition) {
                    0 -> {
                        keyLongA()
                    }
                }
                // Returning true consumes the long press, so the click listener does not fire as
                // well.
                return true
            }
        })
        holder.itemView.setOnClickListener {
            with(CameraHelperUtil) { it.shake() }
            EventBus.getDefault().post(EventMessage("keep_live", Any()))
            when (holder.adapterPosition) {
                0 -> {
                    keyA()
                }
                1 -> {
                    keyB()
                }
                2 -> {
                    keyC()
                }
                3 -> {
                    keyD()
                }
                4 -> {
                    keyE()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_camera_left_view, parent)
    }


    /**
     * Mutable so that slot 0 can be relabelled in place; because the menu lists hold these same
     * objects, a label persists in its list across swaps.
     */
    class LeftBean(var icon: Int, var title: String)
}
