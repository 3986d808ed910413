/*
 * Gives typed access to the com_facebook_placepickerfragment layout: a progress bar and a list
 * view under a RelativeLayout root. Either inflate method builds the view tree and passes its root
 * to bind. Callers with an existing tree can call bind directly. bind finds both children by ID
 * and stores them with the root in an immutable holder, so getRoot returns the same root that was
 * bound.
 */
package co.callalin.fourpoint0baber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.callalin.fourpoint0baber.R;

public final class ComFacebookPlacepickerfragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar comFacebookPickerActivityCircle;

  @NonNull
  public final ListView comFacebookPickerListView;

  private ComFacebookPlacepickerfragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar comFacebookPickerActivityCircle,
      @NonNull ListView comFacebookPickerListView) {
    this.rootView = rootView;
    this.comFacebookPickerActivityCircle = comFacebookPickerActivityCircle;
    this.comFacebookPickerListView = comFacebookPickerListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComFacebookPlacepickerfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComFacebookPlacepickerfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because inflating with attach
    // true would return the parent rather than the layout's own root, and bind needs that root.
    // The parent still supplies layout params. With attachToParent true the parent must be
    // non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.com_facebook_placepickerfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComFacebookPlacepickerfragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only a run in which every lookup succeeds reaches the return; each failed lookup jumps past
    // it with id still set to the ID that failed.
    missingId: {
      id = R.id.com_facebook_picker_activity_circle;
      ProgressBar comFacebookPickerActivityCircle = rootView.findViewById(id);
      if (comFacebookPickerActivityCircle == null) {
        break missingId;
      }

      id = R.id.com_facebook_picker_list_view;
      ListView comFacebookPickerListView = rootView.findViewById(id);
      if (comFacebookPickerListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a RelativeLayout, so bind fits
      // only a tree whose root has that type.
      return new ComFacebookPlacepickerfragmentBinding((RelativeLayout) rootView,
          comFacebookPickerActivityCircle, comFacebookPickerListView);
    }
    // Example: if the list view exists but the progress bar does not, id still holds
    // R.id.com_facebook_picker_activity_circle when the block exits, and the message ends with its
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
