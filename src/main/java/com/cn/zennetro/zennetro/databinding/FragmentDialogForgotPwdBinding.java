/*
 * Binds the fragment_dialog_forgot_pwd layout to typed references for its account, code and two
 * password inputs, their background cards, the get-code and confirm buttons, a tab layout, title
 * and area-code texts, login images, two show-password check boxes and a status bar view. Callers
 * reach bind either by inflating through one of the inflate overloads or by passing an existing
 * root view. bind resolves twenty-one child IDs in a fixed order and throws a NullPointerException
 * naming the first one that is absent. Only when all of them are found does it build the binding,
 * so every field of an instance refers to a real view.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.google.android.material.tabs.TabLayout;

/**
 * All twenty-two fields are public and final, including rootView; each child field is filled once
 * by the constructor from the view that bind found.
 */
public final class FragmentDialogForgotPwdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView accountBg;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final Button btSure;

  @NonNull
  public final CardView codeBg;

  @NonNull
  public final View dividerAre;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etNew;

  @NonNull
  public final Button getCode;

  @NonNull
  public final CardView passwordBg;

  @NonNull
  public final CardView passwordConfirmBg;

  @NonNull
  public final TextView phoneAre;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toLogin;

  @NonNull
  public final ImageView toLoginCover;

  /**
   * Backed by the ID tv_show_new_confirm_password; the field name is that ID with underscores
   * turned into camel case.
   */
  @NonNull
  public final CheckBox tvShowNewConfirmPassword;

  @NonNull
  public final CheckBox tvShowNewPassword;

  /**
   * Twenty-one child views plus the root are passed positionally; the order here must match the
   * call at the end of bind, since several parameters share a type and a misordered argument would
   * still compile.
   */
  public FragmentDialogForgotPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountBg, @NonNull ImageView backMenu, @NonNull Button btSure,
      @NonNull CardView codeBg, @NonNull View dividerAre, @NonNull EditText etAccount,
      @NonNull EditText etCode, @NonNull EditText etConfirm, @NonNull EditText etNew,
      @NonNull Button getCode, @NonNull CardView passwordBg, @NonNull CardView passwordConfirmBg,
      @NonNull TextView phoneAre, @NonNull View statusBar, @NonNull CardView sureBg,
      @NonNull TabLayout tabLayout, @NonNull TextView title, @NonNull ImageView toLogin,
      @NonNull ImageView toLoginCover, @NonNull CheckBox tvShowNewConfirmPassword,
      @NonNull CheckBox tvShowNewPassword) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.btSure = btSure;
    this.codeBg = codeBg;
    this.dividerAre = dividerAre;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etConfirm = etConfirm;
    this.etNew = etNew;
    this.getCode = getCode;
    this.passwordBg = passwordBg;
    this.passwordConfirmBg = passwordConfirmBg;
    this.phoneAre = phoneAre;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toLogin = toLogin;
    this.toLoginCover = toLoginCover;
    this.tvShowNewConfirmPassword = tvShowNewConfirmPassword;
    this.tvShowNewPassword = tvShowNewPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the result has no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentDialogForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, then calls addView only when asked; passing attachToParent
   * true with a null parent throws from addView.
   */
  @NonNull
  public static FragmentDialogForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogForgotPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each block stores its ID in id and then searches; a null result breaks out of the label, and
    // id still names that missing view for the error below.
    missingId: {
      // Lookups start with accountBg and follow field order, so with several views missing only
      // the first in this order is reported.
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

      id = R.id.codeBg;
      CardView codeBg = ViewBindings.findChildViewById(rootView, id);
      if (codeBg == null) {
        break missingId;
      }

      // dividerAre is requested as a plain View, so any view type in the layout satisfies it.
      id = R.id.dividerAre;
      View dividerAre = ViewBindings.findChildViewById(rootView, id);
      if (dividerAre == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etConfirm;
      EditText etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.etNew;
      EditText etNew = ViewBindings.findChildViewById(rootView, id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.getCode;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.passwordBg;
      CardView passwordBg = ViewBindings.findChildViewById(rootView, id);
      if (passwordBg == null) {
        break missingId;
      }

      id = R.id.passwordConfirmBg;
      CardView passwordConfirmBg = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmBg == null) {
        break missingId;
      }

      id = R.id.phoneAre;
      TextView phoneAre = ViewBindings.findChildViewById(rootView, id);
      if (phoneAre == null) {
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

      id = R.id.tabLayout;
      // tabLayout must be a TabLayout or subclass in the layout, because the found view is
      // returned under that type.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toLogin;
      ImageView toLogin = ViewBindings.findChildViewById(rootView, id);
      if (toLogin == null) {
        break missingId;
      }

      id = R.id.toLoginCover;
      ImageView toLoginCover = ViewBindings.findChildViewById(rootView, id);
      if (toLoginCover == null) {
        break missingId;
      }

      // The layout uses snake_case for this ID while the field below uses camel case; renaming the
      // ID in the layout means changing this R.id reference too.
      id = R.id.tv_show_new_confirm_password;
      CheckBox tvShowNewConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNewConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_show_new_password;
      CheckBox tvShowNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNewPassword == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups return non-null; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new FragmentDialogForgotPwdBinding((ConstraintLayout) rootView, accountBg, backMenu,
          btSure, codeBg, dividerAre, etAccount, etCode, etConfirm, etNew, getCode, passwordBg,
          passwordConfirmBg, phoneAre, statusBar, sureBg, tabLayout, title, toLogin, toLoginCover,
          tvShowNewConfirmPassword, tvShowNewPassword);
    }
    // getResourceName converts the failed numeric ID into its full resource name, so the message
    // shows which view, such as tv_show_new_password, was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
