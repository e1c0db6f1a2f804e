/*
 * Runs posted work on a background HandlerThread that it creates on demand and quits after the
 * queue has stayed empty for a set time; a fresh thread is created on the next use. An idle
 * callback on the thread's queue records when the queue went empty and schedules a check on
 * IDataUtils' shared work handler. The check quits the thread only if nothing was posted meanwhile
 * and the queue is still empty. The idle callback is installed only from API 23 (M), so on older
 * releases the thread is never quit.
 */
package com.lorrevan.core.os.utils;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

public class AutoQuitHandler {
    private static final boolean DEBUG = true;

    private static final String TAG = "AutoQuitHandler";

    /**
     * Static, so every instance shares this one lock.
     */
    private static Object mLock = new Object();

    private String mName;
    private HandlerThread mThread;
    private Handler mHandler;
    private boolean mAutoQuitEnable = true;
    /**
     * Idle time before quitting, in ms; the default is 60 s and the minimum is 5 s.
     */
    private long mAutoQuitTime = 60 * 1000;
    /**
     * Uptime at which the queue last went idle. It is 0 before the first idle callback and -1
     * after any post; a check proceeds only while it is positive.
     */
    private long mIdleStart;
    /**
     * Number of threads created so far, logged by startTest.
     */
    private int mCreateCount;

    public void setAutoQuitEnable(boolean enable) {
        mAutoQuitEnable = enable;
    }

    public void setAutoQuitTime(long autoQuitTime) {
        // Raised to the 5000 ms minimum, e.g. 1000 becomes 5000.
        if (autoQuitTime < 5 * 1000) {
            autoQuitTime = 5 * 1000;
        }
        mAutoQuitTime = autoQuitTime;
    }

    private Runnable mCheckQuitRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (mLock) {
                debug("Check quit");
                // A post since the idle callback set this to -1, so the thread stays; the next
                // idle callback schedules a new check.
                if (mIdleStart <= 0) {
                    debug("Not idle for mIdleStart = " + mIdleStart);
                    return;
                }
                if (mHandler == null) {
                    debug("Already quit");
                    return;
                }
                if (!isIdle(mHandler)) {
                    debug("Not idle for no message");
                    return;
                }

                // For example, with a 60000 ms limit and 40000 ms idle so far, the check is posted
                // again in 20100 ms.
                long duration = SystemClock.uptimeMillis() - mIdleStart;
                if (duration >= mAutoQuitTime) {
                    debug("Auto quit, duration " + duration + " >= " + mAutoQuitTime);

                    // quitSafely lets messages already due finish before the looper stops;
                    // clearing both fields lets initHandler build a new thread on the next use.
                    mThread.quitSafely();
                    mThread = null;
                    mHandler = null;
                } else {
                    debug("Not quit, duration " + duration + " < " + mAutoQuitTime);
                    IDataUtils.getSimpleWorkHandler().postDelayed(mCheckQuitRunnable,
                            mAutoQuitTime - duration + 100);
                }
            }
        }
    };

    private static Method mHasMessagesOrCallbacksMethod;

    /**
     * Idle means no message is due now (checked from API 23) and, when a hasMessagesOrCallbacks
     * method is found by reflection, that method reports nothing queued. The Method is cached in a
     * static field; if lookup or invocation fails, the result falls back to true.
     */
    private static boolean isIdle(Handler handler) {
        if (handler == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!handler.getLooper().getQueue().isIdle()) {
                return false;
            }
        }
        if (mHasMessagesOrCallbacksMethod == null) {
            try {
                mHasMessagesOrCallbacksMethod = handler.getClass().getMethod(
                        "hasMessagesOrCallbacks");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        if (mHasMessagesOrCallbacksMethod != null) {
            try {
                boolean hasMessage = (boolean) mHasMessagesOrCallbacksMethod.invoke(handler);
                return !hasMessage;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public AutoQuitHandler(String name) {
        mName = name;
    }

    public AutoQuitHandler(String name, long autoQuitTime) {
        mName = name;
        setAutoQuitTime(autoQuitTime);
    }

    private void debug(String msg) {
        if (DEBUG) {
            IDataLog.d(TAG, "[" + mName + "]" + msg);
        }
    }

    /**
     * The outer test skips the lock on the usual path, and the inner test stops two callers from
     * both creating a thread.
     */
    private void initHandler() {
        if (mHandler == null) {
            synchronized (mLock) {
                if (mHandler == null) {
                    mCreateCount++;
                    if (DEBUG) {
                        debug("Create new handler[" + mCreateCount + "]");
                    }
                    mThread = new HandlerThread(mName);
                    mThread.start();
                    mHandler = new Handler(mThread.getLooper());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mHandler.getLooper().getQueue()
                                .addIdleHandler(new MessageQueue.IdleHandler() {
                                    @Override
                                    public boolean queueIdle() {
                                        // With auto quit off, any pending check is cancelled and
                                        // no idle time is recorded.
                                        if (!mAutoQuitEnable) {
                                            IDataUtils.getSimpleWorkHandler().removeCallbacks(
                                                    mCheckQuitRunnable);
                                            return true;
                                        }
                                        synchronized (mLock) {
                                            // Delayed messages still waiting keep the thread
                                            // alive. Otherwise the check is re-armed for
                                            // mAutoQuitTime + 100 ms from now, the margin ensuring
                                            // the elapsed time has reached the limit when it runs.
                                            if (isIdle(mHandler)) {
                                                mIdleStart = SystemClock.uptimeMillis();
                                                debug("Idle start");
                                                IDataUtils.getSimpleWorkHandler().removeCallbacks(
                                                        mCheckQuitRunnable);
                                                IDataUtils.getSimpleWorkHandler().postDelayed(
                                                        mCheckQuitRunnable, mAutoQuitTime + 100);
                                            } else {
                                                debug("Has delay message, wait next idle callback");
                                            }
                                            return true;
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }

    public Handler getHandler() {
        // Under the lock, so the quit check cannot clear the handler between the two lines.
        synchronized (mLock) {
            initHandler();
            return mHandler;
        }
    }

    /**
     * Goes through getHandler, so calling this after the thread has quit starts a new one.
     */
    public void removeCallbacks(Runnable r) {
        getHandler().removeCallbacks(r);
    }

    /**
     * Resetting mIdleStart under the lock the check uses means a check running after this sees a
     * busy handler and returns.
     */
    public boolean post(Runnable r) {
        synchronized (mLock) {
            mIdleStart = -1;
            return getHandler().post(r);
        }
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        synchronized (mLock) {
            mIdleStart = -1;
            return getHandler().postDelayed(r, delayMillis);
        }
    }

    /**
     * Stress test on a new thread. Each of loop rounds posts one TestRunnable, either at once or
     * delayed, chosen at random, then sleeps. times holds, in ms, the auto-quit time, run-time
     * bounds for immediate and delayed runnables, the post-delay bound and the pause bound; an
     * array shorter than five is replaced by defaults.
     */
    public static void startTest(final int loop, int[] times) {
        if (times == null || times.length < 5) {
            times = new int[5];
            times[0] = 5 * 1000;
            times[1] = 2 * 1000;
            times[2] = 5 * 1000;
            times[3] = 5 * 1000;
            times[4] = 15 * 1000;
        }

        final int[] finalTimes = times;
        new Thread() {
            public void run() {
                AutoQuitHandler ah = new AutoQuitHandler("test");
                ah.setAutoQuitTime(finalTimes[0]);

                RunnableCount countPost = new RunnableCount("post");
                RunnableCount countPostDelay = new RunnableCount("postDelayed");

                Random random = new Random();
                for (int i = 0; i < loop; i++) {
                    if (random.nextBoolean()) {
                        // random.nextInt() % n lies between -(n-1) and n-1; TestRunnable turns a
                        // negative run time into 0.
                        ah.post(new TestRunnable(random.nextInt() % finalTimes[1], countPost));
                    } else {
                        ah.postDelayed(new TestRunnable(random.nextInt() % finalTimes[2],
                                countPostDelay), random.nextInt() % finalTimes[3]);
                    }
                    // Math.abs keeps the pause non-negative, e.g. -7300 becomes a 7300 ms sleep.
                    int sleep = Math.abs(random.nextInt() % finalTimes[4]);
                    if (sleep > 0) {
                        try {
                            Thread.sleep(sleep);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                countPost.print();
                countPostDelay.print();
                // A count above one shows the thread was quit and rebuilt between posts.
                IDataLog.d(TAG, "Create handler " + ah.mCreateCount);
            };
        }.start();
    }

    /**
     * Counts posts and completed runs for one kind of post, logging the totals after each change.
     */
    public static class RunnableCount {
        int mPostCount;
        int mExecedCount;
        String mName;

        public RunnableCount(String name) {
            mName = name;
        }

        public void addPost() {
            mPostCount++;
            print();
        }

        public void addExec() {
            mExecedCount++;
            print();
        }

        public void print() {
            IDataLog.d(TAG, "[" + mName + "]Post " + mPostCount + ",Exec " + mExecedCount);
        }
    }

    /**
     * Sleeps for its run time to simulate work and logs start and end; ids come from a static
     * counter in creation order.
     */
    public static class TestRunnable implements Runnable {
        static int gId;

        int mId = gId++;
        int mSleepMs;
        RunnableCount mCount;

        public TestRunnable(int sleepMs, RunnableCount count) {
            if (sleepMs <= 0) {
                sleepMs = 0;
            }
            mSleepMs = sleepMs;
            mCount = count;
            // Counted as posted when constructed, before the caller hands it to the handler.
            mCount.addPost();
        }

        @Override
        public void run() {
            IDataLog.d(TAG, "[" + mId + "]run start");
            if (mSleepMs > 0) {
                try {
                    Thread.sleep(mSleepMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            IDataLog.d(TAG, "[" + mId + "]run end");
            mCount.addExec();
        }
    }
}
