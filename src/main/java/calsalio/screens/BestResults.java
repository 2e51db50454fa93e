/*
 * Keeps a best-time table for each of thirty tracks, with up to ten entries sorted by ascending
 * time, plus one unlock flag per track. Both are persisted in the "BestResults" store. The layout
 * is thirty booleans, then for each track an int count followed by that many name/time/highlight
 * triples, and load reads it in the same order. reset clears the data and saves it at once.
 */
package calsalio.screens;

import calsalio.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class BestResults {

    public static void unlockAll() {
        WorldSelectScreen.unlockAll = true;
    }

    /**
     * The loop stops at the first stored entry with a strictly greater time, so a tie goes after
     * existing equal times. For example, with ten stored times 10, 20, ..., 100, a new time of 35
     * stops at position 3, is inserted there, and the list is cut back to ten, dropping 100. A
     * time of 120 runs the loop to position 10 and does not qualify. trackIndex must be 0 to 29.
     */
    public final boolean addResult(int trackIndex, String playerName, long completionTime) {
        ResultEntry newEntry = new ResultEntry();
        newEntry.playerName = playerName;
        newEntry.time = completionTime;

        boolean qualified = false;

        Vector entries = trackResults[trackIndex];

        int insertPos;
        for (insertPos = 0; insertPos < entries.size(); insertPos++) {
            ResultEntry currentEntry = (ResultEntry) entries.elementAt(insertPos);
            if (newEntry.time < currentEntry.time) {
                qualified = true;
                break;
            }
        }
        System.out.println("Ok, the result is good enough: " + ("track:" + trackIndex) + " " + newEntry.time + " " + newEntry.playerName);

        // A result slower than every stored one still qualifies while the table holds fewer than
        // ten entries, and it is appended at the end.
        qualified = qualified || entries.size() < 10;
        if (qualified) {
            entries.insertElementAt(newEntry, insertPos);
        }

        if (entries.size() > 10) {
            entries.setSize(10);
        }
        return qualified;
    }
    private boolean[] trackUnlocked = new boolean[30];
    private Vector[] trackResults = new Vector[30];

    /**
     * Empties every table and unlocks only tracks 0, 1 and 2; nothing is written to the store
     * until save.
     */
    public final void resetResults() {
        for (int i = 0; i < 30; i++) {
            trackResults[i] = new Vector();
        }

        for (int i = 0; i < 30; i++) {
            trackUnlocked[i] = false;
        }
        trackUnlocked[0] = true;
        trackUnlocked[1] = true;
        trackUnlocked[2] = true;
    }

    public final void load() {
        RecordStore recordStore = RecordStore.open("BestResults");
        try {
            DataInputStream inputStream;
            if ((inputStream = recordStore.openInput()) != null && inputStream.available() > 0) {
                for (int i = 0; i < 30; i++) {
                    trackUnlocked[i] = inputStream.readBoolean();
                }
                // This inner try lets close still run after a short read. Tracks read before the
                // failure keep their new tables, the failing track keeps a partial table, and
                // later tracks keep their previous contents.
                try {
                    for (int i = 0; i < 30; i++) {
                        int entryCount = inputStream.readInt();
                        trackResults[i] = new Vector();
                        for (int j = 0; j < entryCount; j++) {
                            ResultEntry entry = new ResultEntry();
                            entry.playerName = inputStream.readUTF();
                            entry.time = inputStream.readLong();
                            entry.highlighted = inputStream.readBoolean();
                            trackResults[i].addElement(entry);
                        }
                    }
                } catch (IOException ioe) {
                    System.out.println(ioe);
                    ioe.printStackTrace();
                }
            }
            recordStore.close();
        } catch (IOException ioe) {
        }
    }

    public final void reset() {
        resetResults();
        save();
    }

    public final void save() {
        RecordStore recordStore = RecordStore.create("BestResults");
        try {
            DataOutputStream outputStream = recordStore.openOutput();

            for (int i = 0; i < 30; i++) {
                outputStream.writeBoolean(trackUnlocked[i]);
            }

            for (int i = 0; i < 30; i++) {
                int entryCount = trackResults[i].size();
                outputStream.writeInt(entryCount);

                for (int j = 0; j < entryCount; j++) {
                    ResultEntry entry = (ResultEntry) trackResults[i].elementAt(j);
                    outputStream.writeUTF(entry.playerName);
                    outputStream.writeLong(entry.time);
                    outputStream.writeBoolean(entry.highlighted);
                }
            }

            recordStore.close();
        } catch (IOException ioe) {
        }
    }

    /**
     * Unlock flags start all false here; they are set only by resetResults or load.
     */
    public BestResults() {
        for (int i = 0; i < 30; i++) {
            trackResults[i] = new Vector();
        }
    }
}
