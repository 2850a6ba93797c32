/*
 * Exposes a Lifecycle driven by service callbacks. Each callback posts one lifecycle event to the
 * main-thread handler, so the registry is updated only on the main thread and in the order the
 * callbacks arrived. onInit, onStart, onStop, onResume, onFlush and onPause post ON_PAUSE,
 * ON_CREATE, ON_DESTROY, ON_RESUME, ON_STOP and ON_START respectively. A registered
 * ServiceKillListener is stored and handed back by getListener().
 */
package app.track;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * 将服务回调转换为生命周期事件，并通过主线程分发，对外提供 {@link Lifecycle} 接口。
 */
public class LifecycleComponent
        extends ServiceListener.Stub
        implements LifecycleOwner {
    /**
     * The registry is created with this object as owner, so observers added through getLifecycle()
     * see the events dispatched below.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ServiceKillListener listener;

    private void dispatchCreate() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    private void dispatchDestroy() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    private void dispatchPause() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    private void dispatchResume() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    private void dispatchStart() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    private void dispatchStop() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onInit() {
        this.mainHandler.post(
                () -> dispatchPause());
    }

    @Override
    public void onStart() {
        // Every pending post on this handler is dropped first, so dispatches queued before a
        // restart cannot run after the new ON_CREATE.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler.post(
                () -> dispatchCreate());
    }

    @Override
    public void onStop() {
        this.mainHandler.post(
                () -> dispatchDestroy());
    }

    @Override
    public void onResume() {
        this.mainHandler.post(
                () -> dispatchResume());
    }

    @Override
    public void onFlush() {
        this.mainHandler.post(
                () -> dispatchStop());
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public void addListener(ServiceKillListener listener) {
        // A later call replaces the earlier listener; only one is kept.
        this.listener = listener;
    }

    public ServiceKillListener getListener() {
        return this.listener;
    }

    @Override
    public void onPause() {
        this.mainHandler.post(
                () -> dispatchStart());
    }
}
