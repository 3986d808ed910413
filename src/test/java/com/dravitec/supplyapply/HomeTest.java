/*
 * Robolectric tests that open the Home activity on one product and check its detail screen: the
 * fields shown, the error text, the full-size image view, the wishlist heart, the guest prompts,
 * the quantity buttons, option picking and adding to the cart. Each test starts through product(),
 * which calls signIn as a customer or a guest and then builds Home with the category extras. It
 * returns only once both the product answer and the cart count have shown. The other helpers read
 * a view's text, click a view, or tell which heart icon is drawn. The expected values depend on
 * what the backend answers for the ids 42, 43, 44 and 999.
 */
package com.dravitec.supplyapply;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitec.supplyapply.stuff.image_stuff.Customviewpager;
import com.dravitec.supplyapply.stuff.image_stuff.ImageFullView;
import com.dravitec.supplyapply.ui.product.ProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static backend.TestBackend.signIn;
import static backend.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Home showing the product, once its answer and the cart count have arrived. */
    private static Home product(String id, boolean customer) throws Exception {
        signIn(customer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home.class)
                .putExtra("finalcatid", id).putExtra("finalcatname", "Gloves");
        // setup() takes the activity through create, start and resume, so its first requests are
        // already under way when it returns.
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        // The product answer and the cart count arrive separately. Waiting on the product alone
        // would let a test read the count before it is set.
        waitFor(() -> home.findViewById(R.id.productdetailloading).getVisibility() == View.GONE
                && text(home, R.id.cart_count).startsWith("Cart: "));
        return home;
    }

    private static String text(Home home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void click(Home home, int id) {
        home.findViewById(id).performClick();
    }

    private static int heart(Home home) {
        // getCreatedFromResId gives the drawable resource the background was inflated from.
        // Comparing it with the R.drawable ids tells the empty heart from the filled one.
        return shadowOf(home.findViewById(R.id.pdesc_wishlist).getBackground()).getCreatedFromResId();
    }

    private static String guestMessage(Dialog popup) {
        // The message is read only after the dialog is proven to be showing. android.R.id.message
        // is the framework's message view inside an alert-style dialog.
        assertTrue(popup.isShowing());
        return ((TextView) popup.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheProduct() throws Exception {
        Home home = product("42", true);

        assertEquals("Gloves", home.getTitle().toString());
        assertEquals("Nitrile Gloves", text(home, R.id.pdesc_title));
        assertEquals("Product Code NG-100\nBin No : A-12", text(home, R.id.pdesc_model));
        assertEquals("CDN 48.00", text(home, R.id.pdesc_pricepc));
        assertEquals("CDN 54.00", text(home, R.id.pdesc_pricecase));
        // The case price must have the strike-through paint flag set; the bitwise AND is non-zero
        // only when that flag is present.
        assertTrue((((TextView) home.findViewById(R.id.pdesc_pricecase)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("In Stock", text(home, R.id.pdesc_stock));
        assertEquals(R.drawable.ic_wishlist_empty, heart(home));
        assertEquals(2, ((Customviewpager) home.findViewById(R.id.pdesc_images)).getAdapter().getCount());
        assertEquals("Color", text(home, R.id.pdesc_color_title));
        assertEquals("Size", text(home, R.id.pdesc_size_title));
        assertEquals("Extras", text(home, R.id.pdesc_checkbox_title));
        assertEquals(3, ((Spinner) home.findViewById(R.id.unit_spinner)).getAdapter().getCount());
        assertEquals(2, ((Spinner) home.findViewById(R.id.case_spinner)).getAdapter().getCount());
        assertEquals("10 or more CDN 45.00\n\n50 or more CDN 42.00\n\n", text(home, R.id.pdesc_discount));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.similiar_recycler)).getAdapter().getItemCount());
        assertEquals("Powder-free nitrile gloves for food service.", text(home, R.id.pdesc_uselist).trim());
        assertTrue(text(home, R.id.pdesc_specification).contains("Type: Nitrile"));

        // The detail title toggles the use list: the first click hides it and the second shows it
        // again. The spec title works the same way for the specification.
        click(home, R.id.pdesc_detailTitle);
        assertEquals(View.GONE, home.findViewById(R.id.pdesc_uselist).getVisibility());
        click(home, R.id.pdesc_detailTitle);
        assertEquals(View.VISIBLE, home.findViewById(R.id.pdesc_uselist).getVisibility());
        click(home, R.id.pdesc_specTitle);
        assertEquals(View.GONE, home.findViewById(R.id.pdesc_specification).getVisibility());
    }

    @Test
    public void anErrorAnswerShowsItsMessage() throws Exception {
        // For id 999 the answer is an error, and its message is expected in txt_pderror.
        Home home = product("999", true);

        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_pderror).getVisibility());
        assertEquals("Product not found", text(home, R.id.txt_pderror));
    }

    @Test
    public void tappingTheImagesOpensThemFullSize() throws Exception {
        Home home = product("42", true);
        // Clicking the pager starts ImageFullView. getNextStartedActivity reads the intent without
        // running that activity, so the test builds it from the same intent.
        click(home, R.id.pdesc_images);

        Intent full = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageFullView.class.getName(), full.getComponent().getClassName());
        List<String> images = full.getStringArrayListExtra("imagelist");
        assertEquals(2, images.size());
        assertTrue(images.get(1).endsWith("/images/ng-100-2-large.png"));
        ImageFullView view = Robolectric.buildActivity(ImageFullView.class, full).setup().get();
        assertEquals("Nitrile Gloves", ((TextView) view.findViewById(R.id.full_title)).getText().toString());
        assertEquals("NG-100", ((TextView) view.findViewById(R.id.full_model)).getText().toString());
    }

    @Test
    public void theHeartAddsToTheWishlist() throws Exception {
        Home home = product("43", true);
        click(home, R.id.pdesc_wishlist);
        // The wishlist request answers asynchronously, so the test waits for the icon to change
        // before reading the toast.
        waitFor(() -> heart(home) == R.drawable.ic_added_wishlist);

        assertEquals("Success: You have added Paper Towels to your wishlist!", ShadowToast.getTextOfLatestToast());
        // A fresh Home on the same product still shows the filled heart. This proves the backend,
        // not only the old view, holds the wishlist entry.
        assertEquals(R.drawable.ic_added_wishlist, heart(product("43", true)));
    }

    @Test
    public void aGuestIsAskedToSignIn() throws Exception {
        Home home = product("43", false);
        // A guest sees a cart count of 0.
        assertEquals("Cart: 0", text(home, R.id.cart_count));

        click(home, R.id.pdesc_wishlist);
        Dialog wishlistPopup = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.guest_message), guestMessage(wishlistPopup));
        // The first dialog is dismissed before add-to-cart is clicked. assertNotSame then proves
        // that a new guest dialog opened, rather than the old one being read again.
        wishlistPopup.dismiss();
        click(home, R.id.pdesc_addtocart);
        assertNotSame(wishlistPopup, ShadowDialog.getLatestDialog());
        assertEquals(home.getString(R.string.guest_message), guestMessage(ShadowDialog.getLatestDialog()));
        // The heart stays empty, so the guest's click added nothing.
        assertEquals(R.drawable.ic_wishlist_empty, heart(home));
    }

    @Test
    public void addsThePickedOptionsToTheCart() throws Exception {
        Home home = product("42", true);
        // The backend keeps each cart across requests, so the count is read first and later checks
        // add to it rather than expecting a fixed number.
        int before = Integer.parseInt(text(home, R.id.cart_count).substring("Cart: ".length()));
        // Quantity stops at 1. Starting at 1, the decrease leaves 1; three increases give 4; one
        // decrease gives 3.
        click(home, R.id.pdesc_decrease);
        assertEquals("1", text(home, R.id.pdesc_qtyupdate));
        click(home, R.id.pdesc_increase);
        click(home, R.id.pdesc_increase);
        click(home, R.id.pdesc_increase);
        click(home, R.id.pdesc_decrease);
        assertEquals("3", text(home, R.id.pdesc_qtyupdate));

        // No size has been picked yet, so adding is refused with a prompt and the count does not
        // change.
        click(home, R.id.pdesc_addtocart);
        assertEquals("Please select product options to add into cart.", ShadowToast.getTextOfLatestToast());

        RecyclerView sizes = home.findViewById(R.id.pdesc_size_recycler);
        // The size rows are laid out only after the adapter fills, so the test waits for both rows
        // before clicking the second.
        waitFor(() -> sizes.getChildCount() == 2);
        sizes.getChildAt(1).performClick();
        click(home, R.id.pdesc_addtocart);
        // The count rises by 3, the quantity set above, over the value read before.
        waitFor(() -> text(home, R.id.cart_count).equals("Cart: " + (before + 3)));
        assertEquals("Success: You have added Nitrile Gloves to your shopping cart!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePickedUnitAndCaseAreRecordedAgainstTheirOptions() throws Exception {
        Home home = product("42", true);
        RecyclerView sizes = home.findViewById(R.id.pdesc_size_recycler);
        waitFor(() -> sizes.getChildCount() == 2);
        sizes.getChildAt(0).performClick();
        ((Spinner) home.findViewById(R.id.unit_spinner)).setSelection(2);
        // The looper is idled after each selection so the spinner's posted selection callback runs
        // before the add-cart parameters are read.
        shadowOf(getMainLooper()).idle();
        ((Spinner) home.findViewById(R.id.case_spinner)).setSelection(1);
        shadowOf(getMainLooper()).idle();

        // getAddcartparams maps keys of the form option[option id] to the picked value id, one key
        // for the size and one each for unit and case.
        Map<String, String> params = ((ProductFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.home_container)).getAddcartparams();
        assertEquals("3011", params.get("option[301]"));
        assertEquals("3042", params.get("option[304]"));
        assertEquals("3051", params.get("option[305]"));
    }

    @Test
    public void anOutOfStockProductIsNotAdded() throws Exception {
        Home home = product("44", true);
        click(home, R.id.pdesc_addtocart);

        assertEquals("Out of Stock!, Product is not available.", ShadowToast.getTextOfLatestToast());
        // Exactly one toast was shown, so no second message, such as a success toast, followed the
        // out-of-stock refusal.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aProductWithoutOptionsIsAddedAsItIs() throws Exception {
        Home home = product("43", true);
        int before = Integer.parseInt(text(home, R.id.cart_count).substring("Cart: ".length()));
        click(home, R.id.pdesc_addtocart);
        // Product 43 is added at its starting quantity without picking options, so the count rises
        // by 1.
        waitFor(() -> text(home, R.id.cart_count).equals("Cart: " + (before + 1)));

        assertEquals("Success: You have added Paper Towels to your shopping cart!", ShadowToast.getTextOfLatestToast());
    }
}
