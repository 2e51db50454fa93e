/*
 * Holds career state in static fields: cash, eleven track statistics, and a colour set. It saves
 * this state to the "Career" store and restores it, together with mission progress from the game
 * manager's mission database and the hint screen's data. Both save and load do nothing unless the
 * game manager instance, its mission database and colorSet all exist. The stored order is current,
 * completed and unlocked missions, then cash, then the eleven statistics, then hint data; load
 * reads in that same order.
 */
package calsalio.screens;

import calsalio.game.GameManager;
import calsalio.game.GameSession;
import calsalio.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerData {

    public static int[] prizes = {200, 300, 400};
    public static int[] minimumPositions = {10, 5, 3};
    public static int[] trackStats = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] pointTable = {100, 80, 60, 40, 20, 15, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0};
    public static ColorSet colorSet;
    public static int defaultCash = 1000;
    public static int currentCash = defaultCash;
    /**
     * These twenty counters are zeroed by resetCareer but are not saved or loaded.
     */
    private static int[] placeCounts = new int[20];

    public static void resetCareer() {
        currentCash = defaultCash;
        for (int i = 0; i < placeCounts.length; i++) {
            placeCounts[i] = 0;
        }
        // A current mission of -1 marks that no mission is in progress.
        GameManager.instance.getMissionDb().currentMission = -1;
        resetTrackStats();
        new GameSession();
        // Setting colorSet here satisfies the guard in saveCareer and loadCareer.
        colorSet = new ColorSet(0.0f, 0.0f, 0.0f);
    }

    public static void resetTrackStats() {
        for (int i = 0; i < trackStats.length; i++) {
            trackStats[i] = 0;
        }
    }

    public static void saveCareer() {
        if ((GameManager.instance == null)
            || (GameManager.instance.getMissionDb() == null)
            || (colorSet == null)) {
            return;
        }

        RecordStore recordStore = RecordStore.create("Career");
        try {
            DataOutputStream outStream = recordStore.openOutput();
            outStream.writeInt(GameManager.instance.getMissionDb().currentMission);
            outStream.writeInt(GameManager.instance.getMissionDb().completedMissions);
            outStream.writeInt(GameManager.instance.getMissionDb().unlockedMissions);
            outStream.writeInt(currentCash);

            for (int i = 0; i < trackStats.length; i++) {
                outStream.writeInt(trackStats[i]);
            }

            HintScreen.save(outStream);
            recordStore.close();
        } catch (IOException e) {
        }
    }

    public static void loadCareer() {
        if ((GameManager.instance == null)
            || (GameManager.instance.getMissionDb() == null)
            || (colorSet == null)) {
            return;
        }

        RecordStore recordStore = RecordStore.open("Career");
        try {
            DataInputStream inStream;
            // A missing or empty store keeps the current values. A store that ends early throws
            // partway, so some fields are updated and others are not, and the exception is
            // swallowed.
            if ((inStream = recordStore.openInput()) != null && inStream.available() > 0) {
                GameManager.instance.getMissionDb().currentMission = inStream.readInt();
                GameManager.instance.getMissionDb().completedMissions = inStream.readInt();
                GameManager.instance.getMissionDb().unlockedMissions = inStream.readInt();
                currentCash = inStream.readInt();

                for (int i = 0; i < trackStats.length; i++) {
                    trackStats[i] = inStream.readInt();
                }

                HintScreen.load(inStream);
            }
            recordStore.close();
        } catch (IOException e) {
        }
    }
}
