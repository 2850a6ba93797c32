package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a detail layout with fifteen child views. Color, Date and Id are view fields, not
 * types. No type with those names is imported here, so nothing is shadowed.
 */
public final class DetailInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView Address;

  @NonNull
  public final AppCompatTextView avatar;

  @NonNull
  public final AppCompatTextView Color;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat Item;

  @NonNull
  public final AppCompatTextView Description;

  @NonNull
  public final AppCompatTextView Email;

  @NonNull
  public final AppCompatTextView Id;

  @NonNull
  public final AppCompatTextView Name;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final AppCompatTextView Price;

  @NonNull
  public final AppCompatTextView Size;

  @NonNull
  public final AppCompatTextView Status;

  @NonNull
  public final AppCompatTextView Type;

  @NonNull
  public final MaterialTextView Date;

  /**
   * Arguments must come in this exact order. Most share the type AppCompatTextView, so swapping
   * two still compiles but binds the wrong view.
   */
  public DetailInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView Address, @NonNull AppCompatTextView avatar,
      @NonNull AppCompatTextView Color, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat Item, @NonNull AppCompatTextView Description,
      @NonNull AppCompatTextView Email, @NonNull AppCompatTextView Id,
      @NonNull AppCompatTextView Name, @NonNull AppCompatTextView phone,
      @NonNull AppCompatTextView Price, @NonNull AppCompatTextView Size,
      @NonNull AppCompatTextView Status, @NonNull AppCompatTextView Type,
      @NonNull MaterialTextView Date) {
    this.rootView = rootView;
    this.Address = Address;
    this.avatar = avatar;
    this.Color = Color;
    this.icon = icon;
    this.Item = Item;
    this.Description = Description;
    this.Email = Email;
    this.Id = Id;
    this.Name = Name;
    this.phone = phone;
    this.Price = Price;
    this.Size = Size;
    this.Status = Status;
    this.Type = Type;
    this.Date = Date;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(2131558662, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Fifteen lookups run in sequence. The first missing view stops binding and is the only one
    // named in the exception, so fixing it may reveal the next.
    missingId: {
      id = 2131362019;
      AppCompatTextView Address = ViewBindings.findChildViewById(rootView, id);
      if (Address == null) {
        break missingId;
      }

      id = 2131362020;
      AppCompatTextView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362077;
      AppCompatTextView Color = ViewBindings.findChildViewById(rootView, id);
      if (Color == null) {
        break missingId;
      }

      id = 2131362553;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362659;
      LinearLayoutCompat Item = ViewBindings.findChildViewById(rootView, id);
      if (Item == null) {
        break missingId;
      }

      id = 2131363386;
      AppCompatTextView Description = ViewBindings.findChildViewById(rootView, id);
      if (Description == null) {
        break missingId;
      }

      id = 2131363404;
      AppCompatTextView Email = ViewBindings.findChildViewById(rootView, id);
      if (Email == null) {
        break missingId;
      }

      id = 2131363406;
      AppCompatTextView Id = ViewBindings.findChildViewById(rootView, id);
      if (Id == null) {
        break missingId;
      }

      id = 2131363407;
      AppCompatTextView Name = ViewBindings.findChildViewById(rootView, id);
      if (Name == null) {
        break missingId;
      }

      id = 2131363414;
      AppCompatTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = 2131363415;
      AppCompatTextView Price = ViewBindings.findChildViewById(rootView, id);
      if (Price == null) {
        break missingId;
      }

      id = 2131363416;
      AppCompatTextView Size = ViewBindings.findChildViewById(rootView, id);
      if (Size == null) {
        break missingId;
      }

      id = 2131363418;
      AppCompatTextView Status = ViewBindings.findChildViewById(rootView, id);
      if (Status == null) {
        break missingId;
      }

      id = 2131363451;
      AppCompatTextView Type = ViewBindings.findChildViewById(rootView, id);
      if (Type == null) {
        break missingId;
      }

      // Date is a MaterialTextView, unlike the other text fields. StatsPanelBinding looks up this
      // same id as labelItem4, which is harmless because each search is scoped to its own
      // rootView.
      id = 2131363459;
      MaterialTextView Date = ViewBindings.findChildViewById(rootView, id);
      if (Date == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new DetailInfoBinding((LinearLayoutCompat) rootView, Address, avatar, Color, icon,
          Item, Description, Email, Id, Name, phone, Price, Size, Status, Type, Date);
    }
    // Reached only through a break, so id is always one of the fifteen looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
