/*
 * Applies string-described styling attributes to views, such as backgrounds, image drawables,
 * tints, text color and text size, with one enum constant per attribute. Each constant resolves
 * its string through ResourceValues and passes its own stored value along. It also keeps that
 * stored value in a per-attribute view tag, so a repeat call with the same stored value is
 * skipped. The stored value lives in a single shared enum instance, so callers set it with
 * setValue before apply, and every later call sees it. Any Throwable raised inside the try blocks
 * is caught and printed only when DebugFlags.DEBUG is true, so those failures are not rethrown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.stream.R;

public enum ViewAttribute {
    BACKGROUND("background") {
        @Override
        public void apply(Resources resources, View view, String value) {
            // The checks short-circuit left to right, so setTagIfChanged only runs for non-null
            // resources and view and a non-empty string. Once it runs, the tag keeps the stored
            // value even if the lookup below yields nothing or throws, so a later call with the
            // same stored value is skipped.
            if (resources != null && view != null && !TextUtils.isEmpty(value) && setTagIfChanged(view, R.id.tag_id_background)) {
                try {
                    DrawableResult result = ResourceValues.getDrawableResult(resources, value, getValue());
                    // An EMPTY or invalid result leaves the current background as it is.
                    if (result != DrawableResult.EMPTY && result.isValid()) {
                        view.setBackground(result.getDrawable());
                    }
                } catch (Throwable e) {
                    if (DebugFlags.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    },
    FOREGROUND("foreground") {
        @Override
        public void apply(Resources resources, View view, String value) {
            if (resources != null && view != null && !TextUtils.isEmpty(value) && setTagIfChanged(view, R.id.tag_id_foreground)) {
                try {
                    DrawableResult result = ResourceValues.getDrawableResult(resources, value, getValue());
                    // View.setForeground needs API 23 (M); on older devices the lookup still runs
                    // and the tag is still recorded, but the foreground is not changed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && result != DrawableResult.EMPTY && result.isValid()) {
                        view.setForeground(result.getDrawable());
                    }
                } catch (Throwable e) {
                    if (DebugFlags.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    },
    SRC("src") {
        @Override
        public void apply(Resources resources, View view, String value) {
            // The ImageView check comes after setTagIfChanged, so a view of any other type still
            // gets its src tag written but no image.
            if (resources != null && view != null && !TextUtils.isEmpty(value) && setTagIfChanged(view, R.id.tag_id_src) && view instanceof ImageView) {
                try {
                    Object v = view.getTag(R.id.tag_id_colorFilter);
                    // Returns without touching the image when the colorFilter tag already equals
                    // this constant's stored value; COLOR_FILTER makes the mirror check against
                    // the src tag.
                    if (v != null && v.equals(getValue())) {
                        return;
                    }
                    DrawableResult result = ResourceValues.getDrawableResult(resources, value, getValue());
                    if (result != DrawableResult.EMPTY && result.isValid()) {
                        ((ImageView) view).setImageDrawable(result.getDrawable());
                        // A one-shot result clears the src tag, so the next call with the same
                        // stored value passes setTagIfChanged and loads the drawable again.
                        if (result.isOneShot()) {
                            view.setTag(R.id.tag_id_src, null);
                        }
                    }
                } catch (Throwable e) {
                    if (DebugFlags.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    },
    COLOR_FILTER("colorFilter") {
        @Override
        public void apply(Resources resources, View view, String value) {
            if (resources != null && view != null && !TextUtils.isEmpty(value) && setTagIfChanged(view, R.id.tag_id_colorFilter) && view instanceof ImageView) {
                try {
                    Object v = view.getTag(R.id.tag_id_src);
                    if (v != null && v.equals(getValue())) {
                        return;
                    }
                    // Both lookups run up front; the color state list wins, and the single color
                    // is the fallback, wrapped as a one-color state list.
                    ColorStateResult result = ResourceValues.getColorStateResult(resources, value, getValue());
                    ColorResult colorResult = ResourceValues.getColorResult(resources, value, getValue());
                    // mutate gives this ImageView its own drawable state so the tint does not
                    // spread to other users of the same drawable; with no drawable set,
                    // getDrawable returns null and the exception lands in the catch below.
                    Drawable tindDrawable = DrawableCompat.wrap(((ImageView) view).getDrawable().mutate());
                    if (result != ColorStateResult.EMPTY && result.isValid()) {
                        DrawableCompat.setTintList(tindDrawable, result.getColorStateList());
                        if (result.isOneShot()) {
                            view.setTag(R.id.tag_id_colorFilter, null);
                        }
                    } else if (colorResult != ColorResult.EMPTY && colorResult.isValid()) {
                        DrawableCompat.setTintList(tindDrawable, ColorStateList.valueOf(colorResult.getColor()));
                        if (colorResult.isOneShot()) {
                            view.setTag(R.id.tag_id_colorFilter, null);
                        }
                    }
                    ((ImageView) view).setImageDrawable(tindDrawable);
                } catch (Throwable e) {
                    if (DebugFlags.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    },
    BACKGROUND_TINT("backgroundTint") {
        @Override
        public void apply(Resources resources, View view, String value) {
            if (resources != null && view != null && !TextUtils.isEmpty(value) && setTagIfChanged(view, R.id.tag_id_backgroundTint)) {
                try {
                    ColorStateResult result = ResourceValues.getColorStateResult(resources, value, getValue());
                    ColorResult colorResult = ResourceValues.getColorResult(resources, value, getValue());
                    // No one-shot handling here: the backgroundTint tag stays set after a
                    // successful apply.
                    if (result != ColorStateResult.EMPTY && result.isValid()) {
                        ViewCompat.setBackgroundTintList(view, result.getColorStateList());
                    } else if (colorResult != ColorResult.EMPTY && colorResult.isValid()) {
                        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(colorResult.getColor()));
                    }
                } catch (Throwable e) {
                    if (DebugFlags.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    },
    FOREGROUND_TINT("foregroundTint") {
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void apply(Resources resources, View view, String value) {
            if (resources != null && view != null && !TextUtils.isEmpty(value) && setTagIfChanged(view, R.id.tag_id_foregroundTint)) {
                try {
                    ColorStateResult result = ResourceValues.getColorStateResult(resources, value, getValue());
                    ColorResult colorResult = ResourceValues.getColorResult(resources, value, getValue());
                    // setForegroundTintList needs API 23; the lookups and the tag write happen
                    // before this check on every version.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (result != ColorStateResult.EMPTY && result.isValid()) {
                            view.setForegroundTintList(result.getColorStateList());
                        } else if (colorResult != ColorResult.EMPTY && colorResult.isValid()) {
                            view.setForegroundTintList(ColorStateList.valueOf(colorResult.getColor()));
                        }
                    }
                } catch (Throwable e) {
                    if (DebugFlags.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    },
    TEXT_COLOR("textColor") {
        @Override
        public void apply(Resources resources, View view, String value) {
            if (resources != null && view != null && !TextUtils.isEmpty(value) && setTagIfChanged(view, R.id.tag_id_textColor)) {
                try {
                    if (view instanceof TextView) {
                        // Unlike the tint constants, the single-color lookup runs only when the
                        // color state list is EMPTY or invalid.
                        ColorStateResult result = ResourceValues.getColorStateResult(resources, value, getValue());
                        if (result != ColorStateResult.EMPTY && result.isValid()) {
                            ((TextView) view).setTextColor(result.getColorStateList());
                            if (result.isOneShot()) {
                                view.setTag(R.id.tag_id_textColor, null);
                            }
                        } else {
                            ColorResult colorResult = ResourceValues.getColorResult(resources, value, getValue());
                            if (colorResult != ColorResult.EMPTY && colorResult.isValid()) {
                                ((TextView) view).setTextColor(colorResult.getColor());
                                if (colorResult.isOneShot()) {
                                    view.setTag(R.id.tag_id_textColor, null);
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    if (DebugFlags.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    },
    TEXT_SIZE("textSize") {
        @Override
        public void apply(Resources resources, View view, String value) {
            if (resources != null && view != null && !TextUtils.isEmpty(value) && setTagIfChanged(view, R.id.tag_id_textSize)) {
                try {
                    view.setTag(R.id.tag_id_textSize, getValue());
                    if (view instanceof TextView) {
                        // The size goes in with COMPLEX_UNIT_PX, so getSize must already be in
                        // pixels; TextView applies no sp or dp scaling to it.
                        SizeResult result = ResourceValues.getSizeResult(resources, value, getValue());
                        if (result != SizeResult.EMPTY && result.isValid()) {
                            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, result.getSize());
                        }
                    }
                } catch (Throwable e) {
                    if (DebugFlags.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Attribute name given by each constant, e.g. "textSize"; assigned only in the constructor.
     */
    private String name;
    /**
     * Shared mutable value of this constant, compared against view tags and passed to every
     * ResourceValues lookup; it is null until setValue is called.
     */
    private String value;

    /**
     * Instance form that uses this constant's stored value as the tag value.
     */
    boolean setTagIfChanged(View view, int tagId) {
        return setTagIfChanged(view, tagId, getValue());
    }

    // Stores the value as the view's tag; returns false if that tag already held it
    public static boolean setTagIfChanged(View view, int tagId, String value) {
        Object v = view.getTag(tagId);
        // Example: tag "red" and value "red" returns false and writes nothing; tag null or "blue"
        // becomes "red" and returns true. A null value never matches, so it always writes and
        // returns true.
        if (v != null && v.equals(value)) {
            return false;
        }
        view.setTag(tagId, value);
        return true;
    }

    public String getValue() {
        return value;
    }

    /**
     * Enum constants are single instances, so this replaces the value for every caller and thread
     * using the constant and changes which views later calls treat as already applied.
     */
    public void setValue(String value) {
        this.value = value;
    }

    ViewAttribute(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Implementations resolve value through ResourceValues and apply it to view; the stored value,
     * not this parameter, decides whether the call is skipped.
     */
    public abstract void apply(Resources resources, View view, String value);
}
