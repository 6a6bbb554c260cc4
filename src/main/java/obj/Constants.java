/*
 * Holds fixed strings used elsewhere: an asset path, a resource class and key that reflection uses
 * to look up the status bar height, a remote text address, keys and labels, colour codes, and an
 * HTTP method plus a user-agent header and its value. Each getter returns the same literal on
 * every call, so changing a value here changes it for every caller.
 */
package obj;

public class Constants {
    public static String getAlertXmlPath() {
        return "assets/alert.xml";
    }

    public static String getDimenClassName() {
        // The $ form is the binary name of the nested class, which is the form that reflective
        // class lookups take.
        return "com.android.internal.R$dimen";
    }

    public static String getStatusBarHeightKey() {
        return "status_bar_height";
    }

    public static String getRemoteTextUrl() {
        return "https://config.example/app/notice.txt";
    }

    public static String getAdImageKey() {
        return "ad_img";
    }

    public static String getTxtExtension() {
        return "txt";
    }

    public static String getSkipPrefix() {
        // The trailing space keeps this prefix apart from any text appended to it.
        return "\u8df3\u8fc7 ";
    }

    public static String getTranslucentBlack() {
        // ARGB form: alpha 0x4d is 77 of 255, so the colour is black at about 30 percent opacity.
        return "#4d000000";
    }

    public static String getWhiteColor() {
        return "#FFFFFF";
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getUserAgentHeader() {
        return "user-agent";
    }

    public static String getUserAgentValue() {
        // Sent as the value for the header name returned by getUserAgentHeader.
        return "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.82 Mobile Safari/537.36";
    }

    public static String getHttpGetMethod() {
        return "GET";
    }

    public static String getImageLinkLabel() {
        return "\u56fe\u7247\u94fe\u63a5";
    }

    public static String getCountdownLabel() {
        return "\u5012\u8ba1\u65f6\u79d2\u6570";
    }
}
