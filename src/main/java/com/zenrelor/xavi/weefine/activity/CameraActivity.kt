/*
 * Hosts the navigation fragment container in full screen, keeps the latest Baidu location fix in
 * App.instance.deviceSensorInfo, and asks App for power percentages every 5 seconds while started.
 * The location client is built and started in onCreate, stopped in onPause and started again in
 * onResume. The query Timer is made in onStart and cancelled in onStop. onStart also publishes the
 * activity as App.instance.cameraActivity, so toCameraPage and toConnectPage can be reached
 * through App. getResources applies the chosen language and pins the font scale to 1.0.
 */
package com.zenrelor.xavi.weefine.activity

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.gyf.immersionbar.ImmersionBar
import com.zenrelor.xavi.weefine.R
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.databinding.ActivityCameraBinding
import com.zenrelor.xavi.weefine.ext.dismissLoadingExt
import com.zenrelor.xavi.weefine.ext.showLoadingExt
import com.zenrelor.xavi.weefine.utils.language.LanguagesManager
import java.util.Timer
import java.util.TimerTask

/**
 * Delay in milliseconds before onResume hides the system bars.
 */
private const val IMMERSIVE_FLAG_TIMEOUT = 500L

/**
 * 应用主界面
 */
class CameraActivity : AppCompatActivity() {
    private val TAG = "CameraFragment"

    private lateinit var activityMainBinding: ActivityCameraBinding

    lateinit var navController: NavController
    private lateinit var timer:Timer

    /**
     * One listener instance, registered once in onCreate and kept across every stop and start of
     * the client.
     */
    private val myListener: MyLocationListener = MyLocationListener()

    //声明LocationClient类
    var mLocationClient: LocationClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //使用ImmersionBar时
        ImmersionBar.with(this)
            .fullScreen(true)
            .init()

        activityMainBinding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(activityMainBinding.root)



        // Set before the LocationClient is constructed inside the try block.
        LocationClient.setAgreePrivacy(true)
        try {
            mLocationClient = LocationClient(applicationContext)
            val option = LocationClientOption()

            option.locationMode =
                LocationClientOption.LocationMode.Battery_Saving //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；

            option.setCoorType("bd09ll") //可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

            option.setScanSpan(1000) //可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效

            option.isOpenGnss = true //可选，设置是否使用gps，默认false
            //使用高精度和仅用设备两种定位模式的，参数必须设置为true

            option.setLocationNotify(true) //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

            option.setIgnoreKillProcess(false) //可选，定位SDK内部是一个service，并放到了独立进程。
            //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

            option.SetIgnoreCacheException(false) //可选，设置是否收集Crash信息，默认收集，即参数为false

            // 5 * 60 * 1000 = 300000 ms, so cached WiFi data counts as valid for five minutes.
            option.setWifiCacheTimeOut(5 * 60 * 1000) //可选
            //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

            option.setEnableSimulateGnss(false) //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

            option.setNeedNewVersionRgc(true) //可选，设置是否需要最新版本的地址信息。默认需要，即参数为true

            mLocationClient!!.setLocOption(option)
            mLocationClient!!.registerLocationListener(myListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mLocationClient!!.start()
    }

    override fun onResume() {
        super.onResume()
        // Posting to the container defers the hide by 500 ms, and it runs on every resume, so the
        // bars are hidden again after returning to the activity.
        activityMainBinding.fragmentContainer.postDelayed({this.hideSystemUI()},IMMERSIVE_FLAG_TIMEOUT)
        // onPause stops the location updates; they start again here.
        mLocationClient!!.start()
    }

    private fun hideSystemUI() {
        // Hides the system bars; a swipe shows them again for a moment
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, activityMainBinding.fragmentContainer).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // The bars stay hidden and only reappear for a moment after a swipe from the edge.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }


    companion object {


        /** Milliseconds used for UI animations */
        const val ANIMATION_FAST_MILLIS = 100L
    }


    override fun onStart() {
        super.onStart()





        // Resolved here rather than in onCreate, after setContentView has created the container;
        // toCameraPage and toConnectPage read this field.
        navController = findNavController(R.id.fragment_container)
        App.instance.cameraActivity = this@CameraActivity
        startQueryTimer(object : OnTimeQueryListener {
            override fun onTimeQuery() {
                // java.util.Timer runs this on its own background thread, not on the UI thread.
                App.instance.getALLPowerPercentAge()
            }
        })
    }

    /**
     * The loading dialog is always dismissed, but navigation happens only from connect_fragment. A
     * second call arrives after the destination is already the camera page, so it navigates
     * nothing.
     */
    fun toCameraPage(){
        runOnUiThread {
            this@CameraActivity.dismissLoadingExt()
            if (this@CameraActivity.navController.currentDestination!!.id == R.id.connect_fragment) {
                // 去相机主页面
                this@CameraActivity.navController.navigate(R.id.action_connect_to_camera)
            }
        }
    }

    /**
     * Acts only on the camera main page: it swaps the loading text for the reconnect message and
     * asks the registered connectFragment to reconnect to App.connectMac. If connectFragment is
     * null, no reconnect is requested.
     */
    fun toConnectPage(){
        runOnUiThread {
            if (this@CameraActivity.navController.currentDestination!!.id == R.id.camera_main_fragment) {
                // 重新连接设备
                this@CameraActivity.dismissLoadingExt()
                this@CameraActivity.showLoadingExt(
                    getString(R.string.re_connect_device)
                )
                App.instance.connectFragment?.doConnectDeviceByMac(App.connectMac)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Location updates only run while the activity is in the foreground.
        mLocationClient!!.stop()
    }

    override fun onStop() {
        super.onStop()
        // The power query only runs while the activity is started.
        stopQueryTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A newer instance may already have registered itself in onStart.
        if (App.instance.cameraActivity == this) App.instance.cameraActivity = null
    }


    interface OnTimeQueryListener {
        fun onTimeQuery()
    }

    /**
     * A delay of 0 and a period of 5000 mean the first query runs as soon as onStart finishes,
     * then every 5 seconds until onStop.
     */
    private fun startQueryTimer(onTimeQueryListener: OnTimeQueryListener?) {
        // A cancelled Timer cannot be scheduled again, so each onStart builds a new one, which
        // onStop cancels.
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
               onTimeQueryListener?.onTimeQuery()
            }
        }
        timer.schedule(task, 0, 5000)
    }

    private fun stopQueryTimer() {
        timer.cancel()
    }

    /**
     * The resources come from LanguagesManager. If their font scale differs from 1.0 (for example
     * a system setting of 1.3), the configuration is set back to 1.0 and applied in place, so text
     * size ignores the system font setting.
     */
    override fun getResources(): Resources {
        val resources = LanguagesManager.getAppLanguageResources(this)
        if(resources.configuration.fontScale != 1.0f){
            val newConfig: Configuration? = resources.configuration
            if (newConfig != null && newConfig.fontScale != 1.0f) {
                newConfig.fontScale = 1.0f
                resources.updateConfiguration(newConfig, resources.displayMetrics)
            }
        }
        return resources
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if(newConfig.fontScale != 1.0f){
            // Reading resources runs the override above, which resets the font scale before super
            // handles the change.
            this.resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Sets the reboot flag, clears the BLE device, then starts a fresh CameraActivity and finishes
     * this one with the fade animations. The new instance registers itself in its onStart, and the
     * check in onDestroy keeps this old instance from clearing that registration.
     */
    fun reStart(){
        App.instance.isReboot = true
        if(App.instance.bleDevice != null){
            App.instance.bleDevice = null
        }
        startActivity(Intent(this,CameraActivity::class.java))
        overridePendingTransition(com.zenrelor.xavi.weefine.R.anim.activity_alpha_in,com.zenrelor.xavi.weefine.R.anim.activity_alpha_out)
        finish()
    }

    /**
     * A nested (not inner) class, so it writes to the shared App state and holds no reference to
     * the activity. Each fix replaces only latitude and longitude.
     */
    class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            App.instance.deviceSensorInfo.apply {
                this.latitude = location.latitude
                this.longitude = location.longitude
            }
        }
    }

}
