/*
 * Launches the app against the local shop server and prints each shop name with its product rows
 * as name, quantity and price. It then draws the window into a PNG. getChildCount counts laid-out
 * child views, not adapter items, so only rows on screen are printed. NATIVE graphics mode makes
 * Robolectric draw real pixels for the bitmap.
 */
package com.galrivan.DangTrangLogistics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: the cart, printed and drawn to target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        launch();
        for (int i = 0; i < main.recyclerView.getChildCount(); i++) {
            System.out.println(shop(i).name.getText());
            for (int j = 0; j < shop(i).content.recyclerView.getChildCount(); j++) {
                System.out.println("  " + product(i, j).name.getText() + " x" + product(i, j).quantity.getText() + "  " + product(i, j).price.getText());
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // try-with-resources closes the file; the target directory must already exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
