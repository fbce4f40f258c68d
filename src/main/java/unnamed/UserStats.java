/*
 * Integer counters kept as strings in a SettingsStore under keys prefixed "userstats."; add and
 * subtract read the current value and write the result back.
 */
package unnamed;

public class UserStats
{
    private SettingsStore store;

    public UserStats(final SettingsStore store) {
        this.store = store;
    }

    private String statKey(final String s) {
        return "userstats." + s;
    }

    private int readStat(final String s) {
        final String value = this.store.getAll().get(this.statKey(s));
        // Missing or empty values count as 0; non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        return (value != null && !"".equals(value)) ? Integer.valueOf(value) : 0;
    }

    public void addStat(final String key, final int delta) {
        final int next = readStat(key) + delta;
        this.store.setValue(statKey(key), String.valueOf(next));
    }

    public void subtractStat(final String s, final int n) {
        this.store.setValue(statKey(s), String.valueOf(readStat(s) - n));
    }

    public int getStat(final String s) {
        return readStat(s);
    }
}
