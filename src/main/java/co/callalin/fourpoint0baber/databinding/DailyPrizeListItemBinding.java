/*
 * Gives typed access to the daily_prize_list_item layout: an image, an inner RelativeLayout, a
 * no-data text and three numbered text views, all under a RelativeLayout root. inflate builds the
 * item and passes its root to bind. bind checks the six children in order and throws on the first
 * that is absent. Otherwise it stores all six with the root in one immutable holder that an
 * adapter can keep per item.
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

public final class DailyPrizeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * A separate RelativeLayout found by ID main_layout, distinct from rootView, which is exposed
   * only through getRoot.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView txtNodata;

  @NonNull
  public final TextView txtView1;

  @NonNull
  public final TextView txtView2;

  @NonNull
  public final TextView txtView3;

  private DailyPrizeListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout mainLayout, @NonNull TextView txtNodata, @NonNull TextView txtView1,
      @NonNull TextView txtView2, @NonNull TextView txtView3) {
    this.rootView = rootView;
    this.img = img;
    this.mainLayout = mainLayout;
    this.txtNodata = txtNodata;
    this.txtView1 = txtView1;
    this.txtView2 = txtView2;
    this.txtView3 = txtView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyPrizeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyPrizeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the value passed to bind is the item root. With attachToParent true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.daily_prize_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyPrizeListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookup order is img, main_layout, txt_nodata, then txtView1, txtView2 and txtView3; the
    // first one missing in that order is the one reported.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // The no-data text is required like the others, so an item layout without it cannot be bound
      // even if it never shows that text.
      id = R.id.txt_nodata;
      TextView txtNodata = rootView.findViewById(id);
      if (txtNodata == null) {
        break missingId;
      }

      id = R.id.txtView1;
      TextView txtView1 = rootView.findViewById(id);
      if (txtView1 == null) {
        break missingId;
      }

      id = R.id.txtView2;
      TextView txtView2 = rootView.findViewById(id);
      if (txtView2 == null) {
        break missingId;
      }

      id = R.id.txtView3;
      TextView txtView3 = rootView.findViewById(id);
      if (txtView3 == null) {
        break missingId;
      }

      // All six children are non-null here; the root cast throws ClassCastException if the item
      // root is not a RelativeLayout.
      return new DailyPrizeListItemBinding((RelativeLayout) rootView, img, mainLayout, txtNodata,
          txtView1, txtView2, txtView3);
    }
    // Example: an item with img, main_layout, txt_nodata and txtView1 but no txtView2 exits with
    // id at R.id.txtView2, and the message ends with the txtView2 entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
