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
public final class a_2 {

    public static Scheduler a() {
        // Each accessor reads a different field: a() uses b, c() uses c, d() uses e_3 and e() uses
        // a.
        return RxJavaPlugins.onComputationScheduler(b);
    }

    /**
     * 基于调用者提供的线程池创建调度器。
     *
     * @param executor 目标线程池
     * @return 对应线程池的调度器实现
     */
    public static Scheduler b(Executor executor) {
        // Not cached; every call builds a new scheduler over the given executor.
        return new ExecutorScheduler(executor, false);
    }

    public static Scheduler c() {
        return RxJavaPlugins.onIoScheduler(c);
    }

    public static Scheduler d() {
        return RxJavaPlugins.onNewThreadScheduler(e_3);
    }

    public static Scheduler e() {
        return RxJavaPlugins.onSingleScheduler(a);
    }

    public static final Scheduler a;

    public static final Scheduler b;

    public static final Scheduler c;

    public static final Scheduler d;

    public static final Scheduler e_3;

    static {
        a = RxJavaPlugins.initSingleScheduler(new h());
        b = RxJavaPlugins.initComputationScheduler(new b_2());
        c = RxJavaPlugins.initIoScheduler(
                new c_2());
        // Unlike the other fields, d is built directly rather than through a Callable.
        d = TrampolineScheduler.instance();
        e_3 = RxJavaPlugins.initNewThreadScheduler(
                new f_2());
    }

    public static final class h
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            // The holder's scheduler is created only when this first runs, since g_2 is
            // initialized on first access.
            return g_2.a;
        }
    }

    public static final class b_2
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return a_3.a;
        }
    }

    public static final class c_2
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return d_2.a;
        }
    }

    public static final class f_2
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return e.a;
        }
    }

    public static final class g_2 {
        public static final Scheduler a = new SingleScheduler();
    }

    public static final class a_3 {
        public static final Scheduler a = new ComputationScheduler();
    }

    public static final class d_2 {
        public static final Scheduler a = new IoScheduler();
    }

    public static final class e {
        public static final Scheduler a = new NewThreadScheduler();
    }

}
