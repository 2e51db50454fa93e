/*
 * Tracks fifteen achievement flags in memory and queues a popup the first time each one is set.
 * The flags are stored as fifteen booleans in the "Achievements" record store, and load reads them
 * back in the same order save writes them. load returns true whether or not reading succeeded.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Achievements {
    private boolean[] unlocked = new boolean[15];

    public final boolean isUnlocked(int id) {
        return unlocked[id];
    }

    /**
     * Unlocking an id that is already set returns early, so the popup is queued only once per id.
     */
    public final void unlock(int id) {
        // marks the achievement once
        if (unlocked[id]) {
            return;
        }
        unlocked[id] = true;

        // show the popup
        if (GameApp.achievementPopup != null) {
            GameApp.achievementPopup.queuePopup(id);
        }
    }

    public final void resetAll() {
        // Nothing is written to the store here; save must run for the cleared flags to persist.
        unlocked = new boolean[15];
    }

    public final boolean load() {
        RecordStore store = RecordStore.open("Achievements");
        try {
            DataInputStream input;

            // open the file
            if ((input = store.openInput()) != null && input.available() > 0) {
                // load the unlocked marks
                for (int i = 0; i < unlocked.length; i++) {
                    // A missing or empty store leaves the current flags as they are. A store
                    // holding fewer than fifteen booleans throws partway, so the earlier flags
                    // take the stored values and the rest keep theirs; the exception is swallowed.
                    unlocked[i] = input.readBoolean();
                }
            }
            store.close();
        } catch (IOException e) {
        }
        return true;
    }

    public final void save() {
        RecordStore store = RecordStore.create("Achievements");
        try {
            DataOutputStream output = store.openOutput();
            for (int i = 0; i < unlocked.length; i++) {
                output.writeBoolean(unlocked[i]);
            }
            store.close();
        } catch (IOException e) {
        }
    }
}
