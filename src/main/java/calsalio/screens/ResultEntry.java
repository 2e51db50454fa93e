/*
 * One best-time record: player name, time, and a highlight flag.
 */
package calsalio.screens;

public final class ResultEntry {

    public boolean highlighted = false;
    public String playerName;
    public long time;
}
