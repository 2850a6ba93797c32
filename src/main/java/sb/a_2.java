package sb;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import mb.n_2;
import mb.o_2;

import xa.t_2;

/**
 * 集中提供各类调度器实例，调度器由静态持有类延迟创建。
 */
public final class a_2 {

    public static t_2 a() {
        // Each accessor reads a different field: a() uses b, c() uses c, d() uses e_3 and e() uses
        // a.
        return qb.a_2.o(b);
    }

    /**
     * 基于调用者提供的线程池创建调度器。
     *
     * @param executor 目标线程池
     * @return 对应线程池的调度器实现
     */
    public static t_2 b(Executor executor) {
        // Not cached; every call builds a new scheduler over the given executor.
        return new mb.d_2(executor, false);
    }

    public static t_2 c() {
        return qb.a_2.q(c);
    }

    public static t_2 d() {
        return qb.a_2.r(e_3);
    }

    public static t_2 e() {
        return qb.a_2.t(a);
    }

    public static final t_2 a;

    public static final t_2 b;

    public static final t_2 c;

    public static final t_2 d;

    public static final t_2 e_3;

    static {
        a = qb.a_2.h(new h());
        b = qb.a_2.e(new b_2());
        c = qb.a_2.f(
                new c_2());
        // Unlike the other fields, d is built directly rather than through a Callable.
        d = o_2.f();
        e_3 = qb.a_2.g(
                new f_2());
    }

    public static final class h
            implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            // The holder's scheduler is created only when this first runs, since g_2 is
            // initialized on first access.
            return g_2.a;
        }
    }

    public static final class b_2
            implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            return a_3.a;
        }
    }

    public static final class c_2
            implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            return d_2.a;
        }
    }

    public static final class f_2
            implements Callable<t_2> {
        @Override
        public t_2 call() throws Exception {
            return e.a;
        }
    }

    public static final class g_2 {
        public static final t_2 a = new n_2();
    }

    public static final class a_3 {
        public static final t_2 a = new mb.b_2();
    }

    public static final class d_2 {
        public static final t_2 a = new mb.f_2();
    }

    public static final class e {
        public static final t_2 a = new mb.g_2();
    }

}
