/*
 * Gives typed access to the com_facebook_usersettingsfragment layout: a LoginButton from the
 * imported widget library, a logo image and a profile name text, inside a ScrollView root. inflate
 * builds the tree and passes its root to bind. bind resolves the three children in order, throwing
 * on the first missing one, and wraps them with the root. Every field is final and non-null once
 * construction succeeds.
 */
package co.callalin.fourpoint0baber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.callalin.fourpoint0baber.R;

import com.facebook.widget.LoginButton;

public final class ComFacebookUsersettingsfragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The view under this ID must be an instance of the imported LoginButton class; a plain Button
   * there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LoginButton comFacebookUsersettingsfragmentLoginButton;

  @NonNull
  public final ImageView comFacebookUsersettingsfragmentLogoImage;

  @NonNull
  public final TextView comFacebookUsersettingsfragmentProfileName;

  private ComFacebookUsersettingsfragmentBinding(@NonNull ScrollView rootView,
      @NonNull LoginButton comFacebookUsersettingsfragmentLoginButton,
      @NonNull ImageView comFacebookUsersettingsfragmentLogoImage,
      @NonNull TextView comFacebookUsersettingsfragmentProfileName) {
    this.rootView = rootView;
    this.comFacebookUsersettingsfragmentLoginButton = comFacebookUsersettingsfragmentLoginButton;
    this.comFacebookUsersettingsfragmentLogoImage = comFacebookUsersettingsfragmentLogoImage;
    this.comFacebookUsersettingsfragmentProfileName = comFacebookUsersettingsfragmentProfileName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComFacebookUsersettingsfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the ScrollView root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComFacebookUsersettingsfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the value passed to bind is the ScrollView root rather than the
    // parent. With attachToParent true the parent must be non-null, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.com_facebook_usersettingsfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComFacebookUsersettingsfragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookup order is login button, logo image, profile name, so a layout missing both the
    // logo and the name reports only the logo.
    missingId: {
      id = R.id.com_facebook_usersettingsfragment_login_button;
      LoginButton comFacebookUsersettingsfragmentLoginButton = rootView.findViewById(id);
      if (comFacebookUsersettingsfragmentLoginButton == null) {
        break missingId;
      }

      id = R.id.com_facebook_usersettingsfragment_logo_image;
      ImageView comFacebookUsersettingsfragmentLogoImage = rootView.findViewById(id);
      if (comFacebookUsersettingsfragmentLogoImage == null) {
        break missingId;
      }

      id = R.id.com_facebook_usersettingsfragment_profile_name;
      TextView comFacebookUsersettingsfragmentProfileName = rootView.findViewById(id);
      if (comFacebookUsersettingsfragmentProfileName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView, after all three children have
      // already been found.
      return new ComFacebookUsersettingsfragmentBinding((ScrollView) rootView,
          comFacebookUsersettingsfragmentLoginButton, comFacebookUsersettingsfragmentLogoImage,
          comFacebookUsersettingsfragmentProfileName);
    }
    // Example: a tree without the profile name text leaves id at
    // R.id.com_facebook_usersettingsfragment_profile_name, and that entry name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
