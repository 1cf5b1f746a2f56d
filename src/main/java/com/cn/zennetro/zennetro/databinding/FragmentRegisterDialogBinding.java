/*
 * Holds typed references to the twenty-one required children of the fragment_register_dialog
 * layout under its ConstraintLayout root, including three EditText inputs, two CheckBoxes, two
 * Buttons, a ProgressBar and a TabLayout. Callers obtain it through inflate, which inflates the
 * layout detached and optionally adds it to a parent, or through bind on an existing tree. bind
 * resolves every child by ID before the constructor runs, so one missing view makes the whole call
 * fail rather than yield a partly filled object.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Every field is public and final and is set once in the constructor. Apart from the static
 * factories, getRoot is the only method.
 */
public final class FragmentRegisterDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView accountBg;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final CardView codeBg;

  /**
   * dividerAre and statusBar are typed as plain View, so only View members are reachable on them
   * without a cast.
   */
  @NonNull
  public final View dividerAre;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  /**
   * getCode is a Button field, not an accessor, so callers read it as binding.getCode without
   * parentheses.
   */
  @NonNull
  public final Button getCode;

  @NonNull
  public final CardView passwordBg;

  @NonNull
  public final TextView phoneAre;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CheckBox readBt;

  @NonNull
  public final TextView readText;

  @NonNull
  public final CardView registerBg;

  @NonNull
  public final Button registerBt;

  @NonNull
  public final CheckBox showPassword;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toRegister;

  @NonNull
  public final ImageView toRegisterCover;

  /**
   * The parameter order matches the field declarations and the argument list in bind, so adding or
   * removing a view means updating all three in step. No null checks happen here.
   */
  public FragmentRegisterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountBg, @NonNull ImageView backMenu, @NonNull CardView codeBg,
      @NonNull View dividerAre, @NonNull EditText etAccount, @NonNull EditText etCode,
      @NonNull EditText etPassword, @NonNull Button getCode, @NonNull CardView passwordBg,
      @NonNull TextView phoneAre, @NonNull ProgressBar progress, @NonNull CheckBox readBt,
      @NonNull TextView readText, @NonNull CardView registerBg, @NonNull Button registerBt,
      @NonNull CheckBox showPassword, @NonNull View statusBar, @NonNull TabLayout tabLayout,
      @NonNull TextView title, @NonNull ImageView toRegister, @NonNull ImageView toRegisterCover) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.codeBg = codeBg;
    this.dividerAre = dividerAre;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.getCode = getCode;
    this.passwordBg = passwordBg;
    this.phoneAre = phoneAre;
    this.progress = progress;
    this.readBt = readBt;
    this.readText = readText;
    this.registerBg = registerBg;
    this.registerBt = registerBt;
    this.showPassword = showPassword;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toRegister = toRegister;
    this.toRegisterCover = toRegisterCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be generated for the root. Attaching is left
    // to the next lines, so root is the returned view whether or not it gets attached.
    View root = inflater.inflate(R.layout.fragment_register_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the error path knows which view was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out to the exception below, and falling through to
    // the return means all twenty-one views were found.
    missingId: {
      // Lookups run in alphabetical order of ID name, and only the first miss is reported. For
      // example, if etCode and title are both absent, the break happens with id equal to
      // R.id.etCode, so etCode is named.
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

      id = R.id.codeBg;
      CardView codeBg = ViewBindings.findChildViewById(rootView, id);
      if (codeBg == null) {
        break missingId;
      }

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

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.phoneAre;
      TextView phoneAre = ViewBindings.findChildViewById(rootView, id);
      if (phoneAre == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.readBt;
      CheckBox readBt = ViewBindings.findChildViewById(rootView, id);
      if (readBt == null) {
        break missingId;
      }

      id = R.id.readText;
      TextView readText = ViewBindings.findChildViewById(rootView, id);
      if (readText == null) {
        break missingId;
      }

      id = R.id.registerBg;
      CardView registerBg = ViewBindings.findChildViewById(rootView, id);
      if (registerBg == null) {
        break missingId;
      }

      id = R.id.registerBt;
      Button registerBt = ViewBindings.findChildViewById(rootView, id);
      if (registerBt == null) {
        break missingId;
      }

      id = R.id.showPassword;
      CheckBox showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toRegister;
      ImageView toRegister = ViewBindings.findChildViewById(rootView, id);
      if (toRegister == null) {
        break missingId;
      }

      id = R.id.toRegisterCover;
      ImageView toRegisterCover = ViewBindings.findChildViewById(rootView, id);
      if (toRegisterCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child lookup succeeded.
      return new FragmentRegisterDialogBinding((ConstraintLayout) rootView, accountBg, backMenu,
          codeBg, dividerAre, etAccount, etCode, etPassword, getCode, passwordBg, phoneAre,
          progress, readBt, readText, registerBg, registerBt, showPassword, statusBar, tabLayout,
          title, toRegister, toRegisterCover);
    }
    // Resolves the ID to its package:id/entry name for the message. An ID these resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, guarantees that any binding bind hands back has
    // every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
