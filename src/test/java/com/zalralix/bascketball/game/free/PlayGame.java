package com.zalralix.bascketball.game.free;

import com.zalralix.bascketball.game.free.other.WhichView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the game in its host and plays the steps of the file named by -Dsteps, one a
 * line: "tap x y", "drag x1 y1 x2 y2 ms", "back", "wait ms". After each step it prints the
 * screen, and writes a PNG of each canvas screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGame {
	@Test
	public void play() throws Exception {
		File[] old = new File("target/screens").listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		GameHost host = new GameHost();
		int n = 0;
		for (String line : Files.readAllLines(new File(System.getProperty("steps")).toPath())) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap": host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "drag": host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
					Float.parseFloat(w[4]), Long.parseLong(w[5])); break;
			case "back": host.back(); break;
			case "wait": host.idle(Long.parseLong(w[1])); break;
			default: continue;
			}
			n++;
			System.out.println("step " + n + " (" + line.trim() + "): " + host.status());
			if (host.activity.currView != WhichView.GAME_VIEW && host.contentView() != null) {
				host.savePng(new File("target/screens/" + n + "-" + host.activity.currView + ".png"));
			}
		}
	}
}
