/*
 * Shows a hint text in one of two ways. show() builds a SelectionMenu for one entry of the key
 * table, while this screen's paint() lays out its own text lines in one of two layouts. shownHints
 * is static and shared by all instances; save() and load() write and read it as 24 booleans in
 * index order.
 */
package calsalio.screens;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.graphics.Graphics;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Screen that shows a hint text. A static table of per-hint flags is
 * persisted / restored via {@link #save(DataOutputStream)} /
 * {@link #load(DataInputStream)}.
 */
public final class HintScreen extends BaseScreen {

    /**
     * These constants index hintKeys: 0 is the hot seat hint, 1 is entering championships and 5 is
     * entering quick race.
     */
    public static int HINT_HOT_SEAT = 0;
    public static int HINT_CHAMPIONSHIPS = 1;
    public static int HINT_QUICK_RACE = 5;

    /** One flag per hint slot, persisted by save/load. */
    private static boolean[] shownHints = new boolean[24];

    /** Resource-bundle keys for every hint. */
    private static String[] hintKeys = {
        "ID_HINT_HOTSEAT",                      //   0
        "ID_HINT_ENTER_CHAMPIONSHIPS",           //   1
        "ID_HINT_ENTER_CAREER_SCREEN",           //   2
        "ID_HINT_ENTER_GARAGE",                  //   3
        "ID_HINT_MULTIPLAYER",                   //   4
        "ID_HINT_ENTER_QUICK_RACE",              //   5
        "ID_HINT_ENTER_TIME_ATTACK",             //   6
        "ID_HINT_LOCAL_RESULTS",                 //   7
        "ID_HINT_WORLD_RESULTS",                 //   8
        "ID_HINT_ENTER_SYNCHRONIZATION",         //   9
        "ID_HINT_END_OF_CHAMPIONSHIPS",          //  10
        "ID_GAME_OVER",                          //  11
        "ID_HINT_START_LEAGUE1",                 //  12
        "ID_HINT_START_LEAGUE2",                 //  13
        "ID_HINT_START_LEAGUE3",                 //  14
        "ID_HINT_PROMOTED_TO_NEXT_LEAGUE1",      //  15
        "ID_HINT_PROMOTED_TO_NEXT_LEAGUE2",      //  16
        "ID_HINT_FAILED_TO_PROMOTE",             //  17
        "ID_HINT_PROMOTED_TO_NEXT_LEAGUE1B",     //  18
        "ID_HINT_PROMOTED_TO_NEXT_LEAGUE2B",     //  19
        "ID_HINT_FAILED_CHAMPIONSHIPS",          //  20
        "ID_HINT_GOLD_IN_CHAMPIONSHIPS",         //  21
        "ID_HINT_NOT_IN_DEMO",                   //  22
        "ID_HINT_QUALIFICATIONS"                 //  23
    };

    /** Per-hint flags; entry 0 selects the layout used by paint(). */
    private static boolean[] hintEnabled = {
        true, true, true, true, true,
        true, true, true, true,
        true,
        false, false,
        true,
        true,
        true,
        false,
        false, false, false, false,
        false, false, false,
        true
    };

    /** Extra vertical offset of the listed text lines. */
    private float scrollOffset;

    /** Text lines of the hint. */
    private Vector lines = new Vector();

    /**
     * Opens the hint with the given index.
     *
     * @param callerScreen the screen passed to the hint menu as its parent
     * @param hintIndex    index into the hint key table
     */
    public static void show(ScreenManager callerScreen, int hintIndex) {
        // The menu takes callerScreen as its parent and has Back disabled, leaving OK to close it.
        // An index outside 0..23 makes the hintKeys lookup throw ArrayIndexOutOfBoundsException
        // before any screen is set.
        SelectionMenu hintMenu =
                new SelectionMenu(true, 2, true, callerScreen);
        hintMenu.setSelected(hintIndex);
        hintMenu.setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive,
                ImageAssets.backButton, ImageAssets.backButtonActive);
        hintMenu.resetScroll();
        hintMenu.setBackEnabled(false);
        hintMenu.setText(GameApp.Strings.get(
                OptionsMenu.language, hintKeys[hintIndex]));
        ScreenManager.setScreen(hintMenu);
    }

    public final void paint() {
        int barTop = GameApp.screenHeight
                - ImageAssets.bottomMenuBar.getHeight();

        // With the first flag set, the text sits just above the bottom bar with a separator line
        // above it. With a 16-pixel font, halfLine is 8, so three lines end 8 pixels above the bar
        // and the separator lies 8 + 48 + 8 = 64 pixels above it.
        if (hintEnabled[0]) {
            int halfLine = GameApp.getFont(0).getHeight() >> 1;
            int textBottom = barTop - halfLine;
            Font.drawLines(lines, GameApp.screenWidth >> 1, textBottom, 33, 0);
            int separatorY = textBottom - (halfLine << 1) * lines.size() - halfLine;

            Graphics.setColor(0x2385B7);
            Graphics.drawLine(GameApp.screenWidth / 4, separatorY,
                    3 * GameApp.screenWidth / 4, separatorY);

            // The listed lines are then centred on areaY. centerOffset lifts them by half their
            // total height, -24 for three 16-pixel lines, and both the inherited scrollOffset and
            // this class's scrollOffset shift them. Lines whose y falls outside 0..screenHeight
            // are skipped.
            int lineHeight = GameApp.getFont(0).getHeight();
            int centerOffset = (0 - lineHeight * lines.size()) / 2;
            Graphics.setClip(0, ImageAssets.panelBackground.getHeight(), GameApp.screenWidth, 0);
            for (int i = 0; i < lines.size(); i++) {
                int lineY = this.areaY + super.scrollOffset + i * lineHeight
                        + (int) this.scrollOffset + centerOffset;
                if (lineY >= 0 && lineY <= GameApp.screenHeight) {
                    Font.drawString((String) lines.elementAt(i),
                            this.areaX + this.areaWidth / 2, lineY, 17, 0);
                }
            }
            return;
        }
        // Otherwise all lines are drawn once, centred between the panel background and the bottom
        // bar. barTop minus half the gap equals the panel height plus half the gap.
        Font.drawLines(lines,
                GameApp.screenWidth >> 1,
                barTop - (GameApp.screenHeight
                        - ImageAssets.panelBackground.getHeight()
                        - ImageAssets.bottomMenuBar.getHeight()) / 2,
                3, 0);
    }

    /**
     * Back is refused; OK moves on to nextScreen.
     */
    public final boolean onBack() {
        return false;
    }

    public final boolean onConfirm() {
        ScreenManager.setScreen(this.nextScreen);
        return true;
    }

    /**
     * Writes exactly 24 booleans, one per hint. load() must read the same count in the same order,
     * or any data that follows in the stream is read from the wrong position.
     */
    public static void save(DataOutputStream out) throws IOException {
        for (int i = 0; i < 24; i++) {
            out.writeBoolean(shownHints[i]);
        }
    }

    public static void load(DataInputStream in) throws IOException {
        for (int i = 0; i < 24; i++) {
            shownHints[i] = in.readBoolean();
        }
    }

    /**
     * Adds nothing beyond the base update.
     */
    public final void update(float deltaTime) {
        super.update(deltaTime);
    }
}
