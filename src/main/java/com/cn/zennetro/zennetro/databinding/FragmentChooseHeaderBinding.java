/*
 * Exposes the root ConstraintLayout and thirteen child views of the fragment_choose_header layout
 * as typed final fields, among them a RecyclerView and a Material ShapeableImageView. An inflate
 * overload builds the tree and passes it to bind, or bind is called on an existing tree. bind
 * finds each child by id in a set order, stops at the first one missing and throws with its
 * resource name. Otherwise it hands all views to the constructor, which only stores them.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentChooseHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final View femaleView;

  @NonNull
  public final RecyclerView headersRC;

  @NonNull
  public final ShapeableImageView ivMineHeader;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final View maleView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  @NonNull
  public final CardView tab;

  /**
   * Declared as a Button despite the tv prefix, and backed by the snake-case id tv_choose_sure
   * rather than a camel-case one.
   */
  @NonNull
  public final Button tvChooseSure;

  /**
   * Backed by the id v_divider; the field name and the id differ in form, so a rename must be
   * applied to both.
   */
  @NonNull
  public final View vDivider;

  /**
   * Stores the thirteen views plus root without any lookup or null check; bind is the path that
   * ensures each came from fragment_choose_header.
   */
  public FragmentChooseHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backMenu, @NonNull CardView cvHeader, @NonNull ImageView femaleIcon,
      @NonNull View femaleView, @NonNull RecyclerView headersRC,
      @NonNull ShapeableImageView ivMineHeader, @NonNull ImageView maleIcon,
      @NonNull View maleView, @NonNull View statusBar, @NonNull CardView sureBg,
      @NonNull CardView tab, @NonNull Button tvChooseSure, @NonNull View vDivider) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.cvHeader = cvHeader;
    this.femaleIcon = femaleIcon;
    this.femaleView = femaleView;
    this.headersRC = headersRC;
    this.ivMineHeader = ivMineHeader;
    this.maleIcon = maleIcon;
    this.maleView = maleView;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
    this.tab = tab;
    this.tvChooseSure = tvChooseSure;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, shapes the root's layout params; attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static FragmentChooseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind then casts to
    // ConstraintLayout; with attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_choose_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseHeaderBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the error below.
    int id;
    // Each lookup breaks out on null with id left at the failed lookup. For example, if backMenu
    // through headersRC are found but ivMineHeader is not, id is R.id.ivMineHeader and the seven
    // lookups after it never run.
    missingId: {
      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.cvHeader;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.femaleIcon;
      ImageView femaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.femaleView;
      View femaleView = ViewBindings.findChildViewById(rootView, id);
      if (femaleView == null) {
        break missingId;
      }

      id = R.id.headersRC;
      RecyclerView headersRC = ViewBindings.findChildViewById(rootView, id);
      if (headersRC == null) {
        break missingId;
      }

      id = R.id.ivMineHeader;
      ShapeableImageView ivMineHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHeader == null) {
        break missingId;
      }

      id = R.id.maleIcon;
      ImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.maleView;
      View maleView = ViewBindings.findChildViewById(rootView, id);
      if (maleView == null) {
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

      id = R.id.tab;
      CardView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // This id is snake case while the field is camel case; both must be kept in step when either
      // changes.
      id = R.id.tv_choose_sure;
      Button tvChooseSure = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSure == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views; the cast requires the root of
      // fragment_choose_header to be a ConstraintLayout.
      return new FragmentChooseHeaderBinding((ConstraintLayout) rootView, backMenu, cvHeader,
          femaleIcon, femaleView, headersRC, ivMineHeader, maleIcon, maleView, statusBar, sureBg,
          tab, tvChooseSure, vDivider);
    }
    // Builds the message from the full resource name of the id that failed, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
