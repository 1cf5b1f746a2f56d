/*
 * Holds typed references to the fragment_bind_account layout's root ConstraintLayout and its
 * twelve child views, so callers never look them up by id themselves. Control enters through
 * either inflate overload, which builds the view tree from that layout and hands it to bind. bind
 * can also be called directly on a tree inflated elsewhere. It resolves every required id in a
 * fixed order and then either builds the instance or throws, naming the first id it could not
 * find.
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

public final class FragmentBindAccountBinding implements ViewBinding {
  /**
   * getRoot returns this exact instance, so it is the object a caller places into its own view
   * hierarchy.
   */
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
  public final Button getCode;

  @NonNull
  public final TextView phoneAre;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  @NonNull
  public final TextView title;

  /**
   * Stores each argument as given and checks nothing, so only bind guarantees that every field
   * points at a view found in the layout.
   */
  public FragmentBindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountBg, @NonNull ImageView backMenu, @NonNull Button btSure,
      @NonNull CardView codeBg, @NonNull View dividerAre, @NonNull EditText etAccount,
      @NonNull EditText etCode, @NonNull Button getCode, @NonNull TextView phoneAre,
      @NonNull View statusBar, @NonNull CardView sureBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.btSure = btSure;
    this.codeBg = codeBg;
    this.dividerAre = dividerAre;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.getCode = getCode;
    this.phoneAre = phoneAre;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is created detached and stays outside any hierarchy until the caller
   * adds it.
   */
  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root. Attaching is then done by hand below, so both paths end in bind.
    View root = inflater.inflate(R.layout.fragment_bind_account, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindAccountBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the error below.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path while id still
    // holds the id that failed. For example, if accountBg is found but backMenu is not, id equals
    // R.id.backMenu and the ten views after it are never looked up.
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

      id = R.id.getCode;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentBindAccountBinding((ConstraintLayout) rootView, accountBg, backMenu,
          btSure, codeBg, dividerAre, etAccount, etCode, getCode, phoneAre, statusBar, sureBg,
          title);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
