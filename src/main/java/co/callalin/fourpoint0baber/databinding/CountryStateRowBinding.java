/*
 * Gives typed access to the country_state_row layout: one label text under a RelativeLayout root.
 * inflate creates a row and passes it to bind, and bind can also be used alone on a recycled row.
 */
package co.callalin.fourpoint0baber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.callalin.fourpoint0baber.R;

public final class CountryStateRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listLabel;

  private CountryStateRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView listLabel) {
    this.rootView = rootView;
    this.listLabel = listLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryStateRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryStateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the row root. With attachToParent true the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.country_state_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryStateRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // There is only one lookup, so a failure here always names list_label.
    missingId: {
      id = R.id.list_label;
      TextView listLabel = rootView.findViewById(id);
      if (listLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a RelativeLayout.
      return new CountryStateRowBinding((RelativeLayout) rootView, listLabel);
    }
    // Example: binding a view from another layout that lacks list_label throws, and the message
    // carries its package:id/list_label name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
