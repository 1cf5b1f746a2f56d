/*
 * Gives typed access to the views of the fragment_set_account layout: a back control, an account
 * text field on a card, a confirm button on a second card, a title and a status bar view. inflate
 * loads the layout and passes its root to bind. bind looks up each of the seven children by id in
 * turn and stops at the first one missing, turning its id into a resource name for the exception
 * message. A returned instance therefore holds non-null references from one layout root.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

public final class FragmentSetAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView accountBg;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final Button btSure;

  /**
   * Typed as TextView, so callers reach only TextView methods; a layout view of any TextView
   * subclass, EditText included, still binds.
   */
  @NonNull
  public final TextView etAccount;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CardView sureBg;

  @NonNull
  public final TextView title;

  public FragmentSetAccountBinding(@NonNull ConstraintLayout rootView, @NonNull CardView accountBg,
      @NonNull ImageView backMenu, @NonNull Button btSure, @NonNull TextView etAccount,
      @NonNull View statusBar, @NonNull CardView sureBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.backMenu = backMenu;
    this.btSure = btSure;
    this.etAccount = etAccount;
    this.statusBar = statusBar;
    this.sureBg = sureBg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachment is done separately below so the
    // returned root is the layout itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_set_account, parent, false);
    // A null parent with attachToParent set to true would fail here, so callers that attach must
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing id.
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

      id = R.id.etAccount;
      TextView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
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

      // Arguments are passed by position, and several share the types CardView and TextView, so
      // reordering constructor parameters would compile yet wire fields to the wrong views.
      return new FragmentSetAccountBinding((ConstraintLayout) rootView, accountBg, backMenu, btSure,
          etAccount, statusBar, sureBg, title);
    }
    // Reached only through a break, so id always names a view that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
