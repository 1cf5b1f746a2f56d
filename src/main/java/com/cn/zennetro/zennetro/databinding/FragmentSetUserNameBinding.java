/*
 * Gives typed access to the views of the fragment_set_user_name layout: a back control, an
 * editable field on one card, a confirm button on another card, and a status bar view. Both
 * inflate methods load the layout and delegate to bind, which finds the six children by id in a
 * fixed order. A missing child stops the lookups and raises an exception naming its resource id;
 * otherwise bind returns an object whose fields all point into the same root.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

public final class FragmentSetUserNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView accountBg;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final Button btSure;

  /**
   * Unlike a plain text label, this field is typed EditText, so the view with id etAccount in this
   * layout must be an EditText or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  public FragmentSetUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountBg, @NonNull ImageView backMenu, @NonNull Button btSure,
      @NonNull EditText etAccount, @NonNull View statusBar, @NonNull CardView sureBg) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.btSure = btSure;
    this.etAccount = etAccount;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, while parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_set_user_name, parent, false);
    // Only this branch touches parent, so a null parent is fine as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetUserNameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported when several views are missing; only the first one
    // found absent appears in the message.
    missingId: {
      id = R.id.accountBg;
      CardView accountBg = ViewBindings.findChildViewById(rootView, id);
      if (accountBg == null) {
        break missingId;
      }

      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.btSure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sureBg;
      CardView sureBg = ViewBindings.findChildViewById(rootView, id);
      if (sureBg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and happens after every child was
      // found.
      return new FragmentSetUserNameBinding((ConstraintLayout) rootView, accountBg, backMenu, btSure,
          etAccount, statusBar, sureBg);
    }
    // getResourceName converts the numeric id into a readable name of the form package:id/entry
    // before it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
