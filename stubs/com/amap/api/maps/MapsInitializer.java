/*
 * Stand-in for the AMap map SDK's MapsInitializer, which no registry serves here. The stand-in
 * sends nothing anywhere, so the privacy consent calls have nothing to unlock.
 */
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
