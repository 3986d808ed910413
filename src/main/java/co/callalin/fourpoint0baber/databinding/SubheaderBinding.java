/*
 * Turns the subheader layout into a binding: inflate reads the layout and passes its root to bind,
 * which rejects null and casts it to LinearLayout, and getRoot returns that same view.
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

/**
 * Binds subheader, the header that country_state and custome_actionbar include under the id
 * header; it exposes only its LinearLayout root.
 */
public final class SubheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubheaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root are not turned into layout params, so the
    // container it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubheaderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null from a Java caller is caught here rather
    // than at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubheaderBinding((LinearLayout) rootView);
  }
}
