/*
 * Gives typed access to the views of the fragment_mine layout: a ConstraintLayout root plus
 * eighteen required children. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated tree to bind. Both paths end in bind, which looks up every
 * child by ID and calls the constructor only after all of them are found. The resulting object
 * holds final references and adds no behaviour beyond returning its root.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field is assigned exactly once in the constructor, and nothing is checked there, so the
 * non-null guarantee of a bound instance comes from the lookups in bind.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and getRoot hands
   * it back unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final CardView cvHeader;

  /**
   * divider, divider1 and statusBar are typed as plain View, so only View members are reachable on
   * them without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final CardView exit;

  @NonNull
  public final ShapeableImageView ivMineHeader;

  @NonNull
  public final CardView operationGroup;

  @NonNull
  public final TextView service;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPrivate;

  @NonNull
  public final TextView version;

  public FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutUs,
      @NonNull ImageView backMenu, @NonNull TextView cacheSize, @NonNull CardView cvHeader,
      @NonNull View divider, @NonNull View divider1, @NonNull CardView exit,
      @NonNull ShapeableImageView ivMineHeader, @NonNull CardView operationGroup,
      @NonNull TextView service, @NonNull View statusBar, @NonNull TextView tvClearCache,
      @NonNull TextView tvExit, @NonNull TextView tvLanguage, @NonNull TextView tvSuggestion,
      @NonNull TextView userName, @NonNull TextView userPrivate, @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.backMenu = backMenu;
    this.cacheSize = cacheSize;
    this.cvHeader = cvHeader;
    this.divider = divider;
    this.divider1 = divider1;
    this.exit = exit;
    this.ivMineHeader = ivMineHeader;
    this.operationGroup = operationGroup;
    this.service = service;
    this.statusBar = statusBar;
    this.tvClearCache = tvClearCache;
    this.tvExit = tvExit;
    this.tvLanguage = tvLanguage;
    this.tvSuggestion = tvSuggestion;
    this.userName = userName;
    this.userPrivate = userPrivate;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no LayoutParams derived from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks to. The parent is still
    // passed so matching LayoutParams can be built for the root, and attaching is done by hand
    // below, so root is the returned view either way.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the next line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after any break it names the first
    // missing view.
    int id;
    // Labeled block: each failed lookup breaks straight to the error path instead of nesting the
    // checks. Reaching the return means every view was found.
    missingId: {
      // Lookups run in alphabetical order of ID name, and the first null decides the message. For
      // example, if divider and exit are both absent, id still holds R.id.divider at the break, so
      // divider is the one reported.
      id = R.id.aboutUs;
      TextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.cacheSize;
      TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.cvHeader;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.exit;
      CardView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.ivMineHeader;
      ShapeableImageView ivMineHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHeader == null) {
        break missingId;
      }

      id = R.id.operationGroup;
      CardView operationGroup = ViewBindings.findChildViewById(rootView, id);
      if (operationGroup == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvSuggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPrivate;
      TextView userPrivate = ViewBindings.findChildViewById(rootView, id);
      if (userPrivate == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // children were found.
      return new FragmentMineBinding((ConstraintLayout) rootView, aboutUs, backMenu, cacheSize,
          cvHeader, divider, divider1, exit, ivMineHeader, operationGroup, service, statusBar,
          tvClearCache, tvExit, tvLanguage, tvSuggestion, userName, userPrivate, version);
    }
    // Resolves the numeric ID to its full resource name, in the form package:id/entry, so the
    // message is readable. An ID unknown to these resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
