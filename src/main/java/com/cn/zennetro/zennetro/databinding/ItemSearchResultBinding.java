/*
 * Wraps the search result item layout: inflate builds the tree from its resource and bind checks
 * four required children by id, then holds them with the root. content is not looked up; bind
 * takes the root itself, so rootView and content refer to the same ConstraintLayout.
 * tvRecommendMsg is typed as the app's XiHeiWord view. A missing child makes bind throw with that
 * child's resource name.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.common.views.XiHeiWord;
import com.cn.zennetro.zennetro.R;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView shiYi;

  @NonNull
  public final XiHeiWord tvRecommendMsg;

  @NonNull
  public final TextView word;

  public ItemSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View divider, @NonNull TextView shiYi,
      @NonNull XiHeiWord tvRecommendMsg, @NonNull TextView word) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.shiYi = shiYi;
    this.tvRecommendMsg = tvRecommendMsg;
    this.word = word;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below, and with attachToParent
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // The root is used as content without a lookup, so this cast fails before any child is
      // checked if the layout root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several children are missing the error names the first,
      // e.g. divider before word.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shiYi;
      TextView shiYi = ViewBindings.findChildViewById(rootView, id);
      if (shiYi == null) {
        break missingId;
      }

      id = R.id.tv_recommend_msg;
      // findChildViewById is generic, so the result is cast to XiHeiWord on assignment; a view
      // with this id of another class would throw ClassCastException.
      XiHeiWord tvRecommendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMsg == null) {
        break missingId;
      }

      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      return new ItemSearchResultBinding((ConstraintLayout) rootView, content, divider, shiYi,
          tvRecommendMsg, word);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
