package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.tencent.smtt.sdk.WebView;

/**
 * WebToolbarBinding —— 工具栏 + WebView 布局的 ViewBinding 封装.
 */
public final class WebToolbarBinding implements ViewBinding {

    /** 布局根节点 */
    @NonNull
    public final LinearLayoutCompat root;

    /** 工具栏 */
    @NonNull
    public final MaterialToolbar toolbar;

    /** WebView 主体 */
    @NonNull
    public final WebView webView;

    /**
     * Stores the three views without checks; bind() is what ensures they are non-null.
     */
    public WebToolbarBinding(@NonNull LinearLayoutCompat root,
            @NonNull MaterialToolbar toolbar,
            @NonNull WebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * 通过 LayoutInflater 实例化 binding.
     *
     * @param inflater Inflater 实例
     * @param parent   父容器(可为 null)
     * @param attach   是否自动 add 到 parent
     * @return binding 实例
     */
    @NonNull
    public static WebToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // parent only supplies layout params here. When attach is true, parent must not be null,
        // or addView throws.
        View root = inflater.inflate(2131558495, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 不指定父容器, 通过 LayoutInflater 实例化 binding.
     *
     * @param inflater Inflater 实例
     * @return binding 实例
     */
    @NonNull
    public static WebToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from XML are ignored and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * 直接从 rootView 构造 binding.
     *
     * @param rootView 布局根 View
     * @return binding 实例
     * @throws NullPointerException 若任何子 View 未找到则抛出
     */
    @NonNull
    public static WebToolbarBinding bind(@NonNull View rootView) {
        // If rootView is not a ViewGroup, this lookup yields null and throws before the web view
        // is searched.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }
        WebView webView = ViewBindings.findChildViewById(rootView, 2131363611);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363611)));
        }
        // rootView must be a LinearLayoutCompat, or this cast throws after both children were
        // found.
        return new WebToolbarBinding((LinearLayoutCompat) rootView, toolbar, webView);
    }
}
