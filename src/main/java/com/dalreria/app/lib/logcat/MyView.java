/*
 * An image view that tells single taps from double taps, using a count of touch-downs and a 400 ms
 * timer, and reports them to a ClickCallback. It ignores touches until setMyClickCallBack supplies
 * both the callback and the Handler.
 */
package com.dalreria.app.lib.logcat;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class MyView extends AppCompatImageView{
    private static int clickDelay = 400;
    // 双击 handler
    private Handler handler;
    //当前点击次数
    private int clickCount = 0;
    //点击回调
    private ClickCallback callback;

    //构造方法
    public MyView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    //重写onTouchEvent方法
    @Override
    public boolean onTouchEvent(MotionEvent event){
        if((handler != null) && (callback != null)){
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                //增加主线程任务
                clickCount++;
                // Every press posts its own check, but the first check to fire decides. Presses at
                // 0 and 150 ms give a count of 2 at 400 ms, which is a double click, and the later
                // check is removed. Three presses inside the window give 3 and report nothing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickCount == 1) {
                            callback.onSingleClick();
                        } else if (clickCount == 2) {
                            callback.onDoubleClick();
                        }
                        // 清空 handler 延迟，并防 clickCount 延迟
                        handler.removeCallbacksAndMessages(null);
                        clickCount = 0;
                    }
                },clickDelay);
            }
        }
        return false;
    }

    public void setMyClickCallBack(ClickCallback callback){
        this.callback = callback;
        this.handler = new Handler();
    }

    //调用者可以自己实现一些具体的动作
    public interface ClickCallback{
        void onSingleClick(); //单击
        void onDoubleClick(); //双击
    }
}
