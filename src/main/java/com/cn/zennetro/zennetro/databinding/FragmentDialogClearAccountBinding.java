/*
 * Binds the fragment_dialog_clear_account layout to typed references for its account and code
 * cards, account text, code input, the get-code and confirm buttons, a back image, the confirm
 * card and a status bar view. Both inflate overloads end in bind, which finds each required child
 * by ID and stops at the first one absent with a NullPointerException naming it. A successful bind
 * therefore yields a binding whose nine child fields and root are all set.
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

/**
 * The binding holds the views it was built with and performs no lookups after construction.
 */
public final class FragmentDialogClearAccountBinding implements ViewBinding {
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
  public final TextView etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button getCode;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  /**
   * Assigns fields without validation; callers other than bind must supply real, non-null views to
   * honour the NonNull annotations.
   */
  public FragmentDialogClearAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountBg, @NonNull ImageView backMenu, @NonNull Button btSure,
      @NonNull CardView codeBg, @NonNull TextView etAccount, @NonNull EditText etCode,
      @NonNull Button getCode, @NonNull View statusBar, @NonNull CardView sureBg) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.btSure = btSure;
    this.codeBg = codeBg;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.getCode = getCode;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout params are applied and the root
   * is returned unattached.
   */
  @NonNull
  public static FragmentDialogClearAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached by the inflater itself; when attachToParent is true the root is
   * added with addView, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentDialogClearAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_clear_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogClearAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search so that the error path after this block can report
    // exactly which view was missing.
    missingId: {
      // accountBg is the first lookup, so it is the one reported if it and later views are both
      // missing.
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

      id = R.id.etAccount;
      TextView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.getCode;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // sureBg is the last lookup; once it succeeds every required view exists and the binding can
      // be built.
      id = R.id.sureBg;
      CardView sureBg = ViewBindings.findChildViewById(rootView, id);
      if (sureBg == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentDialogClearAccountBinding((ConstraintLayout) rootView, accountBg, backMenu,
          btSure, codeBg, etAccount, etCode, getCode, statusBar, sureBg);
    }
    // getResourceName gives the full name of the failed ID for the message; the thrown type is
    // NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
