/*
 * Binds the fragment_detail layout to typed references for its back, change, language and
 * other-language images, the search card and its text, the web container frame, a progress bar, a
 * RecyclerView and a status bar view. Callers obtain an instance through inflate, which creates
 * the view tree, or through bind, which accepts one that already exists. bind checks ten child IDs
 * one after another and throws on the first one missing, so each public field is non-null once
 * construction succeeds.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

/**
 * Every public field refers to a view inside rootView and stays fixed for the life of the binding.
 */
public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final ImageView change;

  @NonNull
  public final ImageView chinese;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final FrameLayout detailWebContainer;

  @NonNull
  public final TextView etSearchContent;

  @NonNull
  public final ImageView otherLanguage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final View statusBar;

  /**
   * The parameter order must match the argument order used in bind; swapping two views of the same
   * type, such as the ImageViews, would compile but wire the wrong widgets.
   */
  public FragmentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backMenu,
      @NonNull ImageView change, @NonNull ImageView chinese, @NonNull CardView cvSearch,
      @NonNull FrameLayout detailWebContainer, @NonNull TextView etSearchContent,
      @NonNull ImageView otherLanguage, @NonNull ProgressBar progressBar, @NonNull RecyclerView rc,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.change = change;
    this.chinese = chinese;
    this.cvSearch = cvSearch;
    this.detailWebContainer = detailWebContainer;
    this.etSearchContent = etSearchContent;
    this.otherLanguage = otherLanguage;
    this.progressBar = progressBar;
    this.rc = rc;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, leaving the caller to add getRoot to
   * a container.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but attach set to false lets the layout params come from the parent
   * while the addView call below controls attachment.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing the exception names the
    // earliest in this sequence, starting with backMenu.
    missingId: {
      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.change;
      ImageView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.chinese;
      ImageView chinese = ViewBindings.findChildViewById(rootView, id);
      if (chinese == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      // detailWebContainer is looked up as a FrameLayout; findChildViewById returns it under that
      // type, so the layout view must be a FrameLayout or a subclass.
      id = R.id.detailWebContainer;
      FrameLayout detailWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailWebContainer == null) {
        break missingId;
      }

      id = R.id.etSearchContent;
      TextView etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.otherLanguage;
      ImageView otherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (otherLanguage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentDetailBinding((ConstraintLayout) rootView, backMenu, change, chinese,
          cvSearch, detailWebContainer, etSearchContent, otherLanguage, progressBar, rc, statusBar);
    }
    // id still holds the lookup that broke out, e.g. a missing rc list gives the rc entry's full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
