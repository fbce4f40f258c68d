package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

/**
 * Holds panels in a HashSet, so duplicates by equals collapse and iteration order is unspecified.
 */
public class PanelSelector {

   protected Properties properties;

   protected Set<Panel> panels;

   public PanelSelector(Properties properties) {
      this.properties = properties;
      this.panels = new HashSet<Panel>();
   }

   /**
    * Appends a new <code>Panel</code> to the current
    * list.
    *
    * @param panel the <code>Panel</code> to add
    */
   public void addPanel(Panel panel) {
      this.panels.add(panel);
   }

   /**
    * Appends a collection of <code>Panels</code> to the current list.
    *
    * @param propPanels the <code>Panels</code> to add
    */
   public void addPanels(List<Panel> propPanels) {
      this.panels.addAll(propPanels);
   }

   /**
    * Gets the collection of <code>Panels</code>.
    * @return the <code>Panels</code> collection
    */
   public List<Panel> getPanels() {
      // Returns a copy, so changes to the returned list do not affect this selector.
      return new ArrayList<Panel>(panels);
   }

   /**
    * Selects the panel that will be displayed.
    * @return the selected panel
    */
   public Panel selectPanel() {
      // prepare runs before weights are summed, so the selection uses the weights set during
      // prepare.
      for (Panel panel : panels) {
         panel.prepare();
      }

      Panel selected = null;
      int totalWeight = getTotalWeight();
      // With no panels or a total weight of 0 or less, the result is null.
      if (totalWeight > 0) {
         // Weighted pick. With weights 2, 3 and 5 the total is 10, so targets 0-1 pick the first
         // panel, 2-4 the second and 5-9 the third.
         int targetIndex = new Random().nextInt(totalWeight);
         int curIndex = 0;
         for (Panel panel : panels) {
            curIndex += panel.getWeight();
            if (targetIndex < curIndex) {
               selected = panel;
               break;
            }
         }

         // If none was picked, grab the first available.
         if (selected == null) {
            // Reached only if weights change between summing and this loop, because the final
            // running sum equals totalWeight, which is greater than targetIndex.
            selected = this.panels.iterator().next();
         }
      }
      return selected;
   }

   /**
    * Finds a panel by its id and returns it.
    * @param id the id to find by
    * @return the found panel or <code>null</code> if none found
    */
   public Panel findPanel(String id) {
      Panel panel = null;
      for (Panel panel2 : this.panels) {
         // A panel with a null id throws NullPointerException here. A null argument returns null.
         if (panel2.getId().equals(id)) {
            panel = panel2;
            break;
         }
      }
      return panel;
   }

   /**
    * Gets the total weight from all <code>Panels</code> offered.
    * @return the total weight
    */
   public int getTotalWeight() {
      // The int sum wraps around if the weights add up past Integer.MAX_VALUE.
      int sum = 0;
      for (Panel panel : this.panels) {
         sum += panel.getWeight();
      }
      return sum;
   }

}
