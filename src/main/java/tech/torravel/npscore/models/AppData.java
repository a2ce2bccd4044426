/*
 * An immutable value type with six fields. platform, xApiKey and device come from the caller, and
 * appId, apiVersion and appVersion are fixed by the constructor. equals, hashCode and toString all
 * cover the same six fields, in the manner of a Kotlin data class.
 */
package tech.torravel.npscore.models;

import kotlin.jvm.internal.Intrinsics;

public final class AppData {

    public final String apiVersion;

    public final String appId;

    public final String appVersion;

    public final String device;

    public final Platform platform;

    public final String xApiKey;

    /**
     * Each constant carries a lowercase key, which is returned by getKey. For example, Google
     * gives "android".
     */
    public enum Platform {
        Google("android"),
        Huawei("huawei");


        private final String key;

        Platform(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }

    public AppData(Platform platform, String xApiKey, String device) {
        // A null argument fails immediately with an exception that names the parameter, so none of
        // the fields is ever null.
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(xApiKey, "xApiKey");
        Intrinsics.checkNotNullParameter(device, "device");
        this.appId = "YOUR_APP_ID";
        this.platform = platform;
        this.xApiKey = xApiKey;
        this.apiVersion = "1";
        this.appVersion = "1.14.0";
        this.device = device;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppData)) {
            return false;
        }
        AppData appData = (AppData) obj;
        // Platform is compared with == because enum constants are singletons. The other fields use
        // null-safe string equality.
        return Intrinsics.areEqual(this.appId, appData.appId) && this.platform == appData.platform && Intrinsics.areEqual(this.xApiKey, appData.xApiKey) && Intrinsics.areEqual(this.apiVersion, appData.apiVersion) && Intrinsics.areEqual(this.appVersion, appData.appVersion) && Intrinsics.areEqual(this.device, appData.device);
    }

    @Override
    public final int hashCode() {
        // The value is built as appId*31 + platform, then each of xApiKey, apiVersion and
        // appVersion is folded in as previous*31 + field, and device is added after a final *31.
        // Equal objects hash equally because the same six fields drive equals.
        return this.device.hashCode() + ((((this.platform.hashCode() + (this.appId.hashCode() * 31)) * 31 + this.xApiKey.hashCode()) * 31 + this.apiVersion.hashCode()) * 31 + this.appVersion.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppData(appId=");
        sb.append(this.appId);
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(", xApiKey=");
        sb.append(this.xApiKey);
        sb.append(", apiVersion=");
        sb.append(this.apiVersion);
        sb.append(", appVersion=");
        sb.append(this.appVersion);
        sb.append(", device=");
        return sb.append(this.device).append(')').toString();
    }
}
