/*
 * Checks generated view-binding classes against their layouts under Robolectric. Each binding is
 * inflated, and each field is compared by identity with findViewById on the binding's root for the
 * same id; an included layout is compared through its own root. A second test binds an empty
 * RelativeLayout to a row binding to pin the NullPointerException message that names the missing
 * id.
 */
package co.callalin.fourpoint0baber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import co.callalin.fourpoint0baber.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * One inflater built on the application context serves every inflation; only the subheader
     * case passes a parent.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /** The view is the one the layout holds under that id. */
    private static void bound(View root, int id, View view) {
        // Compares by identity, so the field must be the very view in the inflated tree; a null
        // field passes only if the layout also lacks the id.
        assertSame(root.findViewById(id), view);
    }

    /**
     * All bindings sit in one test, so the first mismatch stops the rest from being checked.
     */
    @Test
    public void everyBindingInflatesItsLayout() {
        ComFacebookPlacepickerfragmentBinding picker = ComFacebookPlacepickerfragmentBinding.inflate(inflater);
        bound(picker.getRoot(), R.id.com_facebook_picker_activity_circle, picker.comFacebookPickerActivityCircle);
        bound(picker.getRoot(), R.id.com_facebook_picker_list_view, picker.comFacebookPickerListView);

        ComFacebookPlacepickerfragmentListRowBinding row = ComFacebookPlacepickerfragmentListRowBinding.inflate(inflater);
        bound(row.getRoot(), R.id.com_facebook_picker_profile_pic_stub, row.comFacebookPickerProfilePicStub);
        bound(row.getRoot(), R.id.com_facebook_picker_title, row.comFacebookPickerTitle);
        bound(row.getRoot(), R.id.picker_subtitle, row.pickerSubtitle);

        ComFacebookSearchBarLayoutBinding search = ComFacebookSearchBarLayoutBinding.inflate(inflater);
        bound(search.getRoot(), R.id.com_facebook_picker_search_text, search.comFacebookPickerSearchText);

        ComFacebookTooltipBubbleBinding tooltip = ComFacebookTooltipBubbleBinding.inflate(inflater);
        bound(tooltip.getRoot(), R.id.com_facebook_body_frame, tooltip.comFacebookBodyFrame);
        bound(tooltip.getRoot(), R.id.com_facebook_button_xout, tooltip.comFacebookButtonXout);
        bound(tooltip.getRoot(), R.id.com_facebook_tooltip_bubble_view_bottom_pointer, tooltip.comFacebookTooltipBubbleViewBottomPointer);
        bound(tooltip.getRoot(), R.id.com_facebook_tooltip_bubble_view_text_body, tooltip.comFacebookTooltipBubbleViewTextBody);
        bound(tooltip.getRoot(), R.id.com_facebook_tooltip_bubble_view_top_pointer, tooltip.comFacebookTooltipBubbleViewTopPointer);

        ComFacebookUsersettingsfragmentBinding settings = ComFacebookUsersettingsfragmentBinding.inflate(inflater);
        bound(settings.getRoot(), R.id.com_facebook_usersettingsfragment_login_button, settings.comFacebookUsersettingsfragmentLoginButton);
        bound(settings.getRoot(), R.id.com_facebook_usersettingsfragment_logo_image, settings.comFacebookUsersettingsfragmentLogoImage);
        bound(settings.getRoot(), R.id.com_facebook_usersettingsfragment_profile_name, settings.comFacebookUsersettingsfragmentProfileName);

        // Only inflation is checked here; none of this binding's fields are compared.
        ContentNewHomeBinding.inflate(inflater).getRoot();

        CountryStateBinding countryState = CountryStateBinding.inflate(inflater);
        bound(countryState.getRoot(), R.id.country_state_list, countryState.countryStateList);
        // For an included layout the field is itself a binding, so its root is what must sit under
        // the include's id, here header.
        bound(countryState.getRoot(), R.id.header, countryState.header.getRoot());

        CountryStateRowBinding countryRow = CountryStateRowBinding.inflate(inflater);
        bound(countryRow.getRoot(), R.id.list_label, countryRow.listLabel);

        CustomeActionbarBinding actionbar = CustomeActionbarBinding.inflate(inflater);
        bound(actionbar.getRoot(), R.id.header, actionbar.header.getRoot());

        DailyPrizeListItemBinding prize = DailyPrizeListItemBinding.inflate(inflater);
        bound(prize.getRoot(), R.id.img, prize.img);
        bound(prize.getRoot(), R.id.main_layout, prize.mainLayout);
        bound(prize.getRoot(), R.id.txt_nodata, prize.txtNodata);
        bound(prize.getRoot(), R.id.txtView1, prize.txtView1);
        bound(prize.getRoot(), R.id.txtView2, prize.txtView2);
        bound(prize.getRoot(), R.id.txtView3, prize.txtView3);

        // With attachToParent true, the root must be added to the given parent, which the identity
        // check on getParent confirms.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        SubheaderBinding header = SubheaderBinding.inflate(inflater, parent, true);
        assertSame(parent, header.getRoot().getParent());
    }

    @Test
    public void aMissingViewIsNamed() {
        try {
            // A childless RelativeLayout lacks list_label, so bind is expected to throw rather
            // than return a binding with a null field.
            CountryStateRowBinding.bind(new RelativeLayout(RuntimeEnvironment.getApplication()));
            fail("bound a row without its label");
        } catch (NullPointerException expected) {
            // The message gives the id's full resource name as package:type/entry, not its number.
            assertEquals("Missing required view with ID: co.callalin.fourpoint0baber:id/list_label",
                    expected.getMessage());
        }
    }
}
