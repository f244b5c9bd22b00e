/*
 * Runs timers as RxJava interval streams delivered on the Android main thread and reports each
 * tick to a TickListener. Every Subscription goes into one list so cancelAll can stop all timers
 * still running. countUp, countUpTo and countUpRange never complete on their own, so they run
 * until cancelAll.
 */
package com.solvemex.driver_common.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import happiness.sdk.basis.tool.utils.LogUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class RxTimer {
    private List<Subscription> subscriptions = new ArrayList<>();

    public interface TickListener {
        void action(long time);
    }


    public void cancelAll() {
        // Skips subscriptions that have already ended, such as a finished countDown.
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    public void countDown(final int second, final TickListener tickListener) {
        // interval emits 0, 1, 2 and so on, the first at once and then one each second.
        // take(second + 1) stops after the tick that reports 0, so second = 3 gives 3, 2, 1, 0
        // over three seconds.
        Subscription subscription = Observable.interval(0L, 1L,
                TimeUnit.SECONDS, AndroidSchedulers.mainThread()).take(
                second + 1).subscribe(
                new Action1<Long>() {

                    @Override
                    public void call(Long t) {
                        tickListener.action(second - t);
                        LogUtils.log("RxTimer", "countDown==" + (second - t));

                    }

                });
        subscriptions.add(subscription);

    }

    public void countUpRange(int begin, int end, final TickListener tickListener) {

        // begin is the initial delay and end the period, both in seconds, and the listener gets a
        // tick count: begin = 2, end = 5 gives 0 at 2 s, 1 at 7 s, 2 at 12 s.
        Subscription subscription = Observable.interval(begin, end,
                TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long t) {
                        tickListener.action(t);
                        LogUtils.log("RxTimer", "countUp==" + t);
                    }

                });
        subscriptions.add(subscription);
    }

    public void countUpTo(int second, final TickListener tickListener) {

        // second is the period: tick 0 fires at once, then one per period, so second = 5 gives 0,
        // 1, 2 at 0, 5 and 10 seconds.
        Subscription subscription = Observable.interval(0L, second,
                TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long t) {
                        tickListener.action(t);
                        LogUtils.log("RxTimer", "countUp==" + t);
                    }

                });
        subscriptions.add(subscription);
    }

    public void countUp(final TickListener tickListener) {
        // One tick per second starting at once, so each value equals the elapsed whole seconds.
        Subscription subscription = Observable.interval(0L, 1L,
                TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long t) {
                        tickListener.action(t);
                        LogUtils.log("RxTimer", "countUp==" + t);
                    }

                });

        subscriptions.add(subscription);
    }
}
