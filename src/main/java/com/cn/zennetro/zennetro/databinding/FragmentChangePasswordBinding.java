/*
 * Gives typed access to the root ConstraintLayout and twelve child views of the
 * fragment_change_password layout, three of them EditText inputs. Either inflate overload builds
 * the tree from that layout and passes it to bind. bind resolves the children one id at a time and
 * fails on the first one absent. Every field is final and set once in the constructor, so a
 * binding never changes which views it refers to.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final Button btSure;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final TextView jumpForgot;

  @NonNull
  public final CardView newPasswordBg;

  @NonNull
  public final CardView oldPasswordBg;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  @NonNull
  public final TextView title;

  /**
   * Unlike the other two inputs, this field has no et prefix; it follows the id
   * R.id.verifyPassword exactly.
   */
  @NonNull
  public final EditText verifyPassword;

  @NonNull
  public final CardView verifyPasswordBg;

  /**
   * Public, but it does no lookup or check, so passing views from another layout yields a binding
   * whose fields do not match fragment_change_password.
   */
  public FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backMenu, @NonNull Button btSure, @NonNull EditText etNewPassword,
      @NonNull EditText etOldPassword, @NonNull TextView jumpForgot,
      @NonNull CardView newPasswordBg, @NonNull CardView oldPasswordBg, @NonNull View statusBar,
      @NonNull CardView sureBg, @NonNull TextView title, @NonNull EditText verifyPassword,
      @NonNull CardView verifyPasswordBg) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.btSure = btSure;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.jumpForgot = jumpForgot;
    this.newPasswordBg = newPasswordBg;
    this.oldPasswordBg = oldPasswordBg;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
    this.title = title;
    this.verifyPassword = verifyPassword;
    this.verifyPasswordBg = verifyPasswordBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching; the returned root has no parent until the
   * caller places it.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a given parent is still used to build the
    // root's layout params; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the error below.
    int id;
    // Lookups run in declaration order, and id always holds the one just tried. For example, if
    // the first eleven are found and only verifyPasswordBg is absent, id ends at
    // R.id.verifyPasswordBg and the exception names that entry.
    missingId: {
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

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.jumpForgot;
      TextView jumpForgot = ViewBindings.findChildViewById(rootView, id);
      if (jumpForgot == null) {
        break missingId;
      }

      id = R.id.newPasswordBg;
      CardView newPasswordBg = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordBg == null) {
        break missingId;
      }

      id = R.id.oldPasswordBg;
      CardView oldPasswordBg = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordBg == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verifyPassword;
      EditText verifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (verifyPassword == null) {
        break missingId;
      }

      id = R.id.verifyPasswordBg;
      CardView verifyPasswordBg = ViewBindings.findChildViewById(rootView, id);
      if (verifyPasswordBg == null) {
        break missingId;
      }

      // Runs only after all twelve children were found; a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than a missing-view error.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, backMenu, btSure,
          etNewPassword, etOldPassword, jumpForgot, newPasswordBg, oldPasswordBg, statusBar, sureBg,
          title, verifyPassword, verifyPasswordBg);
    }
    // Converts the failed numeric id to its full resource name for the message; the error reports
    // just one missing view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
