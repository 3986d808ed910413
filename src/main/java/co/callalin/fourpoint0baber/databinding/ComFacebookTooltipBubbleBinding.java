/*
 * Gives typed access to the com_facebook_tooltip_bubble layout: a body frame, a close image, a
 * text body and two pointer images, all under a RelativeLayout root. inflate builds the tree and
 * passes its root to bind. bind checks the five children in a fixed order and stops at the first
 * that is absent. When all five are found it stores them with the root in a holder whose fields
 * never change. Which pointer is shown or hidden is not decided here; both are always bound.
 */
package co.callalin.fourpoint0baber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.callalin.fourpoint0baber.R;

public final class ComFacebookTooltipBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed RelativeLayout, so the view found under this ID must be a RelativeLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout comFacebookBodyFrame;

  @NonNull
  public final ImageView comFacebookButtonXout;

  @NonNull
  public final ImageView comFacebookTooltipBubbleViewBottomPointer;

  @NonNull
  public final TextView comFacebookTooltipBubbleViewTextBody;

  @NonNull
  public final ImageView comFacebookTooltipBubbleViewTopPointer;

  private ComFacebookTooltipBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout comFacebookBodyFrame, @NonNull ImageView comFacebookButtonXout,
      @NonNull ImageView comFacebookTooltipBubbleViewBottomPointer,
      @NonNull TextView comFacebookTooltipBubbleViewTextBody,
      @NonNull ImageView comFacebookTooltipBubbleViewTopPointer) {
    this.rootView = rootView;
    this.comFacebookBodyFrame = comFacebookBodyFrame;
    this.comFacebookButtonXout = comFacebookButtonXout;
    this.comFacebookTooltipBubbleViewBottomPointer = comFacebookTooltipBubbleViewBottomPointer;
    this.comFacebookTooltipBubbleViewTextBody = comFacebookTooltipBubbleViewTextBody;
    this.comFacebookTooltipBubbleViewTopPointer = comFacebookTooltipBubbleViewTopPointer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComFacebookTooltipBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the bubble root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComFacebookTooltipBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the bubble root, which bind and the
    // RelativeLayout cast need. With attachToParent true the root is then added by hand, so parent
    // must not be null.
    View root = inflater.inflate(R.layout.com_facebook_tooltip_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComFacebookTooltipBubbleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups go body frame, close image, bottom pointer, text body, top pointer. id is reassigned
    // before each one, so on exit it names exactly the lookup that failed.
    missingId: {
      id = R.id.com_facebook_body_frame;
      RelativeLayout comFacebookBodyFrame = rootView.findViewById(id);
      if (comFacebookBodyFrame == null) {
        break missingId;
      }

      id = R.id.com_facebook_button_xout;
      ImageView comFacebookButtonXout = rootView.findViewById(id);
      if (comFacebookButtonXout == null) {
        break missingId;
      }

      // Both pointer images are required: a tree that has only one of them fails bind even if
      // every other view is present.
      id = R.id.com_facebook_tooltip_bubble_view_bottom_pointer;
      ImageView comFacebookTooltipBubbleViewBottomPointer = rootView.findViewById(id);
      if (comFacebookTooltipBubbleViewBottomPointer == null) {
        break missingId;
      }

      id = R.id.com_facebook_tooltip_bubble_view_text_body;
      TextView comFacebookTooltipBubbleViewTextBody = rootView.findViewById(id);
      if (comFacebookTooltipBubbleViewTextBody == null) {
        break missingId;
      }

      id = R.id.com_facebook_tooltip_bubble_view_top_pointer;
      ImageView comFacebookTooltipBubbleViewTopPointer = rootView.findViewById(id);
      if (comFacebookTooltipBubbleViewTopPointer == null) {
        break missingId;
      }

      // All five children are non-null here, and the root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ComFacebookTooltipBubbleBinding((RelativeLayout) rootView,
          comFacebookBodyFrame, comFacebookButtonXout, comFacebookTooltipBubbleViewBottomPointer,
          comFacebookTooltipBubbleViewTextBody, comFacebookTooltipBubbleViewTopPointer);
    }
    // Example: with body frame and close image present but no bottom pointer, the block exits
    // after the third lookup, so the message names com_facebook_tooltip_bubble_view_bottom_pointer
    // and not the top pointer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
