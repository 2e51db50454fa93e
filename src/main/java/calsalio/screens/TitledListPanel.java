/*
 * Draws a full-screen panel with a background colour, a centred title, text lines, and an icon
 * below the text. The constructor wraps the text at "+" to the screen width and tries to load
 * count frames named basePath plus index plus ".png". If any frame is missing, only frame 0 is
 * kept. paint draws frame 0 only, so count must be at least one.
 */
package calsalio.screens;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.graphics.ImageLoader;
import calsalio.system.ImageAssets;
import java.util.Vector;

public class TitledListPanel extends BaseScreen {
    private Vector items = new Vector();
    private int backgroundColor;
    private String title;
    private Image icon;
    private Image[] iconFrames;

    public TitledListPanel(String title, String text, int color, String basePath, int count) {
        this.width = GameApp.screenWidth;
        this.height = GameApp.screenHeight;
        this.backgroundColor = color;
        this.title = title;
        this.items = Font.splitText(text, "+", this.width, 0);
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.cancelButton, ImageAssets.cancelButtonActive);

        iconFrames = new Image[count];
        // An exception stops the loop and leaves the remaining frames null, which the check below
        // then detects.
        try {
            for (int i = 0; i < count; i++) {
                iconFrames[i] = ImageLoader.loadImage(basePath + i + ".png");
            }
        } catch (Exception e) {
        }

        // fall back to the first frame when not all frames could be loaded
        boolean allLoaded = true;
        for (int i = 0; i < count; i++) {
            if (iconFrames[i] == null) {
                allLoaded = false;
                break;
            }
        }
        if (!allLoaded) {
            iconFrames = new Image[1];
            iconFrames[0] = ImageLoader.loadImage(basePath + 0 + ".png");
        }
    }

    public void reset() {
    }

    public void paintBackground() {
        Graphics.setColor(this.backgroundColor);
        Graphics.fillRect(0, 0, this.width, this.height);
    }

    public void paint() {
        if (iconFrames != null) {
            this.icon = iconFrames[0];
        }

        int lineHeight = GameApp.getFont(0).getHeight();
        // Centres the text block and the icon together. For example, height 320, line height 20,
        // five lines and an icon 60 high give (320 - 100 - 60) / 2 = 80, so the lines sit at 80 to
        // 160 and the icon at 180.
        int top = (this.height - lineHeight * this.items.size() - (icon != null ? icon.getHeight() : 0)) / 2;
        Font.drawString(this.title, this.width >> 1, lineHeight, 1 | 0x10, 2);
        // With no text lines, y stays 0, so the icon is drawn one line height from the top.
        int y = 0;

        for (int k = 0; k < this.items.size(); k++) {
            y = k * lineHeight + top;
            Font.drawString((String) this.items.elementAt(k), this.width >> 1, y, 1 | 0x10, 2);
        }
        if (icon != null) {
            Graphics.drawImage(this.icon, width >> 1, y + lineHeight, 1 | 0x10);
        }
    }
}
