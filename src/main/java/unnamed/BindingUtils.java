/*
 * Passes view lookups by id straight to ButterKnife's internal Utils, with who and the target
 * class handed on unchanged.
 */
package unnamed;

import android.view.View;

import butterknife.internal.Utils;

public final class BindingUtils {

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
