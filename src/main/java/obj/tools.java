/*
 * Static helpers built as chains of one-line wrappers around Intent, String, StringBuilder and
 * reflection calls. jump opens a URL through an intent whose action comes from Strings; qzj cuts
 * out the text between a start mark and an end mark built from a key; bols tests that cut for a
 * keyword and an excluded text; jzgb uses reflection to set a field in a dialog's superclass to
 * false. Failures in jump and jzgb are printed and swallowed, so callers get no signal.
 */
package obj;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Field;

public class tools {
    // Seeds for the opaque control-flow checks in the methods below.
    private static int[] dialogIds = new int[]{
            64326959,
            90562124,
            11177187
    };
    private static int[] printIds = new int[]{
            85897123
    };
    private static int[] jumpIds = new int[]{
            71589138,
            49306212,
            66148559,
            42430983
    };
    private static int[] startIds = new int[]{
            72764244
    };
    private static int[] logIds = new int[]{
            68540512
    };
    private static int[] setIds = new int[]{
            49453609
    };
    private static int[] accessIds = new int[]{
            41687144
    };

    /**
     * Builds an intent from the action in Strings and the parsed URL, then starts it; an exception
     * such as no activity handling the intent is only printed.
     */
    public static void jump(String url, Activity activity) {
        try {
            Intent intent;
            int id0;
            do {
                intent = newIntent();
                setIntentAction(intent, Strings.getIntentAction());
                id0 = jumpIds[0];
            } while (id0 >= 0 && id0 % (0x33ABF2E ^ id0) == 0);
            setIntentData(intent, parseUri(url));
            int id1 = jumpIds[1];
            if (id1 >= 0) {
                while (id1 % (0x535454F ^ id1) <= 0) {
                }
            }
            launchActivity(activity, intent);
            int id2 = jumpIds[2];
            if (id2 >= 0) {
                int remainder = id2 % (0x34B8657 ^ id2);
            }
        } catch (Exception e) {
            printException(e);
            int id3 = jumpIds[3];
        }
    }

    /**
     * Start mark is prefix + key + marker and end mark is suffix + key + marker. For example, with
     * start mark "<a>" and end mark "</a>", the source "x<a> hi </a>y" gives start 1+3=4 and end
     * 8, so substring(4,8) is " hi ", which is trimmed to "hi".
     */
    public static String qzj(String src, String key) {
        StringBuilder startSb = createStringBuilder();
        appendPrefix(startSb, Strings.getPrefixText());
        appendTitle(startSb, key);
        String marker = Strings.getMarkerText();
        appendMarker(startSb, marker);
        String startMark = buildString(startSb);
        StringBuilder endSb = createSuffixBuilder();
        appendSuffix(endSb, Strings.getSuffixText());
        appendEndTitle(endSb, key);
        appendEndMarker(endSb, marker);
        String endMark = buildSuffix(endSb);
        // Runs only after every text piece for this call has been read from Strings.
        Strings.reset();
        int start = 0;
        if (startMark != null && !isEmptyText(startMark)) {
            int idx = indexOfText(src, startMark);
            // A missing start mark leaves start at 0, so the cut begins at the start of src.
            if (idx > -1) {
                start = idx + lengthOfText(startMark);
            }
        }
        int end = indexOfFrom(src, endMark, start);
        // An end mark not found at or after start makes the cut run to the end of src.
        if (end < 0 || endMark == null || isEmptyString(endMark)) {
            end = lengthOfString(src);
        }
        String result = substringRange(src, start, end);
        return trimText(result);
    }

    /**
     * The excluded text wins: a segment holding both the excluded text and the keyword gives
     * false, and otherwise the result is true only when the keyword appears.
     */
    public static boolean bols(String src, String key) {
        String mid = extractSegment(src, key);
        if (containsExcluded(mid, Strings.getExcludedText())) {
            return false;
        }
        return containsMarker(mid, Strings.getMarkerKeyword());
    }

    public static void jzgb(DialogInterface dialog) {
        try {
            // The field is looked up on the dialog's direct superclass, so a missing field there
            // throws, and the exception is caught and logged below.
            Field field = getDeclaredFieldByName(getSuperClassOf(getClassOf(dialog)), Strings.getFieldName());
            setFieldAccessible(field, true);
            int id0 = dialogIds[0];
            if (id0 >= 0) {
                while ((id0 & (0x268DB1E ^ id0)) <= 0) {
                }
            }
            // Field.set takes an Object, so false is boxed, and set unboxes it again when the
            // field is a primitive boolean.
            setFieldValue(field, dialog, boxBoolean(false));
            int id1 = dialogIds[1];
            if (id1 >= 0) {
                int masked;
                do {
                    masked = id1 & (0x324662D ^ id1);
                    id1 = 71407680;
                } while (masked != 71407680);
            }
        } catch (Exception e) {
            logException(e);
            int id2 = dialogIds[2];
            if (id2 >= 0) {
                while ((id2 & (0x2EA65C ^ id2)) <= 0) {
                }
            }
        }
    }

    public static String extractSegment(String src, String key) {
        return qzj(src, key);
    }

    public static boolean containsExcluded(String src, CharSequence s) {
        return src.contains(s);
    }

    public static boolean containsMarker(String src, CharSequence s) {
        return src.contains(s);
    }

    public static Intent newIntent() {
        return new Intent();
    }

    public static Intent setIntentAction(Intent intent, String action) {
        return intent.setAction(action);
    }

    public static Uri parseUri(String url) {
        return Uri.parse(url);
    }

    public static Intent setIntentData(Intent intent, Uri uri) {
        return intent.setData(uri);
    }

    public static void launchActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        int startId = startIds[0];
        if (startId >= 0) {
            int remainder;
            do {
                remainder = startId % (0x9FE9EC ^ startId);
                startId = 72764244;
            } while (remainder != 72764244);
        }
    }

    public static void printException(Exception e) {
        int printId;
        do {
            e.printStackTrace();
            printId = printIds[0];
        } while (printId >= 0 && printId % (0x3D95402 ^ printId) == 0);
    }

    public static Class getClassOf(Object obj) {
        return obj.getClass();
    }

    public static Class getSuperClassOf(Class clazz) {
        return clazz.getSuperclass();
    }

    /**
     * The checked NoSuchFieldException is rethrown unchecked, so this method and its callers need
     * no throws clause.
     */
    public static Field getDeclaredFieldByName(Class clazz, String name) {
        try {
            return clazz.getDeclaredField(name);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Making the field accessible lets setFieldValue write it even when it is private.
     */
    public static void setFieldAccessible(Field field, boolean accessible) {
        field.setAccessible(accessible);
        int id0 = accessIds[0];
        if (id0 >= 0) {
            while ((id0 & (0x481D0C5 ^ id0)) <= 0) {
            }
        }
    }

    public static Boolean boxBoolean(boolean b) {
        return b;
    }

    /**
     * IllegalAccessException and any other Throwable from set leave this method unchecked, through
     * rethrowUnchecked.
     */
    public static void setFieldValue(Field field, Object target, Object value) {
        try {
            int id0;
            do {
                field.set(target, value);
                id0 = setIds[0];
            } while (id0 >= 0 && id0 % (0x5D7F988 ^ id0) == 0);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void logException(Exception e) {
        e.printStackTrace();
        int logId = logIds[0];
        if (logId >= 0) {
            while (logId % (0x1594B29 ^ logId) <= 0) {
            }
        }
    }

    public static StringBuilder createStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendPrefix(StringBuilder sb, String part) {
        return sb.append(part);
    }

    public static StringBuilder appendTitle(StringBuilder sb, String part) {
        return sb.append(part);
    }

    public static StringBuilder appendMarker(StringBuilder sb, String part) {
        return sb.append(part);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder createSuffixBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendSuffix(StringBuilder sb, String part) {
        return sb.append(part);
    }

    public static StringBuilder appendEndTitle(StringBuilder sb, String part) {
        return sb.append(part);
    }

    public static StringBuilder appendEndMarker(StringBuilder sb, String part) {
        return sb.append(part);
    }

    public static String buildSuffix(StringBuilder sb) {
        return sb.toString();
    }

    public static boolean isEmptyText(String text) {
        return text.isEmpty();
    }

    public static int indexOfText(String text, String needle) {
        return text.indexOf(needle);
    }

    public static int lengthOfText(String text) {
        return text.length();
    }

    public static int indexOfFrom(String text, String needle, int fromIndex) {
        return text.indexOf(needle, fromIndex);
    }

    public static boolean isEmptyString(String text) {
        return text.isEmpty();
    }

    public static int lengthOfString(String text) {
        return text.length();
    }

    /**
     * In qzj start never exceeds end, because end is searched from start or set to the full
     * length, so substring does not throw there.
     */
    public static String substringRange(String text, int start, int end) {
        return text.substring(start, end);
    }

    public static String trimText(String text) {
        return text.trim();
    }

    /**
     * Type erasure removes the cast to T, so the original Throwable, checked or not, is rethrown
     * unchanged; the method never returns normally, and its return type only lets callers write
     * throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
