/*
 * Keeps one pool, made on first request under the class lock. Its executor is built lazily on each
 * execute call, and built again if the old one was shut down or terminated.
 */
package com.talvator.smart.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared thread pools for background work.
 */
public class ThreadManager {

    private static ThreadPoolProxy mNormalThreadPoolProxy;

    /**
     * Pool for ordinary background jobs (a few threads, jobs queue up behind them).
     */
    public static synchronized ThreadPoolProxy getNormalThreadPoolProxy() {
        if (mNormalThreadPoolProxy == null) {
            // Five core threads and a maximum of five, with a 3000 ms keep-alive. The queue is
            // unbounded, so it never fills, and no threads beyond these five are added.
            mNormalThreadPoolProxy = new ThreadPoolProxy(5, 5, 3000);
        }
        return mNormalThreadPoolProxy;
    }

    /**
     * A lazily created ThreadPoolExecutor.
     */
    public static class ThreadPoolProxy {
        private ThreadPoolExecutor mExecutor;
        private final int mCorePoolSize;
        private final int mMaximumPoolSize;
        private final long mKeepAliveTime;

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            mCorePoolSize = corePoolSize;
            mMaximumPoolSize = maximumPoolSize;
            mKeepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized, so two concurrent execute calls cannot each build an executor.
         */
        private synchronized ThreadPoolExecutor initExecutor() {
            // A shut-down or terminated executor is replaced, so tasks submitted afterwards still
            // run instead of being rejected.
            if (mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated()) {
                mExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                // Lets even the core threads stop after 3 s idle, so an unused pool holds no
                // threads.
                mExecutor.allowCoreThreadTimeOut(true);
            }
            return mExecutor;
        }

        public void execute(Runnable task) {
            initExecutor().execute(task);
        }
    }
}
