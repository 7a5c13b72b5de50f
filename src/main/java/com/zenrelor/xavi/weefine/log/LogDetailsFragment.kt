/*
 * Shows one dive log as a line chart of depth against record order, with the x-axis labelled by
 * each record's time. onViewCreated reads the "parentID" argument, loads that log's records, and
 * lets generateLineData turn them into chart entries while filling lineTitles, which the x-axis
 * formatter reads by index. The fragment also listens for sticky EventBus key messages, and a
 * "key_b" message pops back. That message is acted on only while isShow is set between onResume
 * and onPause. It registers in onViewCreated and unregisters in onDestroy.
 */
package com.zenrelor.xavi.weefine.log

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.kelin.photoselector.model.EventMessage
import com.zenrelor.xavi.weefine.R
import com.zenrelor.xavi.weefine.bean.QianLog
import com.zenrelor.xavi.weefine.databinding.FragLogDetailsBinding
import com.zenrelor.xavi.weefine.utils.DBUtils

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LogDetailsFragment : Fragment() {
    private var _fragLogDetailsBinding: FragLogDetailsBinding? = null
    /**
     * Throws if read before onCreateView has set the backing field.
     */
    private val fragLogDetailsBinding get() = _fragLogDetailsBinding!!

    /**
     * Lazy, so the first access must come after the binding is inflated.
     */
    private val chart by lazy { fragLogDetailsBinding.chart }

    /**
     * X-axis labels, where entry x value i maps to element i, appended by generateLineData.
     */
    private val lineTitles: ArrayList<String> by lazy { ArrayList<String>() }
    /**
     * Depth labels such as "12.5m", one per record, built in step with lineTitles.
     */
    private val depthTitles: ArrayList<String> by lazy { ArrayList<String>() }

    /**
     * Gates key handling so events that arrive while the fragment is not resumed are ignored.
     */
    private var isShow=false

    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _fragLogDetailsBinding = FragLogDetailsBinding.inflate(inflater, container, false)
        return fragLogDetailsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = requireActivity().findNavController(R.id.fragment_container)
        fragLogDetailsBinding.linBack.setOnClickListener {
            navController.popBackStack()
        }
        // A missing key gives 0, but with no arguments at all id is null and the !! on the next
        // line throws.
        val id = arguments?.getLong("parentID", 0)
        val data = generateLineData(DBUtils.getALLLogByParentID(id!!))
        // The subscription is sticky, so the last posted EventMessage arrives on registration, but
        // isShow is still false before onResume, so it is dropped.
        EventBus.getDefault().register(this)
        // Leaves room on the left for the 16f left-axis labels.
        chart.extraLeftOffset = 20f
        chart.setNoDataText("暂无数据")
        chart.setDrawBorders(false)
        chart.setScaleEnabled(true)
        chart.axisRight?.isEnabled = false
        chart.description?.isEnabled = false
        chart.axisLeft.textColor = Color.WHITE
        chart.axisLeft.textSize = 16f
        // Depth is plotted from 0 upward.
        chart.axisLeft?.axisMinimum = 0f
        chart.data = data
        chart.animateX(1000)
        chart.legend?.form = Legend.LegendForm.NONE
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Maps x value i to lineTitles[i]; for example, x = 2 shows the third record's time.
        chart.xAxis.valueFormatter = IndexAxisValueFormatter(lineTitles)
        chart.xAxis.textColor = Color.WHITE
        chart.xAxis.setCenterAxisLabels(false)
        chart.xAxis.textSize = 12f

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onResultData(data: EventMessage) {
        if(!isShow){
            return
        }
        // "key_b" acts as the hardware back key.
        if(data.type.equals("key_b")){
            navController.popBackStack()
        }
    }

    override fun onResume() {
        isShow=true
        super.onResume()
    }

    override fun onPause() {
        isShow=false
        super.onPause()
    }

    override fun onDestroy() {
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Each record becomes an entry with its list index as x and its depth as y. A null list yields
     * a single empty data set.
     */
    private fun generateLineData(logList: List<QianLog>?): LineData {
        val dataSets: MutableList<ILineDataSet> = mutableListOf()
        val values: MutableList<Entry> = ArrayList<Entry>()


        logList?.forEachIndexed { index, qianLog ->
            values.add(
                Entry(
                    index.toFloat(),
                    qianLog.depth.toFloat()
                )
            )
            // The time-of-day label, for example 14:05:09, for the entry at this index.
            lineTitles.add(SimpleDateFormat("HH:mm:ss").format(qianLog.time))
            depthTitles.add("${qianLog.depth}m")
        }

        val depthDataSet = LineDataSet(values, "").apply {
            this.mode = LineDataSet.Mode.LINEAR
            lineWidth = 2f
            setDrawCircles(false)
            this.setDrawCircles(false) //不显示点（拐点）
            this.setDrawFilled(false)  //不显示折线图下面的填充（颜色）
            this.setDrawCircleHole(false)
            // A text size of 0 hides the value label drawn at each point.
            this.valueTextSize = 0f
            this.color = Color.WHITE
        }
        dataSets.add(depthDataSet)
        return LineData(dataSets)
    }
}
