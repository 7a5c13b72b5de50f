/*
 * Shows the welcome layout for 1000 ms, then opens CameraActivity and finishes itself, so back
 * does not return here. The jump is skipped if the activity is already finishing.
 */
package com.zenrelor.xavi.weefine.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrelor.xavi.weefine.databinding.ActivityWelcomeBinding

/**
 * 启动欢迎页
 */
class WelcomeActivity: AppCompatActivity(){

    private lateinit var activityWelcomeBinding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        activityWelcomeBinding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(activityWelcomeBinding.root)
        // 延时跳转到相机页面
        activityWelcomeBinding.welcomeImage.postDelayed({
            if (isFinishing) return@postDelayed // left with back within the delay
            startActivity(Intent(this@WelcomeActivity,CameraActivity::class.java))
            finish()
            // Called right after finish so the fade replaces the default transition.
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
        },1000)
    }

}
