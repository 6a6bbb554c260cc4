/*
 * Static accessors for a set of texts, plus a reset call. Every accessor and reset throws
 * UnsupportedOperationException with the same message, so no caller ever gets a value from this
 * class.
 */
package obj;

/**
 * The texts that tools reads. They are kept out of this source, so each member throws.
 */
public class Strings {
    /**
     * Message shared by every thrown exception, so each failure from this class reads the same.
     */
    private static final String MISSING = "the texts of obj.Strings are not in this source";

    public static String getIntentAction() {
        throw new UnsupportedOperationException(MISSING);
    }

    public static String getPrefixText() {
        throw new UnsupportedOperationException(MISSING);
    }

    public static String getMarkerText() {
        throw new UnsupportedOperationException(MISSING);
    }

    public static String getSuffixText() {
        throw new UnsupportedOperationException(MISSING);
    }

    public static void reset() {
        throw new UnsupportedOperationException(MISSING);
    }

    public static String getExcludedText() {
        throw new UnsupportedOperationException(MISSING);
    }

    public static String getMarkerKeyword() {
        throw new UnsupportedOperationException(MISSING);
    }

    public static String getFieldName() {
        throw new UnsupportedOperationException(MISSING);
    }
}
