package unnamed;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obnomex.candy.CandyActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The asset groups, loaded through the game's own loaders as the game queues them (every kingdom,
 * every language the settings offer), find every region, animation frame, file and text key the
 * code asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetGroupsTest {

    /** Put in every region and animation field before a load; one still there was not written. */
    private final AtlasRegion notWritten = new AtlasRegion(null, 0, 0, 0, 0);
    private final ScaledAnimation notWrittenAnimation = new ScaledAnimation(new ArrayList<AtlasRegion>());

    @Test
    public void groupsFindEveryRegionFileAndTextKey() throws Exception {
        // the launcher activity sets up the engine and the game; no frame is run, every load is below
        ActivityController<CandyActivity> controller = Robolectric.buildActivity(CandyActivity.class).setup();
        CandyAssets assets = CandyAssets.getInstance();
        // what is missing, each with the first load that missed it
        Map<String, String> missing = new LinkedHashMap<>();

        // the splash loads the strings, then the general group that the others build on
        load("splash", () -> {
            assets.onLoad(false);
            return null;
        }, missing);
        List<AssetGroup> groups = new ArrayList<>();
        for (AssetGroup group : assets.assetGroupManager.groups.values()) {
            groups.add(group.getClass() == assets.getAssetGroupClass() ? 0 : groups.size(), group);
        }
        for (AssetGroup group : groups) {
            boolean perKingdom = Stream.of(group.getClass().getMethods())
                    .anyMatch(m -> m.getName().equals("setKingdom"));
            for (int kingdom = 1; kingdom <= (perKingdom ? 14 : 1); kingdom++) {
                if (perKingdom) {
                    group.getClass().getMethod("setKingdom", int.class).invoke(group, kingdom);
                }
                group.unload();
                load(group.getClass().getSimpleName() + (perKingdom ? " " + kingdom : ""),
                        () -> assets.assetGroupManager.get(group.getClass()), missing);
            }
        }

        Set<String> keys = textKeys(assets);
        String first = LocaleManager.getLocale().getLanguage();
        String language;
        do {
            // the settings' language button: next language, strings and i18n regions reloaded
            language = LocaleManager.nextLocale().getLanguage();
            load("language " + language, () -> {
                assets.strings.clear();
                assets.reloadStrings();
                return null;
            }, missing);
            for (String key : keys) {
                if (!assets.strings.containsKey(key)) {
                    missing.put(language + " texts: " + key, "");
                }
            }
            for (int achievement = 1; achievement <= assets.achievementGroup.getLevelIcons().size; achievement++) {
                String message = new AchievementMessages("").getAchievementMessage(achievement, 1);
                if (message.startsWith("accomplishedAchievement.post.")) {
                    missing.put(language + " texts: " + message, "");
                }
            }
        } while (!language.equals(first));

        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("BitmapFont")) {
            missing.put(log.msg, "");
        }
        controller.pause().stop().destroy();
        assertEquals("", missing.entrySet().stream().map(e -> e.getKey() + e.getValue())
                .collect(Collectors.joining("\n")));
    }

    /**
     * The literal keys the code reads from the texts, and the key families numbered as the loaded
     * groups number their regions.
     */
    private Set<String> textKeys(CandyAssets assets) throws Exception {
        Set<String> keys = new TreeSet<>();
        Pattern read = Pattern.compile(
                "(?:strings|text)\\s*\\.\\s*(?:getProperty|get)\\(\\s*(?:\"([^\"]+)\"|(\\w+Keys)\\.(\\w+))\\s*\\)");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                Matcher m = read.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (m.find()) {
                    keys.add(m.group(1) != null ? m.group(1)
                            : (String) Class.forName("unnamed." + m.group(2)).getField(m.group(3)).get(null));
                }
            }
        }
        for (Integer kingdom : assets.medalRegions.keySet()) {
            keys.add("world.name." + kingdom);
        }
        for (int i = 1; i <= assets.achievementGroup.getLevelIcons().size; i++) {
            keys.add(StringKeys.ACHIEVEMENTS_TITLE_PREFIX + i);
            keys.add(StringKeys.ACHIEVEMENTS_TEXT_PREFIX + i);
        }
        for (int step = 1; step <= assets.assetGroupManager.get(TutorialAssets.class).imageRegions.size; step++) {
            keys.add("howtoplay.step." + step);
        }
        for (String powerup : assets.iconRegionsByName.keySet()) {
            keys.add("powerups.name." + powerup);
            keys.add("powerups.description." + powerup);
        }
        for (String level : assets.stringRegions.keySet()) {
            keys.add("feature.title." + level.replace('-', '.'));
            keys.add("feature.text." + level.replace('-', '.'));
        }
        return keys;
    }

    /**
     * Runs a load with every region and animation field of CandyAssets and the groups set to a
     * marker, then walks what the fields hold: a marker overwritten with null is a region the
     * loader looked up and did not find.
     */
    private void load(String what, Callable<?> load, Map<String, String> missing) throws Exception {
        CandyAssets assets = CandyAssets.getInstance();
        List<Object> roots = new ArrayList<>();
        roots.add(assets);
        for (AssetGroup group : assets.assetGroupManager.groups.values()) {
            roots.add(group);
            if (group instanceof CompositeAssetGroup) {
                roots.addAll(((CompositeAssetGroup) group).items);
            }
        }
        List<Object[]> slots = new ArrayList<>();
        for (Object root : roots) {
            for (Field field : fields(root.getClass())) {
                if (!Modifier.isFinal(field.getModifiers())) {
                    slots.add(new Object[] {root, field, field.get(root)});
                    if (TextureRegion.class.isAssignableFrom(field.getType())
                            && field.getType().isInstance(notWritten)) {
                        field.set(root, notWritten);
                    } else if (Animation.class.isAssignableFrom(field.getType())
                            && field.getType().isInstance(notWrittenAnimation)) {
                        field.set(root, notWrittenAnimation);
                    }
                }
            }
        }
        load.call();
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        seen.addAll(roots);
        for (Object[] slot : slots) {
            Field field = (Field) slot[1];
            Object now = field.get(slot[0]);
            if (now == notWritten || now == notWrittenAnimation) {
                field.set(slot[0], slot[2]);
            } else {
                walk(slot[0].getClass().getSimpleName() + "." + field.getName(), now, field.getType(), 0, seen,
                        missing, " (" + what + ")");
            }
        }
    }

    /** Null regions and animations, animations without frames, null entries and absent files. */
    private void walk(String path, Object value, Class<?> type, int depth, Set<Object> seen,
            Map<String, String> missing, String what)
            throws IllegalAccessException {
        if (value == null) {
            if (TextureRegion.class.isAssignableFrom(type) || Animation.class.isAssignableFrom(type)) {
                missing.putIfAbsent(path, what);
            }
            return;
        }
        if (value == notWritten || value == notWrittenAnimation || depth > 8 || !seen.add(value)) {
            return;
        }
        if (value instanceof FileHandle) {
            if (!((FileHandle) value).exists()) {
                missing.putIfAbsent("no file " + value, " (" + path + ")");
            }
        } else if (value instanceof TextureRegion) {
            walk(path + ".texture", ((TextureRegion) value).getTexture(), Object.class, depth + 1, seen, missing, what);
        } else if (value instanceof Object[]) {
            Object[] items = (Object[]) value;
            Class<?> itemType = value.getClass().getComponentType();
            if (items.length == 0 && TextureRegion.class.isAssignableFrom(itemType)) {
                missing.putIfAbsent(path + ": no frames", what);
            }
            for (int i = 0; i < items.length; i++) {
                walk(path + "[" + i + "]", items[i], itemType, depth + 1, seen, missing, what);
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                walk(path + "[" + entry.getKey() + "]", entry.getValue(), TextureRegion.class, depth + 1, seen, missing,
                        what);
            }
        } else if (value instanceof Iterable) {
            int i = 0;
            for (Object item : (Iterable<?>) value) {
                walk(path + "[" + i++ + "]", item, TextureRegion.class, depth + 1, seen, missing, what);
            }
        } else if (ours(value.getClass()) && !value.getClass().isEnum() && !(value instanceof AssetGroup)
                && !(value instanceof AssetGroupItem) && !(value instanceof BaseScreen2)) {
            for (Field field : fields(value.getClass())) {
                walk(path + "." + field.getName(), field.get(value), field.getType(), depth + 1, seen, missing, what);
            }
        }
    }

    private static boolean ours(Class<?> c) {
        return c.getName().startsWith("unnamed.") || c.getName().startsWith("com.badlogic.gdx.");
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (; c != null && ours(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
