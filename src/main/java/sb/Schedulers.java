package sb;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 集中提供各类调度器实例，调度器由静态持有类延迟创建。
 */
public final class Schedulers {

    public static Scheduler computation() {
        // Each accessor reads a different field: computation() uses COMPUTATION, io() uses IO, newThread() uses
        // NEW_THREAD and single() uses SINGLE.
        return RxJavaPlugins.onComputationScheduler(COMPUTATION);
    }

    /**
     * 基于调用者提供的线程池创建调度器。
     *
     * @param executor 目标线程池
     * @return 对应线程池的调度器实现
     */
    public static Scheduler from(Executor executor) {
        // Not cached; every call builds a new scheduler over the given executor.
        return new ExecutorScheduler(executor, false);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(IO);
    }

    public static Scheduler newThread() {
        return RxJavaPlugins.onNewThreadScheduler(NEW_THREAD);
    }

    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(SINGLE);
    }

    public static final Scheduler SINGLE;

    public static final Scheduler COMPUTATION;

    public static final Scheduler IO;

    public static final Scheduler TRAMPOLINE;

    public static final Scheduler NEW_THREAD;

    static {
        SINGLE = RxJavaPlugins.initSingleScheduler(new SingleTask());
        COMPUTATION = RxJavaPlugins.initComputationScheduler(new ComputationTask());
        IO = RxJavaPlugins.initIoScheduler(
                new IOTask());
        // Unlike the other fields, TRAMPOLINE is built directly rather than through a Callable.
        TRAMPOLINE = TrampolineScheduler.instance();
        NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(
                new NewThreadTask());
    }

    public static final class SingleTask
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            // The holder's scheduler is created only when this first runs, since SingleHolder is
            // initialized on first access.
            return SingleHolder.DEFAULT;
        }
    }

    public static final class ComputationTask
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.DEFAULT;
        }
    }

    public static final class IOTask
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.DEFAULT;
        }
    }

    public static final class NewThreadTask
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.DEFAULT;
        }
    }

    public static final class SingleHolder {
        public static final Scheduler DEFAULT = new SingleScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler DEFAULT = new ComputationScheduler();
    }

    public static final class IoHolder {
        public static final Scheduler DEFAULT = new IoScheduler();
    }

    public static final class NewThreadHolder {
        public static final Scheduler DEFAULT = new NewThreadScheduler();
    }

}
