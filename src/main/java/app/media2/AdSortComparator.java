/*
 * Orders media tags by their title read as a float, placing tags labelled "ads" after the others
 * when titles are equal.
 */
package app.media2;

import java.util.Comparator;

import app.model.MediaTagInfo;

public final class AdSortComparator implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      MediaTagInfo tagA = (MediaTagInfo)a;
      MediaTagInfo tagB = (MediaTagInfo)b;
      // A non-numeric title makes parseFloat throw NumberFormatException, aborting the sort.
      int floatComparison = Float.compare(Float.parseFloat(tagA.title), Float.parseFloat(tagB.title));
      if (floatComparison == 0) {
         if (tagA.label.equals("ads") == tagB.label.equals("ads")) {
            return 0;
         } else if (tagA.label.equals("ads")) {
            return 1;
         } else {
            return -1;
         }
      } else {
         return floatComparison;
      }
   }
}
