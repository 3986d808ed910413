/*
 * Gives typed access to the content_new_home layout, which exposes no child views here, only its
 * ConstraintLayout root. inflate builds it and bind wraps it.
 */
package co.callalin.fourpoint0baber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.callalin.fourpoint0baber.R;

public final class ContentNewHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentNewHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the ConstraintLayout itself. With attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.content_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewHomeBinding bind(@NonNull View rootView) {
    // No child IDs are looked up, so a null root is the only case this code checks; the message is
    // the bare text rootView rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ContentNewHomeBinding((ConstraintLayout) rootView);
  }
}
