/*
 * Declares an interface that exposes a nullable View for an implementer to supply.
 */
package app.cache

import android.view.View

/**
 * 视图提供者。
 */
public interface ViewProvider {
    public val view: View?
}
