/*
 * Owns two single-thread executors and recreates either one on demand. Every public method is
 * synchronized on the factory, so a pool is never swapped while another thread submits to it. The
 * private init and destroy helpers run only inside those locked methods.
 */
package com.vallavan.hktk.videochat.imlib.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM client's two thread pools: the boss pool (one thread) runs the connect and reconnect
 * task, the work pool runs short jobs such as sending a heartbeat. A pool that was destroyed is
 * created again by the next task given to it, so the client can connect again after close().
 */
public class ExecutorServiceFactory {

    private ExecutorService bossPool;
    private ExecutorService workPool;

    /**
     * 初始化boss线程池
     */
    public synchronized void initBossLoopGroup() {
        // This replaces any running boss pool. shutdownNow tries to interrupt the current task and
        // drops queued ones, so calling this cancels a connect in progress.
        destroyBossLoopGroup();
        this.bossPool = Executors.newSingleThreadExecutor();
    }

    /**
     * 初始化work线程池
     */
    private void initWorkLoopGroup() {
        destroyWorkLoopGroup();
        // The work pool also has one thread, so work tasks run one at a time in the order they
        // were submitted.
        this.workPool = Executors.newSingleThreadExecutor();
    }

    /**
     * 执行boss任务
     */
    public synchronized void execBossTask(Runnable r) {
        if (this.bossPool == null || this.bossPool.isShutdown()) {
            initBossLoopGroup();
        }
        this.bossPool.execute(r);
    }

    /**
     * 执行work任务
     */
    public synchronized void execWorkTask(Runnable r) {
        if (this.workPool == null || this.workPool.isShutdown()) {
            initWorkLoopGroup();
        }
        this.workPool.execute(r);
    }

    /**
     * 释放boss线程池
     */
    private void destroyBossLoopGroup() {
        if (this.bossPool != null) {
            try {
                this.bossPool.shutdownNow();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // The field is nulled in finally, so the next exec call builds a fresh pool even
                // if the shutdown threw.
                this.bossPool = null;
            }
        }
    }

    /**
     * 释放work线程池
     */
    public synchronized void destroyWorkLoopGroup() {
        if (this.workPool != null) {
            try {
                this.workPool.shutdownNow();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                this.workPool = null;
            }
        }
    }

    /**
     * 释放所有线程池
     */
    public synchronized void destroy() {
        destroyBossLoopGroup();
        destroyWorkLoopGroup();
    }
}
