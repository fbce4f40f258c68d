package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class FortumoResources {
   private static int translationVersion = 120413;
   private static WeakHashMap drawableCache = new WeakHashMap();
   private static Locale currentLocale;
   private static WeakHashMap stringCache = new WeakHashMap();
   private static String resourcePath = "/fortumo_res/";
   private static List loadedFiles = new ArrayList();
   private static ZipFile resourceZip;

   public static void loadPreferences(Context context) {
      String path = context.getSharedPreferences("com.fortumo.android.PREFS", 0).getString("resouce_path", null);
      if(!TextUtils.isEmpty(path)) {
         if(path.charAt(path.length() - 1) != 47) {
            path = path + "/";
         }

         FortumoLog.debug("Resource path: " + path);
         stringCache.clear();
         currentLocale = null;
         resourcePath = path;
      }
   }

   public static String getResourcePath() {
      return resourcePath;
   }

   private static Bitmap loadBitmap(Context context, String imageName) {
      Object stream = null;
      if(!TextUtils.isEmpty("")) {
         String[] dirs = getDrawableDirs(context, "");
         int count = dirs.length;

         int index;
         String dir;
         for(index = 0; index < count; ++index) {
            dir = dirs[index];
            stream = FortumoResources.class.getResourceAsStream(resourcePath + dir + imageName + ".png");
            if(stream != null) {
               String message = "Loaded image: " + resourcePath + dir + imageName + ".png";
               break;
            }
         }
      }

      if(stream == null) {
         InputStream found;
         label50: {
            String[] dirs = getDrawableDirs(context, null);
            found = (InputStream)stream;
            int count = dirs.length;

            for(int index = 0; index < count; ++index) {
               String dir = dirs[index];
               found = FortumoResources.class.getResourceAsStream(resourcePath + dir + imageName + ".png");
               if(found != null) {
                  String message = "Loaded image: " + resourcePath + dir + imageName + ".png";
                  break label50;
               }
            }
         }

         stream = found;
      }

      Bitmap bitmap = BitmapFactory.decodeStream((InputStream)stream);

      try {
         ((InputStream)stream).close();
      } catch (IOException e) {
         ;
      }

      return bitmap;
   }

   public static Drawable getDrawable(Context context, String name) {
      Drawable drawable = (Drawable)drawableCache.get(name);
      if(drawable == null) {
         Bitmap bitmap = loadBitmap(context, name);
         byte[] chunk = bitmap.getNinePatchChunk();
         if(NinePatch.isNinePatchChunk(chunk)) {
            drawable = new NinePatchDrawable(bitmap, chunk, new Rect(), (String)null);
         } else {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            bitmapDrawable.setTargetDensity(metrics);
            drawable = bitmapDrawable;
         }

         drawableCache.put(name, drawable);
      }

      return drawable;
   }

   public static String getString(Context context, String key, String... arguments) {
      Locale locale = context.getResources().getConfiguration().locale;
      if(!locale.equals(currentLocale)) {
         stringCache.clear();
         currentLocale = locale;
         MobileOperator operator = DeviceUtils.getMobileOperator(context);
         String operatorCode = String.format("%03d%03d", new Object[]{Integer.valueOf(operator.mcc), Integer.valueOf(operator.mnc)});
         loadedFiles.clear();
         ArrayList candidates = new ArrayList();
         String operatorSuffix = "-oper" + operatorCode;
         String languageSuffix = "-" + locale.getLanguage();
         String countrySuffix = "-r" + locale.getCountry();
         String basePath;
         if(resourceZip == null) {
            basePath = resourcePath;
         } else {
            basePath = "/fortumo_res/";
         }

         if(!TextUtils.isEmpty(operatorCode)) {
            candidates.add(basePath + "values" + languageSuffix + countrySuffix + operatorSuffix + "/strings.xml");
            candidates.add(basePath + "values" + languageSuffix + operatorSuffix + "/strings.xml");
            candidates.add(basePath + "values-en" + operatorSuffix + "/strings.xml");
         }

         if(!TextUtils.isEmpty("")) {
            candidates.add(basePath + "values-" + languageSuffix + countrySuffix + "/strings.xml");
            candidates.add(basePath + "values-" + languageSuffix + "/strings.xml");
            candidates.add(basePath + "values--en" + "/strings.xml");
         }

         candidates.add(basePath + "values" + languageSuffix + countrySuffix + "/strings.xml");
         candidates.add(basePath + "values" + languageSuffix + "/strings.xml");
         candidates.add(basePath + "values-en" + "/strings.xml");
         Iterator candidateIterator = candidates.iterator();

         while(candidateIterator.hasNext()) {
            String path = (String)candidateIterator.next();
            InputStream stream = openStream(path);
            if(stream != null) {
               loadedFiles.add(path);

               try {
                  stream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      String value = (String)stringCache.get(key);
      if(value == null) {
         Iterator fileIterator = loadedFiles.iterator();

         while(fileIterator.hasNext()) {
            String path = (String)fileIterator.next();
            String found = findString(openStream(path), key);
            if(found != null) {
               value = found;
               break;
            }
         }
      }

      String result = "NULL";
      if(value != null) {
         result = value;

         for(int i = 0; i < arguments.length; ++i) {
            String placeholder = "%" + String.valueOf(i) + "%";
            int index = result.indexOf(placeholder);
            if(index >= 0 && arguments[i] != null) {
               result = result.replace(placeholder, arguments[i]);
            } else {
               String message = "Param " + placeholder + " isn't found in string " + key + ".";
            }
         }
      }

      return result;
   }

   private static String findString(InputStream stream, String key) {
      try {
         XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
         parser.setInput(stream, null);

         for(int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
            if(parser.getEventType() == 2 && parser.getName().equalsIgnoreCase("string") && key.equals(parser.getAttributeValue(null, "name"))) {
               String value = parser.nextText();
               stringCache.put(key, value);
               return value;
            }
         }
      } catch (Exception e) {
         ;
      } finally {
         try {
            stream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

      }

      return null;
   }

   private static InputStream openStream(String path) {
         Object stream = null;
         if(resourceZip == null) {
            stream = FortumoResources.class.getResourceAsStream(path);
         } else {
            ZipEntry entry = resourceZip.getEntry(path.substring(1));
            if(entry != null) {
               try {
                  InputStream entryStream = resourceZip.getInputStream(entry);
                  stream = entryStream;
               } catch (IOException e) {
                  ;
               }
            }
         }

         return (InputStream)stream;
   }

   private static String[] getDrawableDirs(Context context, String subfolder) {
      String dir;
      if(subfolder != null && !TextUtils.isEmpty(subfolder)) {
         dir = "drawable-" + subfolder;
      } else {
         dir = "drawable";
      }

      Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);

      try {
         int density = DisplayMetrics.class.getField("densityDpi").getInt(metrics);
         int densityHigh = DisplayMetrics.class.getField("DENSITY_HIGH").getInt((Object)null);
         int densityLow = DisplayMetrics.class.getField("DENSITY_LOW").getInt((Object)null);
         int densityXHigh = DisplayMetrics.class.getField("DENSITY_XHIGH").getInt((Object)null);
         if(density == densityXHigh) {
            return new String[]{dir + "-xhdpi/", dir + "-hdpi/", dir + "-mdpi/"};
         }

         if(density != densityHigh && density != densityXHigh) {
            if(density == densityLow) {
               String[] dirs = new String[]{dir + "-ldpi/", dir + "-mdpi/"};
               return dirs;
            }
         } else {
            return new String[]{dir + "-hdpi/", dir + "-mdpi/"};
         }
      } catch (Exception e) {
         ;
      }
      String[] dirs = new String[]{dir + "-mdpi/"};

      return dirs;
   }

   public static void switchToVersion(Context context, int version) {
      if(translationVersion <= version) {
         String message = "Resources.switchToVersion  ver = " + version;
         if(resourceZip != null) {
            String fileMessage = "Resource file: " + resourceZip.toString();
         }

         SharedPreferences preferences = context.getSharedPreferences("com.fortumo.android.PREFS", 0);
         if(preferences.getInt("translate_ver", 120413) < version) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("translate_ver", version);
            EditorCompat.applyOrCommit(editor);
         }

         Statistics.addParam("translation version", Integer.toString(version));
         if(version != translationVersion) {
            if(version == 120413) {
               resourceZip = null;
               stringCache.clear();
            } else {
               File file = getTranslationFile(context, version);
               if(file.exists()) {
                  translationVersion = version;

                  try {
                     resourceZip = new ZipFile(file);
                     stringCache.clear();
                     currentLocale = null;
                  } catch (IOException e) {
                     translationVersion = 120413;
                  }
               } else {
                  (new TranslationDownloader(context, version)).download();
               }
            }
         }
      }

   }

   public static void loadTranslationVersion(Context context) {
      switchToVersion(context, context.getSharedPreferences("com.fortumo.android.PREFS", 0).getInt("translate_ver", 120413));
   }

   static File getTranslationFile(Context context, int ver) {
      return context.getFileStreamPath("fortumo_values" + ver + ".zip");
   }

   public static int dpToPx(Context context, float dp) {
      return (int)TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
   }
}
