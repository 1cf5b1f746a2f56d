/*
 * Binds the fragment_login_dialog layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds 24 required children by id in a fixed order, stops at the first
 * missing one with a NullPointerException naming it, and otherwise hands them with the root to the
 * constructor. Every field is final and set once, so an instance belongs to exactly one inflated
 * tree; a second inflate yields a separate tree and a separate binding. getRoot returns the top
 * ConstraintLayout that a caller would display.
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

public final class FragmentLoginDialogBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind sets it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final CardView accountBg;

  @NonNull
  public final ImageView backMenu;

  /**
   * Declared as plain View, so any view class under that id satisfies the lookup, whereas typed
   * fields such as tabLayout require the found view to be an instance of their declared class.
   */
  @NonNull
  public final View dividerAre;

  @NonNull
  public final Button getCode;

  @NonNull
  public final TextView jumpForgot;

  @NonNull
  public final TextView jumpRegister;

  @NonNull
  public final TextView logInType;

  @NonNull
  public final CardView loginBg;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final TextView noAccount;

  @NonNull
  public final EditText password;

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
  public final CheckBox showPwd;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toLogin;

  @NonNull
  public final ImageView toLoginCover;

  @NonNull
  public final ImageView weChatLogin;

  /**
   * Arguments are assigned strictly by position, and several neighbours share a type (account and
   * password are both EditText; toLogin, toLoginCover and weChatLogin are all ImageView), so
   * reordering them here or in the call from bind still compiles but wires the wrong views.
   */
  public FragmentLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText account, @NonNull CardView accountBg, @NonNull ImageView backMenu,
      @NonNull View dividerAre, @NonNull Button getCode, @NonNull TextView jumpForgot,
      @NonNull TextView jumpRegister, @NonNull TextView logInType, @NonNull CardView loginBg,
      @NonNull Button loginBt, @NonNull TextView noAccount, @NonNull EditText password,
      @NonNull CardView passwordBg, @NonNull TextView phoneAre, @NonNull ProgressBar progress,
      @NonNull CheckBox readBt, @NonNull TextView readText, @NonNull CheckBox showPwd,
      @NonNull View statusBar, @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull ImageView toLogin, @NonNull ImageView toLoginCover, @NonNull ImageView weChatLogin) {
    this.rootView = rootView;
    this.account = account;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.dividerAre = dividerAre;
    this.getCode = getCode;
    this.jumpForgot = jumpForgot;
    this.jumpRegister = jumpRegister;
    this.logInType = logInType;
    this.loginBg = loginBg;
    this.loginBt = loginBt;
    this.noAccount = noAccount;
    this.password = password;
    this.passwordBg = passwordBg;
    this.phoneAre = phoneAre;
    this.progress = progress;
    this.readBt = readBt;
    this.readText = readText;
    this.showPwd = showPwd;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toLogin = toLogin;
    this.toLoginCover = toLoginCover;
    this.weChatLogin = weChatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater creates no layout parameters for the root, so its
    // layout_width and layout_height are dropped; use the three-argument form when a container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root itself, which bind needs;
    // with true it would return parent instead. parent, when present, only provides layout
    // parameters here.
    View root = inflater.inflate(R.layout.fragment_login_dialog, parent, false);
    // Attaching happens by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Leaving this block by break skips the return and reaches the throw with id still holding the
    // failing lookup; passing the last check returns normally, so the throw is reached only when a
    // view is missing.
    missingId: {
      id = R.id.account;
      // The result is cast to the declared type on assignment, so a view found under this id that
      // is not an EditText raises ClassCastException rather than the missing-view error.
      EditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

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

      id = R.id.dividerAre;
      View dividerAre = ViewBindings.findChildViewById(rootView, id);
      if (dividerAre == null) {
        break missingId;
      }

      id = R.id.getCode;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.jumpForgot;
      TextView jumpForgot = ViewBindings.findChildViewById(rootView, id);
      if (jumpForgot == null) {
        break missingId;
      }

      id = R.id.jumpRegister;
      TextView jumpRegister = ViewBindings.findChildViewById(rootView, id);
      if (jumpRegister == null) {
        break missingId;
      }

      id = R.id.logInType;
      TextView logInType = ViewBindings.findChildViewById(rootView, id);
      if (logInType == null) {
        break missingId;
      }

      id = R.id.loginBg;
      CardView loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.loginBt;
      Button loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.noAccount;
      TextView noAccount = ViewBindings.findChildViewById(rootView, id);
      if (noAccount == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      id = R.id.showPwd;
      CheckBox showPwd = ViewBindings.findChildViewById(rootView, id);
      if (showPwd == null) {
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

      id = R.id.weChatLogin;
      ImageView weChatLogin = ViewBindings.findChildViewById(rootView, id);
      if (weChatLogin == null) {
        break missingId;
      }

      // The cast of rootView runs only after every child is found; a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      return new FragmentLoginDialogBinding((ConstraintLayout) rootView, account, accountBg,
          backMenu, dividerAre, getCode, jumpForgot, jumpRegister, logInType, loginBg, loginBt,
          noAccount, password, passwordBg, phoneAre, progress, readBt, readText, showPwd,
          statusBar, tabLayout, title, toLogin, toLoginCover, weChatLogin);
    }
    // getResourceName gives the full package:type/entry form, so a missing readBt yields a message
    // ending in :id/readBt preceded by the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
