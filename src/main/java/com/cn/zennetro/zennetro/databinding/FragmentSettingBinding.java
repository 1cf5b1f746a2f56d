/*
 * Gives typed access to the many views of the fragment_setting layout, including a back control, a
 * header image with its card and change label, cards with title and value labels for user name,
 * phone, email and password, a divider, a status bar view and a zhuXiao label. The inflate methods
 * load the layout and hand its root to bind, which resolves all twenty-one children one after
 * another. If any id is absent, bind stops there and throws with that id's resource name, so a
 * returned instance has every field set from one layout root. getRoot exposes the ConstraintLayout
 * root for a fragment to return.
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

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final TextView changeHeader;

  @NonNull
  public final CardView cvHeader;

  /**
   * Declared as a plain View, so the divider can be any widget type in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CardView emailCard;

  @NonNull
  public final TextView emailTitle;

  /**
   * Filled from the view with id ivMineHeader, not mineHeader, so a search for this field's name
   * in the layout finds nothing.
   */
  @NonNull
  public final ShapeableImageView mineHeader;

  @NonNull
  public final CardView passwordCard;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final CardView phoneCard;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPhone;

  /**
   * tvPhone, tvPhone1 and tvPhone2 are three separate TextViews with their own ids, each looked up
   * and checked independently in bind.
   */
  @NonNull
  public final TextView tvPhone1;

  @NonNull
  public final TextView tvPhone2;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final CardView userNameCard;

  @NonNull
  public final TextView userNameTitle;

  @NonNull
  public final TextView zhuXiao;

  /**
   * Of the twenty-two parameters, most are TextView or CardView, so bind's positional call only
   * stays correct while this parameter order matches the argument order there; a swap compiles
   * silently.
   */
  public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backMenu,
      @NonNull TextView changeHeader, @NonNull CardView cvHeader, @NonNull View divider,
      @NonNull CardView emailCard, @NonNull TextView emailTitle,
      @NonNull ShapeableImageView mineHeader, @NonNull CardView passwordCard,
      @NonNull TextView passwordTitle, @NonNull CardView phoneCard, @NonNull TextView phoneTitle,
      @NonNull View statusBar, @NonNull TextView tvEmail, @NonNull TextView tvPassword,
      @NonNull TextView tvPhone, @NonNull TextView tvPhone1, @NonNull TextView tvPhone2,
      @NonNull TextView tvUserName, @NonNull CardView userNameCard,
      @NonNull TextView userNameTitle, @NonNull TextView zhuXiao) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.changeHeader = changeHeader;
    this.cvHeader = cvHeader;
    this.divider = divider;
    this.emailCard = emailCard;
    this.emailTitle = emailTitle;
    this.mineHeader = mineHeader;
    this.passwordCard = passwordCard;
    this.passwordTitle = passwordTitle;
    this.phoneCard = phoneCard;
    this.phoneTitle = phoneTitle;
    this.statusBar = statusBar;
    this.tvEmail = tvEmail;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvPhone1 = tvPhone1;
    this.tvPhone2 = tvPhone2;
    this.tvUserName = tvUserName;
    this.userNameCard = userNameCard;
    this.userNameTitle = userNameTitle;
    this.zhuXiao = zhuXiao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachment separate from inflation so the root returned here is the layout's own root,
    // which bind requires.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // parent is used here only, so a null parent must come with attachToParent set to false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Each step stores its id before the search, so a break carries the failing id out of the
    // block to the error path below.
    missingId: {
      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.changeHeader;
      TextView changeHeader = ViewBindings.findChildViewById(rootView, id);
      if (changeHeader == null) {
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

      id = R.id.emailCard;
      CardView emailCard = ViewBindings.findChildViewById(rootView, id);
      if (emailCard == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      // The id is ivMineHeader and the target type ShapeableImageView; a view with that id of any
      // other type makes this assignment throw ClassCastException instead of taking the null
      // branch.
      id = R.id.ivMineHeader;
      ShapeableImageView mineHeader = ViewBindings.findChildViewById(rootView, id);
      if (mineHeader == null) {
        break missingId;
      }

      id = R.id.passwordCard;
      CardView passwordCard = ViewBindings.findChildViewById(rootView, id);
      if (passwordCard == null) {
        break missingId;
      }

      id = R.id.passwordTitle;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.phoneCard;
      CardView phoneCard = ViewBindings.findChildViewById(rootView, id);
      if (phoneCard == null) {
        break missingId;
      }

      id = R.id.phoneTitle;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // With many lookups in sequence, only the first missing id is reported; if tvEmail and
      // tvPhone were both absent, the message would name tvEmail alone.
      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhone1;
      TextView tvPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone1 == null) {
        break missingId;
      }

      id = R.id.tvPhone2;
      TextView tvPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone2 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.userNameCard;
      CardView userNameCard = ViewBindings.findChildViewById(rootView, id);
      if (userNameCard == null) {
        break missingId;
      }

      id = R.id.userNameTitle;
      TextView userNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (userNameTitle == null) {
        break missingId;
      }

      id = R.id.zhuXiao;
      TextView zhuXiao = ViewBindings.findChildViewById(rootView, id);
      if (zhuXiao == null) {
        break missingId;
      }

      // Runs only after all twenty-one lookups succeed; a root that is not a ConstraintLayout then
      // fails with ClassCastException, not the missing-view message.
      return new FragmentSettingBinding((ConstraintLayout) rootView, backMenu, changeHeader,
          cvHeader, divider, emailCard, emailTitle, mineHeader, passwordCard, passwordTitle,
          phoneCard, phoneTitle, statusBar, tvEmail, tvPassword, tvPhone, tvPhone1, tvPhone2,
          tvUserName, userNameCard, userNameTitle, zhuXiao);
    }
    // For example, with zhuXiao missing, id holds R.id.zhuXiao and the message becomes "Missing
    // required view with ID: " plus a name of the form package:id/zhuXiao.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
