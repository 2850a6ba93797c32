/*
 * Wraps a layout rooted in a LinearLayoutCompat that holds a title, a subtitle and three
 * ConstraintLayout containers, together with three label, icon and value views, and exposes each
 * as a typed final field. inflate turns the layout resource into views and hands the root to bind.
 * bind resolves all fourteen children one by one, stops with a NullPointerException that names the
 * first absent id, and finally constructs the binding with the root cast to LinearLayoutCompat.
 * Afterwards the object only keeps references and performs no updates of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * DetailPanelBinding —— "详情面板"布局的 ViewBinding 封装.
 *
 * <p>调用 {@link #bind(View)} 拿到强类型 View 句柄, 再按字段名访问.
 */
public final class DetailPanelBinding implements ViewBinding {

    /** 布局根节点 */
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * Found under the same id value that SingleTextBinding2 uses for its only text view, so both
     * layouts share that id.
     */
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * Panels and their label, icon and value views are looked up independently. Nothing here
     * checks that labelOne lies inside clBackgroundLocation.
     */
    @NonNull
    public final ConstraintLayout clBackgroundLocation;
    @NonNull
    public final ConstraintLayout panelTwo;
    /**
     * Like the other two containers, this field is declared as ConstraintLayout, so the layout
     * must use that class or a subclass under this id for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout clIgnoreBatteryOptimizeContainer;
    /**
     * bind finds every label, icon and value view by its own id, and nothing here ties labelOne to
     * iconOne or valueOne beyond the shared suffix in their names.
     */
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatTextView valueOne;
    @NonNull
    public final AppCompatTextView valueTwo;
    @NonNull
    public final AppCompatTextView valueThree;

    /**
     * The constructor takes fifteen views, many of the same type, and assigns them by position;
     * bind must pass them in exactly this order or the fields will point at the wrong views
     * without any error.
     */
    public DetailPanelBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull ConstraintLayout clBackgroundLocation,
            @NonNull ConstraintLayout panelTwo,
            @NonNull ConstraintLayout clIgnoreBatteryOptimizeContainer,
            @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo,
            @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatTextView valueOne,
            @NonNull AppCompatTextView valueTwo,
            @NonNull AppCompatTextView valueThree) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.clBackgroundLocation = clBackgroundLocation;
        this.panelTwo = panelTwo;
        this.clIgnoreBatteryOptimizeContainer = clIgnoreBatteryOptimizeContainer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the LinearLayoutCompat that bind received as rootView.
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
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // Inflating with attachToRoot false makes the call return the layout root itself rather
        // than parent, which bind needs as its rootView; parent may still supply layout
        // parameters.
        View root = inflater.inflate(2131558527, parent, false);
        // When attach is true, parent must not be null, since addView is called on it directly.
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 直接从 rootView 构造 binding.
     *
     * @param rootView 布局根 View
     * @return binding 实例
     * @throws NullPointerException 若任何子 View 未找到则抛出
     */
    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // Each lookup searches only below rootView, and the found view is cast to the declared
        // type, so an id present with a different widget class throws ClassCastException instead
        // of the NullPointerException below.
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, 2131362005);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362005)));
        }

        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362069);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362069)));
        }

        // The three containers are found by id anywhere under the root, not inside one another, so
        // bind keeps working if the layout nests or reorders them, as long as each id stays below
        // the root.
        ConstraintLayout clBackgroundLocation = ViewBindings.findChildViewById(rootView, 2131362174);
        if (clBackgroundLocation == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362174)));
        }

        ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, 2131362175);
        if (panelTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362175)));
        }

        ConstraintLayout clIgnoreBatteryOptimizeContainer = ViewBindings.findChildViewById(rootView, 2131362183);
        if (clIgnoreBatteryOptimizeContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362183)));
        }

        // Ids are checked in the order written, so when several views are missing the exception
        // only names the first one reached.
        AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, 2131362250);
        if (labelOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362250)));
        }

        AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, 2131362251);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362251)));
        }

        AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, 2131362252);
        if (labelThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362252)));
        }

        AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, 2131362511);
        if (iconOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362511)));
        }

        AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, 2131362513);
        if (iconTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362513)));
        }

        AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, 2131362551);
        if (iconThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362551)));
        }

        AppCompatTextView valueOne = ViewBindings.findChildViewById(rootView, 2131363220);
        if (valueOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363220)));
        }

        AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, 2131363224);
        if (valueTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363224)));
        }

        AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, 2131363248);
        if (valueThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363248)));
        }

        // Construction happens only after all fourteen lookups pass, and the root cast is the last
        // step, so a wrong root class surfaces only for a layout whose children are all present.
        return new DetailPanelBinding(
                (LinearLayoutCompat) rootView,
                titleText,
                subtitleText,
                clBackgroundLocation,
                panelTwo,
                clIgnoreBatteryOptimizeContainer,
                labelOne,
                labelTwo,
                labelThree,
                iconOne,
                iconTwo,
                iconThree,
                valueOne,
                valueTwo,
                valueThree);
    }
}
