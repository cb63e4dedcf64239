/*
 * Returns the Android version name and the device model as utilcode's DeviceUtils reports them.
 */
package unnamed;

import com.blankj.utilcode.util.DeviceUtils;

public final class DeviceHelper {

    public static String getSdkVersionName() {
        return DeviceUtils.getSDKVersionName();
    }

    public static String getModel() {
        return DeviceUtils.getModel();
    }
}
