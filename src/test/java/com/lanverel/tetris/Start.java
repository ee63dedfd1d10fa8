package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppConfig;

/**
 * Starts the game as its launcher does: the login screen, its init thread, then the main menu,
 * whose screenshot goes to target/menu.png, at the 480x800 screen that the game is laid out for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {

	@Test
	public void start() throws Exception {
		// nothing listens there: the recommended-games page stays on this machine and is not found
		AppConfig.recommendHost = "127.0.0.1:9";
		TetrisLogin login = Robolectric.setupActivity(TetrisLogin.class);
		Intent next = Games.nextActivity(login);
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(Main.class, next).setup().get();
		View root = main.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream(new File("target", "menu.png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
