/*
 * Resolves string resources, either coloured, formatted with other string resources, or in a
 * forced locale. Every helper reads through the given Context's Resources, except getAppString,
 * which uses StreamApplication's application context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class ResourceUtil {

    public static CharSequence colorText(String text, int color) {
        Spannable spannable = new SpannableString(text);
        // The colour span runs from 0 to the text's length, so it covers the whole string. An
        // empty string gets a zero-length span.
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public static CharSequence getColoredString(Context context, int stringId, int colorId) {
        return colorText(context.getResources().getString(stringId),
                context.getResources().getColor(colorId));
    }

    public static String getString(Context context, int stringId) {
        return context.getResources().getString(stringId);
    }

    public static String getAppString(int stringId) {
        return StreamApplication.getAppContext().getResources().getString(stringId);
    }

    public static String getFormattedString(Context context, int stringId, int... formatterIds) {
        String[] formatters;
        // With no formatter ids the string comes back unformatted, and any format specifiers in it
        // stay literal.
        if (formatterIds.length == 0) {
            return getString(context, stringId);
        } else {
            // Each formatter id is resolved to text first. For a resource "%1$s of %2$s" and two
            // ids, each placeholder receives the matching resolved string.
            formatters = new String[formatterIds.length];
            for (int i = 0; i < formatterIds.length; i++) {
                formatters[i] = getString(context, formatterIds[i]);
            }
        }

        return context.getResources().getString(stringId, formatters);
    }

    public static String getStringInEnglish(Context context, int stringId ) {
        return getStringForLocale(context, stringId,  "en", "US");
    }

    public static String getStringForLocale(Context context, int stringId, String lang, String region ) {
        String result = "";

        try {

            // Copies the current configuration and replaces only its locale, so the original
            // context's configuration is left as it was.
            Configuration imc = new Configuration(context.getResources().getConfiguration());
            Locale localeForlang = new Locale(lang, region);

            imc.locale = localeForlang; // Set desired locale
            Context localizedContext = context.createConfigurationContext(imc);
            // getText can return styled text; toString drops the styling.
            result = localizedContext.getText(stringId).toString();

        } catch (Exception e) {


        }

        // Returns "" when anything fails, such as an unknown resource id.
        return result;
    }

}
