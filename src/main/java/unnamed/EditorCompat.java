package unnamed;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class EditorCompat {
   private static final Method applyMethod = findApplyMethod();

   private static Method findApplyMethod() {
      Method method;
      try {
         method = SharedPreferences.Editor.class.getMethod("apply");
      } catch (NoSuchMethodException e) {
         method = null;
      }

      return method;
   }

   public static void applyOrCommit(SharedPreferences.Editor editor) {
      if(applyMethod != null) {
         try {
            applyMethod.invoke(editor);
            return;
         } catch (InvocationTargetException e) {
            ;
         } catch (IllegalAccessException e) {
            ;
         }
      }

      editor.commit();
   }
}
