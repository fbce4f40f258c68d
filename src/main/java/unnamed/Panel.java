package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Properties;

/**
 * Interface that panels must implement.
 *
 */
public interface Panel {

   /**
    * Reserved string values shared by panel implementations.
    */
   String DEFAULT = "dflt";

   String ALWAYS = "always";

   /**
    * Sets the shared preferences this panel uses.
    */
   void setPreferences(SharedPreferences prefs);

   /**
    * Sets the callback that receives this panel's events.
    *
    * @param src the callback
    */
   void setCallback(PanelCallback src);

   /**
    * Layout name this panel uses when it builds its view.
    */
   String getLayoutName();

   void setLayoutName(String layout);
   
   /**
    * @return the name of the panel that wants to be the parent of this panel.
    */
   String getParentName();

   void setParentName(String parentName);

   /**
    * @return the unique identification for this panel.
    */
   String getId();

   void setId(String id);

   /**
    * Loads this panel's configuration from the provided properties.
    *
    * @param properties the properties to be loaded
    */
   void loadConfig(Properties properties);

   /**
    * Updates the panel from the given properties.
    */
   void updateProps(Properties properties);

   /**
    * Sets the <code>Limiter</code>s of this panel.
    */
   void setLimiters(List<Limiter> limits);

   /**
    * Prepares the panel before a panel is selected.
    */
   void prepare();

   /**
    * Tells whether the panel may be closed by the user.
    */
   boolean canClose();

   /**
    * @return the weight used when picking a panel at random
    */
   int getWeight();

   /**
    * Sets the weight used when picking a panel at random.
    * @param w the weight
    */
   void setWeight(int w);

   /**
    * Gets the language for this panel.
    */
   String getLang();

   /**
    * Sets the language for this panel.
    *
    * @param id the locale's descriptive id
    */
   void setLang(String id);

   /**
    * Creates the layout view that will be displayed.
    *
    * @return the layout view
    */
   View createView(LayoutInflater infl, Activity callerAct, ViewGroup container);

   /**
    * Asks the panel to clean up.
    */
   void cleanup();

}
