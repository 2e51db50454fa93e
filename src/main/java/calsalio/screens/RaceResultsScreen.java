package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.ui.RankWeight;
import calsalio.ui.ScreenManager;
import calsalio.graphics.Image;
import calsalio.graphics.ImageLoader;
import calsalio.game.GameHud;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import java.util.Vector;

public final class RaceResultsScreen extends TiledScreen {

    /**
     * rankOrder[i] is the rider index at place i. remainingTimes exists only during
     * computeRanking.
     */
    private int[] remainingTimes = null , rankOrder = null;

    //medal images for the first three places
    private Image[] medalImages = null;
    //name of the winner (playing hot seat)
    private String winnerName = new String("");

    /*
     * RaceResultsScreen
     *
     * Constructor which performs initialization
     */
    public RaceResultsScreen() {
        super(0, true);

        medalImages = new Image[3];
        medalImages[0] = ImageLoader.loadImage("/gold_medal.png");
        medalImages[1] = ImageLoader.loadImage("/silver_medal.png");
        medalImages[2] = ImageLoader.loadImage("/bronze_medal.png");

        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, null, null);

        // Must run before fillResultList, which reads rankOrder, and before onConfirm, which uses
        // winnerName.
        computeRanking();
        weights = new Vector();
        // There is one weight per column: place, name and time, matching the column index given to
        // addLine.
        weights.addElement(new RankWeight(0.15f, 20));
        weights.addElement(new RankWeight(0.45f, 20));
        weights.addElement(new RankWeight(0.35f, 17));

        lines.addElement(GameApp.mainFont.format(""));
        lines.addElement(GameApp.Strings.get(OptionsMenu.language, "ID_RESULTS_NICK"));
        lines.addElement(GameApp.Strings.get(OptionsMenu.language, "ID_ROUND_TIMES"));

        centered = true;
        animated = true;

        setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_RACE_RESULTS"));

        fillResultList();
    }

    /*
     * onSelect
     *
     * Performs the confirm action of this screen.
     */
    public boolean onSelect() {
        return onConfirm();
    }

    /*
     * computeRanking
     *
     * Compute and sort records, to determine rankings
     */
    private void computeRanking() {
        //determine number of riders
        int riderCount = GameManager.instance.getRecords().playerCount;
        // A single player races a full field of 20, and rider 0 is the local player.
        if (riderCount == 1) {
            riderCount = 20;
        } else {
            riderCount = GameManager.instance.getRecords().playerCount;
        }

        //copy finish times
        remainingTimes = new int[20];
        // Only the first riderCount times are copied. The remaining slots stay 0 and are never
        // read by the loops.
        for (int i = 0; i < riderCount; i++) {
            remainingTimes[i] = GameManager.instance.getRecords().finishTimes[i];
        }
        //allocate array to store player ranks
        rankOrder = new int[20];
        // This is a selection sort. Each pass takes the lowest remaining time, and strict < lets
        // the lower index win a tie.
        for (int i = 0; i < riderCount; i++) {
            int bestTime = remainingTimes[0];
            int bestIndex = 0;

            //find best time (lowest) of remaining riders
            for (int j = 1; j < riderCount; j++) {
                if (remainingTimes[j] < bestTime) {
                    bestTime = remainingTimes[j];
                    bestIndex = j;
                }
            }

            //remember index of the rider that reached this spot
            rankOrder[i] = bestIndex;

            //did the local player get here?
            if (bestIndex == 0 && riderCount == 20) {
                markPlace(i);
            }

            //make sure the time will not be selected in quest for next spot
            remainingTimes[bestIndex] = 1000000;
        }

        //if playing hot seat, remember the name of the winner
        if (CareerMenu.gameMode == CareerMenu.MODE_HOT_SEAT) {
            // playerNames is indexed by rider index, so rankOrder[0] gives the winner's name.
            winnerName = PlayerNameScreen.playerNames[rankOrder[0]];
        }

        //mark end of processing
        remainingTimes = null;
    }

    /*
     * fillResultList
     *
     * Fill the list with places, names and times
     */
    private void fillResultList() {
        // Rows are always rebuilt from rankOrder.
        clearLines();

        //single player race?
        if (GameManager.instance.getRecords().playerCount == 1
                && GameManager.instance.getRecords().currentPlayer == 0) {
            //display 20 times
            for (int i = 0; i < rankOrder.length; i++) {
                //display place
                addLine(GameApp.mainFont.format("" + (i + 1) + ". "), 0);

                //default player or get his name from resources
                int player = rankOrder[i];
                // Rider 0 uses the default player name. Other riders use resource keys, for
                // example rider 7 gives "RIDER_NAME_0_7".
                if (player == 0) {
                    addLine(GameApp.Strings.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER"), 1);
                } else {
                    addLine(GameApp.Strings.get(OptionsMenu.language, "RIDER_NAME_" + 0 + "_" + player), 1);
                }

                //display time
                String timeStr = GameHud.formatTime(GameManager.instance.getRecords().finishTimes[player]);
                addLine(GameApp.mainFont.format(timeStr), 2);
            }
        } else if (GameManager.instance.getRecords().playerCount > 1) {
            // Lists places 0 to currentPlayer inclusive, so currentPlayer 2 shows three rows. A
            // one-player race with currentPlayer other than 0 shows no rows.
            for (int i = 0; i <= GameManager.instance.getRecords().currentPlayer; i++) {
                //display place
                addLine(GameApp.mainFont.format("" + (i + 1) + ". "), 0);

                //display player name
                int player = rankOrder[i];

                addLine(PlayerNameScreen.playerNames[player], 1);

                //display time
                String timeStr = GameHud.formatTime(GameManager.instance.getRecords().finishTimes[player]);
                addLine(GameApp.mainFont.format(timeStr), 2);
            }
        }
    }

    /*
     * onBack
     *
     * Cancel action; does nothing on this screen.
     */
    public boolean onBack() {
        // Back is ignored, so OK is the only way out.
        return false;
    }

    /*
     * onConfirm
     *
     * Confirm action: shows the winner screen in hot seat,
     * otherwise returns to the menu.
     */
    public boolean onConfirm() {
        // find out whether we were playing hot seat?
        if (CareerMenu.gameMode == CareerMenu.MODE_HOT_SEAT) {
            // show "winner" screen
            ScreenManager.setScreen(new WinnerMenu(winnerName));
        } else {
            //restart the music
            GameApp.Audio.playMidi("/mainMenu.mid");
            // return to menu
            ScreenManager.setScreen(null);
            // The screen is cleared before returning to the menu, in the same order as
            // AbortGameScreen.
            GameApp.returnToMenu();
        }

        //finish
        return true;
    }
}
