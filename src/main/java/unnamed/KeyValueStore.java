/*
 * Persists string settings through GameDataDao and mirrors them in a static ObjectMap that every
 * instance shares. The first instance built fills the map from the database. Later writes go to
 * the database first and then to the map. resetProgress removes the same four key prefixes from
 * both. Each operation opens its own DAO and closes it before returning.
 */
package unnamed;

import android.content.Context;

import com.badlogic.gdx.utils.ObjectMap;

import java.util.Iterator;

/**
 * Settings store backed by {@link GameDataDao} with a shared in-memory cache.
 */
public class KeyValueStore implements SettingsStore {
    /**
     * Null until the first constructor runs. getAll returns this same map, so callers see later
     * changes.
     */
    protected static ObjectMap<String, String> cache;
    private Context context;

    public KeyValueStore(Context context) {
        this.context = context;
        loadCache(context);
    }

    private synchronized void loadCache(Context context) {
        if (cache == null) {
            GameDataDao dao = new GameDataDao(context);
            cache = dao.loadAll();
            dao.close();
        }
    }

    @Override
    public ObjectMap<String, String> getAll() {
        return cache;
    }

    @Override
    public synchronized void setValue(String key, String value) {
        GameDataDao dao = new GameDataDao(context);
        dao.save(key, value);
        dao.close();
        cache.put(key, value);
    }

    @Override
    public synchronized void resetProgress() {
        GameDataDao dao = new GameDataDao(context);
        dao.deleteKeyPrefix("level-");
        dao.deleteKeyPrefix("achievement.");
        dao.deleteKeyPrefix("kingdom-unlocked-");
        dao.deleteKeyPrefix("level.featured");
        dao.close();

        // Clear the in-memory values
        for (Iterator<String> iter = cache.keys().iterator(); iter.hasNext(); ) {
            String key = iter.next();
            // Checks the same four prefixes deleted from the database above, keeping the cache in
            // step. Entries are removed through the iterator while it walks the keys.
            if (key.startsWith("level-") || key.startsWith("achievement.") ||
                    key.startsWith("level.featured") || key.startsWith("kingdom-unlocked-"))
                iter.remove();
        }
    }
}
