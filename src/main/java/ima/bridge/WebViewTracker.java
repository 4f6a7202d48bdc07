/*
 * Watches a container for child views and remembers the most recently added WebView, forgetting it
 * when that same view is removed. AdTeardownTask uses the remembered view to take it out of the
 * container.
 */
package ima.bridge;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewTracker implements ViewGroup.OnHierarchyChangeListener {
   public WebView webView;
   public final ViewGroup container;

   public WebViewTracker(ViewGroup viewGroup, int index) {
      this.container = viewGroup;
      // A ViewGroup holds a single hierarchy listener, so this replaces any listener the container
      // already had.
      viewGroup.setOnHierarchyChangeListener(this);
   }

   @Override
   public final void onChildViewAdded(View parent, View child) {
      if (child instanceof WebView) {
         if (Build.VERSION.SDK_INT == 16) {
            // On API level 16 the WebView is switched to a software layer (type 1).
            child.setLayerType(1, null);
         }

         this.webView = (WebView)child;
      }

   }

   @Override
   public final void onChildViewRemoved(View parent, View child) {
      // Removing some other WebView leaves the remembered one in place.
      if (child == this.webView) {
         this.webView = null;
      }

   }
}
