/*
 * Gives typed access to the custome_actionbar layout, a LinearLayout root whose only bound child
 * is the included header. bind looks up the header by ID and converts it to a SubheaderBinding.
 */
package co.callalin.fourpoint0baber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.callalin.fourpoint0baber.R;

public final class CustomeActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding created by SubheaderBinding.bind from the view with ID header.
   */
  @NonNull
  public final SubheaderBinding header;

  private CustomeActionbarBinding(@NonNull LinearLayout rootView, @NonNull SubheaderBinding header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomeActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomeActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the LinearLayout root. With attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.custome_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomeActionbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The header is the only ID looked up, so the error path can only name header.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header view is found here, but whatever SubheaderBinding.bind requires inside it is
      // checked there, and any exception it throws propagates.
      SubheaderBinding bindingHeader = SubheaderBinding.bind(header);

      return new CustomeActionbarBinding((LinearLayout) rootView, bindingHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
