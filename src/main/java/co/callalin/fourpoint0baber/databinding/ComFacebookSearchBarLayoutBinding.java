/*
 * Gives typed access to the com_facebook_search_bar_layout layout: an EditText for search input
 * inside a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * only the text field and exposes the root twice, once through getRoot and once as a named field.
 */
package co.callalin.fourpoint0baber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.callalin.fourpoint0baber.R;

public final class ComFacebookSearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText comFacebookPickerSearchText;

  /**
   * The same object as rootView under a second name; no lookup is made for it.
   */
  @NonNull
  public final LinearLayout comFacebookSearchBarView;

  private ComFacebookSearchBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText comFacebookPickerSearchText,
      @NonNull LinearLayout comFacebookSearchBarView) {
    this.rootView = rootView;
    this.comFacebookPickerSearchText = comFacebookPickerSearchText;
    this.comFacebookSearchBarView = comFacebookSearchBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComFacebookSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComFacebookSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the LinearLayout itself. When attachToParent
    // is true the parent must be non-null.
    View root = inflater.inflate(R.layout.com_facebook_search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComFacebookSearchBarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only one lookup can fail, so the error path can only ever name
    // com_facebook_picker_search_text.
    missingId: {
      id = R.id.com_facebook_picker_search_text;
      EditText comFacebookPickerSearchText = rootView.findViewById(id);
      if (comFacebookPickerSearchText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // the text field lookup has succeeded.
      LinearLayout comFacebookSearchBarView = (LinearLayout) rootView;

      return new ComFacebookSearchBarLayoutBinding((LinearLayout) rootView,
          comFacebookPickerSearchText, comFacebookSearchBarView);
    }
    // Reached only when the search text field is absent, for example when bind is given a view
    // from another layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
