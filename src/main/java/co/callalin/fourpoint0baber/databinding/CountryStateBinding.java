/*
 * Gives typed access to the country_state layout: a list view and an included header under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind finds the list and
 * the header view by ID. It then hands the header view to SubheaderBinding.bind, so the result
 * holds a nested binding for the header rather than a raw view.
 */
package co.callalin.fourpoint0baber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.callalin.fourpoint0baber.R;

public final class CountryStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryStateList;

  /**
   * A nested binding built from the view with ID header, so access goes through SubheaderBinding's
   * own fields.
   */
  @NonNull
  public final SubheaderBinding header;

  private CountryStateBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryStateList, @NonNull SubheaderBinding header) {
    this.rootView = rootView;
    this.countryStateList = countryStateList;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the LinearLayout as the value given to bind.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.country_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryStateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The list is checked first, then the header, so the first ID missing in that order is the one
    // named.
    missingId: {
      id = R.id.country_state_list;
      ListView countryStateList = rootView.findViewById(id);
      if (countryStateList == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View, because only SubheaderBinding.bind, called next, knows what
      // this view must contain.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Any exception thrown inside SubheaderBinding.bind passes through unchanged; the missingId
      // path here covers only the two lookups in this method.
      SubheaderBinding bindingHeader = SubheaderBinding.bind(header);

      return new CountryStateBinding((LinearLayout) rootView, countryStateList, bindingHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
