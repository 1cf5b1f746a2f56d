/*
 * Gives the suggestion-feedback screen typed access to its layout, holding the root and ten child
 * views in final fields so callers never look them up again. Both inflate overloads end in bind,
 * which can also take a root that was inflated elsewhere. bind looks up each child id in a fixed
 * order. It either builds the binding or throws an exception that names the first id it could not
 * find, so an instance made by bind never holds a null view.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * 意见反馈
 */
public final class FragmentSuggestionBinding implements ViewBinding {
  /**
   * The same object bind received. getRoot returns it as the top of the inflated tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  /**
   * 控件背景
   */
  @NonNull
  public final CardView chooseBg;

  /**
   * 点击上传截屏图片
   */
  @NonNull
  public final TextView chooseBt;

  /**
   * 提交按钮背景
   */
  @NonNull
  public final CardView commitBg;

  /**
   * 提交按钮
   */
  @NonNull
  public final Button commitBt;

  /**
   * 问题及建议输入框
   */
  @NonNull
  public final EditText etSuggestion;

  @NonNull
  public final ProgressBar progress;

  /**
   * 截屏图片 RecyclerView
   */
  @NonNull
  public final RecyclerView rvScreenShoot;

  @NonNull
  public final View statusBar;

  /**
   * 输入框背景
   */
  @NonNull
  public final CardView suggestionBg;

  /**
   * Stores the views as given without checking them. Only bind guarantees that each one was
   * actually found before this is called.
   */
  public FragmentSuggestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backMenu,
      @NonNull CardView chooseBg, @NonNull TextView chooseBt, @NonNull CardView commitBg,
      @NonNull Button commitBt, @NonNull EditText etSuggestion, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvScreenShoot, @NonNull View statusBar,
      @NonNull CardView suggestionBg) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.chooseBg = chooseBg;
    this.chooseBt = chooseBt;
    this.commitBg = commitBg;
    this.commitBt = commitBt;
    this.etSuggestion = etSuggestion;
    this.progress = progress;
    this.rvScreenShoot = rvScreenShoot;
    this.statusBar = statusBar;
    this.suggestionBg = suggestionBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand afterwards, so bind gets the
    // layout's own root rather than the parent. Passing parent still lets the inflater build
    // layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_suggestion, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if backMenu is found but chooseBg is not, the exception names chooseBg's resource.
    missingId: {
      id = R.id.backMenu;
      // findChildViewById searches rootView's children and their descendants. It returns null when
      // no descendant has the id or when rootView is not a ViewGroup, so with such a root the very
      // first check breaks out.
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.chooseBg;
      CardView chooseBg = ViewBindings.findChildViewById(rootView, id);
      if (chooseBg == null) {
        break missingId;
      }

      id = R.id.chooseBt;
      TextView chooseBt = ViewBindings.findChildViewById(rootView, id);
      if (chooseBt == null) {
        break missingId;
      }

      id = R.id.commitBg;
      CardView commitBg = ViewBindings.findChildViewById(rootView, id);
      if (commitBg == null) {
        break missingId;
      }

      id = R.id.commitBt;
      Button commitBt = ViewBindings.findChildViewById(rootView, id);
      if (commitBt == null) {
        break missingId;
      }

      id = R.id.etSuggestion;
      EditText etSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestion == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_screen_shoot;
      RecyclerView rvScreenShoot = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenShoot == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.suggestionBg;
      CardView suggestionBg = ViewBindings.findChildViewById(rootView, id);
      if (suggestionBg == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after every lookup has succeeded.
      return new FragmentSuggestionBinding((ConstraintLayout) rootView, backMenu, chooseBg, chooseBt,
          commitBg, commitBt, etSuggestion, progress, rvScreenShoot, statusBar, suggestionBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
