/*
 * Lists recorded log sessions and opens the depth chart for one, either by tapping a row or
 * through device key messages arriving over EventBus. The adapter keeps the highlighted row in
 * chooseIndex. "key_c" and "key_e" move the highlight up and down, and "key_d" opens the
 * highlighted entry. Opening passes the entry id as "parentID" to the detail screen. Key messages
 * are handled only when the list is the current navigation destination and isShow is set. The
 * subscription lives from onViewCreated to onDestroyView.
 */
package com.zenrelor.xavi.weefine.log

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.kelin.photoselector.model.EventMessage
import com.zenrelor.xavi.weefine.R
import com.zenrelor.xavi.weefine.bean.QianListEntity
import com.zenrelor.xavi.weefine.databinding.FragLogListBinding
import com.zenrelor.xavi.weefine.utils.DBUtils

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LogListFragment : Fragment() {
    private var _fragLogListBinding: FragLogListBinding? = null
    private val fragLogListBinding get() = _fragLogListBinding!!
    val navController: NavController  by lazy {
        requireActivity().findNavController(R.id.fragment_container)
    }
    private val adapter: MyAdapter by lazy {
        MyAdapter()
    }
    /**
     * Starts true, so events arriving before the first onResume pass this check and are filtered
     * only by the destination test.
     */
    private

    var isShow = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _fragLogListBinding =
            FragLogListBinding.inflate(inflater, container, false)
        return fragLogListBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragLogListBinding.linBack.setOnClickListener {
            navController.popBackStack()
        }
        fragLogListBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        fragLogListBinding.recyclerView.setHasFixedSize(true)

        // Every stored session is shown, in the order DBUtils returns them.
        val listData = DBUtils.getALLLogList()
        DBUtils.lastQian
        adapter.submitList(listData)
        fragLogListBinding.recyclerView.adapter = adapter
        // A tap opens the tapped row's id directly, without moving chooseIndex.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<QianListEntity> {
            override fun onClick(adapter: BaseQuickAdapter<QianListEntity, *>, view: View, position: Int) {
                val bundle = Bundle()
                bundle.putLong("parentID", adapter.items[position].id)
                navController.navigate(R.id.action_camera_to_log_details, bundle)
            }

        })
        // Because the subscription is sticky and isShow starts true, an earlier posted key message
        // can be handled right away on registration.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        isShow = false
    }

    override fun onResume() {
        super.onResume()
        isShow = true
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onResultData(data: EventMessage) {
        // Drops key messages whenever another screen is the current destination.
        if (navController.currentDestination!!.id != R.id.log_list_fragment) {
            return
        }
        if (isShow) {
            Log.e("Test", "pre_data:${data}")
            when (data.type) {
                "key_a" -> {
                }
                "key_b" -> {
                    navController.popBackStack()
                }
                "key_c" -> {
                    // Moves the highlight up one row.
                    adapter.up()
                }
                "key_d" -> {
                    // Nothing to open when the list is empty
                    val item = adapter.items.getOrNull(adapter.chooseIndex)
                    if (item != null) {
                        val bundle = Bundle()
                        bundle.putLong("parentID", item.id)
                        navController.navigate(R.id.action_camera_to_log_details, bundle)
                    }
                }
                "key_e" -> {
                    // Moves the highlight down one row.
                    adapter.down()
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each recreated view registers once.
        EventBus.getDefault().unregister(this)
    }

    inner class MyAdapter : BaseQuickAdapter<QianListEntity, QuickViewHolder>() {
        /**
         * Index of the highlighted row. up and down keep it within 0..items.size-1, and it starts
         * at 0 even for an empty list.
         */
        var chooseIndex: Int = 0
        fun ok() {
        }

        fun up() {
            // Stays on the first row instead of going negative.
            if (chooseIndex == 0) {
                return
            }
            chooseIndex--
            notifyDataSetChanged()
            fragLogListBinding.recyclerView.scrollToPosition(chooseIndex)
        }

        fun down() {
            // Stays on the last row. For an empty list, size - 1 is -1 and 0 >= -1 returns.
            if (chooseIndex >= items.size - 1) {
                return
            }
            chooseIndex++
            notifyDataSetChanged()
            fragLogListBinding.recyclerView.scrollToPosition(chooseIndex)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: QianListEntity?) {
            val textView = holder.getView<TextView>(R.id.tv_time)
            val relative = holder.getView<RelativeLayout>(R.id.rel_choose)
            // Only the row matching chooseIndex gets the selection background.
            if (chooseIndex == position) {
                relative.setBackgroundResource(R.drawable.sp_choose_item_bg)
            } else {
                // Rows are recycled, so a non-selected row must have any earlier highlight
                // cleared.
                relative.setBackgroundResource(0)
            }

            // Shows the start and end time of the session as yyyy-MM-dd HH:mm:ss, joined by "~".
            textView.text =
                "开始时间:${SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data?.startTime)}~结束时间:${
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        data?.endTime
                    )
                }"
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_log, parent)
        }


    }

}
