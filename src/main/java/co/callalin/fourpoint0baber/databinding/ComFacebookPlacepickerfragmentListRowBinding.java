/*
 * Gives typed access to one row of the com_facebook_placepickerfragment_list_row layout: a view
 * stub, a title text and a subtitle text under a RelativeLayout root. inflate builds a row and
 * hands its root to bind, which looks up the three children in a fixed order. It fails on the
 * first one that is absent and otherwise wraps them with the root. A list adapter can also call
 * bind on a recycled row view without inflating again.
 */
package co.callalin.fourpoint0baber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.callalin.fourpoint0baber.R;

public final class ComFacebookPlacepickerfragmentListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the stub itself, not what it inflates into. A ViewStub removes itself from its parent
   * once inflated, so binding a row whose stub was already inflated fails this lookup and throws.
   */
  @NonNull
  public final ViewStub comFacebookPickerProfilePicStub;

  @NonNull
  public final TextView comFacebookPickerTitle;

  @NonNull
  public final TextView pickerSubtitle;

  private ComFacebookPlacepickerfragmentListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub comFacebookPickerProfilePicStub,
      @NonNull TextView comFacebookPickerTitle, @NonNull TextView pickerSubtitle) {
    this.rootView = rootView;
    this.comFacebookPickerProfilePicStub = comFacebookPickerProfilePicStub;
    this.comFacebookPickerTitle = comFacebookPickerTitle;
    this.pickerSubtitle = pickerSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComFacebookPlacepickerfragmentListRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the row carries no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComFacebookPlacepickerfragmentListRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false so that bind gets the row root and not the
    // parent. attachToParent true then adds the row by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.com_facebook_placepickerfragment_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComFacebookPlacepickerfragmentListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order matters only for the error message: stub, then title, then subtitle, and the first one
    // missing is the one named.
    missingId: {
      id = R.id.com_facebook_picker_profile_pic_stub;
      ViewStub comFacebookPickerProfilePicStub = rootView.findViewById(id);
      if (comFacebookPickerProfilePicStub == null) {
        break missingId;
      }

      id = R.id.com_facebook_picker_title;
      TextView comFacebookPickerTitle = rootView.findViewById(id);
      if (comFacebookPickerTitle == null) {
        break missingId;
      }

      id = R.id.picker_subtitle;
      TextView pickerSubtitle = rootView.findViewById(id);
      if (pickerSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a RelativeLayout, even when all three
      // children were found.
      return new ComFacebookPlacepickerfragmentListRowBinding((RelativeLayout) rootView,
          comFacebookPickerProfilePicStub, comFacebookPickerTitle, pickerSubtitle);
    }
    // Example: a row with stub and title but no subtitle leaves id at R.id.picker_subtitle, and
    // getResourceName turns it into its package:id/picker_subtitle name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
