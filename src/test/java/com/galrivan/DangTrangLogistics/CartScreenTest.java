/*
 * End-to-end checks of the cart screen. A test may edit the server's JSON cart before launch to
 * set up its case. It then drives the views and asserts on the screen, and also on the server's
 * cart and request count wherever a request changes data. serverShops and serverProduct reach into
 * that JSON; delete opens the first product's delete dialog and returns one of its buttons.
 */
package com.galrivan.DangTrangLogistics;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivan.DangTrangLogistics.common.PrefManager;
import com.galrivan.DangTrangLogistics.controller.cart.ProductAdapter;
import com.galrivan.DangTrangLogistics.databinding.CartItemBinding;
import com.galrivan.DangTrangLogistics.databinding.ProductItemBinding;
import com.galrivan.DangTrangLogistics.view.observableWebView.ObservableWebView;
import com.galrivan.DangTrangLogistics.view.observableWebView.OnScrollChangedCallback;
import com.google.gson.JsonArray;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CartScreenTest extends AppTest {
    private JsonArray serverShops() {
        // server.cart is the JSON the server answers from, so edits made here change its next
        // response.
        return server.cart.getAsJsonArray("ListProduct");
    }

    private JsonArray serverProduct(int shop) {
        return serverShops().get(shop).getAsJsonObject().getAsJsonArray("ListProduct");
    }

    private View button(int which) {
        return dialog().getButton(which);
    }

    private View delete(int which) {
        // Always targets the first product of the first shop; button relies on dialog() idling
        // until the confirm dialog exists.
        product(0, 0).close.btnClose.performClick();
        return button(which);
    }

    @Test
    public void cartShowsEachShopWithItsProducts() throws Exception {
        // Sets type 1 on the second shop's first product before launch; the last assertion then
        // expects no product row in that shop.
        serverProduct(1).get(0).getAsJsonObject().addProperty("type", 1);
        launch();
        // The cart file's two shops give two rows; the first shop shows its From warehouse, a
        // visible and checked packing option, and its two products in order.
        assertEquals(2, main.recyclerView.getChildCount());
        CartItemBinding shop = shop(0);
        assertEquals("Yiwu Toys Store", shop.name.getText());
        assertEquals("From: Guangzhou", ((TextView) shop.wareHouse.getChildAt(0)).getText());
        assertEquals(View.VISIBLE, shop.checkPackage.getVisibility());
        assertTrue(shop.cbPackage.isChecked());
        assertEquals(View.GONE, shop(1).checkPackage.getVisibility());
        assertEquals("Wooden train set", product(0, 0).name.getText());
        assertEquals("1", product(0, 0).quantity.getText());
        assertEquals(0f, product(0, 0).ivArrowPre.getRotation(), 0);
        assertEquals(180f, product(0, 1).ivArrowPre.getRotation(), 0);
        assertNull(product(1, 0));
    }

    @Test
    public void failedLoadShowsReloadWhichLoadsAgain() throws Exception {
        // Stopping the server first makes the load fail, so launch ends with the reload button
        // shown instead of the list.
        server.stop();
        launch();
        assertEquals(View.VISIBLE, main.btnReload.getVisibility());
        // A fresh server has a new URL, so it is stored again before reload; HttpRequest reads it
        // on each call.
        server = new ShopServer("stubs/cart.json");
        new PrefManager(activity).setServer(server.url());
        main.btnReload.performClick();
        awaitCart();
        assertEquals(2, main.recyclerView.getChildCount());
    }

    @Test
    public void deletingAProductRemovesItsRowAndTheShopWithTheLast() throws Exception {
        // Only one shop is left, so the test can see the shop row disappear when its last product
        // goes.
        serverShops().remove(1);
        launch();
        ProductAdapter adapter = (ProductAdapter) shop(0).content.recyclerView.getAdapter();
        // This removal goes through the adapter alone; the later server count shows it reached no
        // server.
        adapter.removeItem(adapter.getList().get(0), 2);
        assertEquals(2, adapter.getItemCount());
        // Yes sends the delete, and the toast carries the server's message. Afterwards the next
        // product moves up to the first row and the server's shop holds one product.
        assertEquals("Product deleted", clickForMessage(delete(AlertDialog.BUTTON_POSITIVE)));
        assertEquals("Puzzle cube", product(0, 0).name.getText());
        assertEquals(1, serverProduct(0).size());
        // Deleting the last product also removes the shop row, which leaves the no-data text and a
        // server cart with no shops.
        clickForMessage(delete(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, main.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, main.tvNodata.getVisibility());
        assertEquals(0, serverShops().size());
    }

    @Test
    public void deleteSendsNothingOnNoAndKeepsTheRowOnFailure() throws Exception {
        launch();
        // The product is removed only on the server after launch, so a delete from the screen will
        // fail while the row still shows it.
        serverProduct(0).remove(0);
        // No sends nothing: after a real wait and an idle, the server has seen only the cart load.
        delete(AlertDialog.BUTTON_NEGATIVE).performClick();
        Thread.sleep(200);
        idle();
        assertEquals(1, server.requests);
        // The failed delete shows the server's message, and the shop keeps both of its rows.
        assertEquals("Product not found in the cart", clickForMessage(delete(AlertDialog.BUTTON_POSITIVE)));
        assertEquals(2, shop(0).content.recyclerView.getChildCount());
        // Yes again makes another attempt, so the request count goes from 2 to 3.
        clickForMessage(delete(AlertDialog.BUTTON_POSITIVE));
        assertEquals(3, server.requests);
    }

    @Test
    public void feeToggleFlipsOnceOnSuccessAndNotOnFailure() throws Exception {
        launch();
        // The first click is not awaited and the second is; the server sees two requests, and the
        // test expects the box and the server's IsCheckProduct to end up true.
        shop(0).btnCheck.performClick();
        assertEquals("Fee updated", clickForMessage(shop(0).btnCheck));
        assertEquals(2, server.requests);
        assertTrue(shop(0).cb.isChecked());
        assertTrue(serverShops().get(0).getAsJsonObject().get("IsCheckProduct").getAsBoolean());
        // With the shop gone from the server, the packing request fails and the checked box stays
        // as it was.
        serverShops().remove(0);
        assertEquals("Shop order not found", clickForMessage(shop(0).btnPackage));
        assertTrue(shop(0).cbPackage.isChecked());
    }

    @Test
    public void quantityStopsAtOneAndConfirmShowsTheTotals() throws Exception {
        launch();
        // btnNext is expected to open QtyFragment's dialog for the first product.
        product(0, 0).btnNext.performClick();
        AlertDialog dialog = dialog();
        // Minus at the starting 1 stays at 1; the two pluses then make 3.
        dialog.findViewById(R.id.minus).performClick();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.quantity)).getText());
        dialog.findViewById(R.id.plus).performClick();
        dialog.findViewById(R.id.plus).performClick();
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ProductItemBinding row = product(0, 0);
        assertEquals("3", row.quantity.getText());
        assertEquals(180f, row.ivArrowPre.getRotation(), 0);
        // The totals are three times the unit prices, as QtyFragment computes them: ¥106.50 comes
        // from ¥35.50, and 383,400 đ from 127,800 đ. Only the end of the formatted price line is
        // checked.
        assertTrue(row.price.getText().toString().endsWith("Total ¥106.50 (383,400 đ)"));
    }

    /**
     * Opens a note dialog from a notes view, checks the prefilled text, types the new text and
     * presses Send.
     */
    private void note(View notes, String old, String text) {
        notes.performClick();
        EditText edit = dialog().findViewById(android.R.id.edit);
        assertEquals(old, edit.getText().toString());
        edit.setText(text);
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void productAndShopNotesShowAfterSend() throws Exception {
        launch();
        // A product's note is prefilled from Brand; a shop's note from Note, which
        // NotesUpdateFragment reads when typeNote is UpdateShopNote.
        note(product(0, 1).notes, "Red ones", "Blue ones");
        assertEquals("Blue ones", product(0, 1).notes.getText());
        note(shop(0).notes, "Pack carefully", "Leave at the door");
        assertEquals("Leave at the door", shop(0).notes.getText());
    }

    @Test
    public void productNameOpensItsPageWhichReportsScrolls() throws Exception {
        launch();
        // Clicking the second product's name adds no fragment; clicking the first stacks one whose
        // view is the web page for that product's link.
        product(0, 1).name.performClick();
        idle();
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
        product(0, 0).name.performClick();
        idle();
        ObservableWebView page = (ObservableWebView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("https://item.shop.example/101", shadowOf(page).getLastLoadedUrl());
        final int[] scroll = new int[4];
        page.setOnScrollChangedCallback(new OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                scroll[0] = l; scroll[1] = t; scroll[2] = oldl; scroll[3] = oldt;
            }
        });
        // The callback keeps only the last scroll, so it holds the new position 5, 60 and the old
        // one 3, 40 left by the first scroll.
        page.scrollTo(3, 40);
        page.scrollTo(5, 60);
        assertArrayEquals(new int[]{5, 60, 3, 40}, scroll);
    }

    @Test
    public void selectingAShopTwiceBringsItsFirstLookBack() throws Exception {
        launch();
        // Two taps on the background: the first shows iv and turns the name white, and the second
        // hides iv and turns the name black again.
        shop(0).ivBackground.performClick();
        idle();
        assertEquals(View.VISIBLE, shop(0).iv.getVisibility());
        assertEquals(Color.WHITE, shop(0).name.getCurrentTextColor());
        shop(0).ivBackground.performClick();
        idle();
        assertEquals(View.GONE, shop(0).iv.getVisibility());
        assertEquals(Color.BLACK, shop(0).name.getCurrentTextColor());
    }
}
