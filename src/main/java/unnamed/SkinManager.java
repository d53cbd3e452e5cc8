package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's skin engine. A skin is a package with its Resources: the app itself (the default
 * skin) or an installed skin pack, reached through createPackageContext. Skin values are looked
 * up by resource name (see SkinResources), so a pack overrides a value by defining the same name.
 *
 * Views take part in three ways: a tag under R.id.tag_skin of the form "skin:name:attribute"
 * (attribute one of ViewAttribute's names, e.g. "skin:window_bg:background"), applied by
 * applySkin(View) to a whole view tree; a ViewApplier or SkinListener registered for one view;
 * and an OnSettingChangedListener told of every change. Registered activities get their window
 * skinned and are handed to the callback for recreation when the default skin comes back.
 * Views, appliers and activities are held weakly. Call it on the main thread.
 */
public class SkinManager {
    static final String TAG_PREFIX = "skin:";

    private static final SkinManager INSTANCE = new SkinManager();

    private Context appContext;
    private Resources resources;
    private String skinPackage;
    private boolean skinActive;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Keys are weak, but appliers are held strongly as values. An applier that keeps a reference
     * to its view keeps the entry alive.
     */
    private final Map<View, ViewApplier> appliers = new WeakHashMap<>();
    /**
     * The same holds for listeners: one that keeps its view keeps the entry alive.
     */
    private final Map<View, SkinListener> skinListeners = new WeakHashMap<>();
    /**
     * Copy-on-write lets a listener add or remove listeners while onSettingChanged runs.
     */
    private final List<OnSettingChangedListener> settingListeners = new CopyOnWriteArrayList<>();
    private final ThemeResources themeResources = new ThemeResources();

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the named package the skin: the app's own package (or an empty name) is the default
     * skin, any other must be an installed skin pack. A pack that is not installed leaves the
     * default skin. Every registered view and listener is then re-skinned.
     */
    public void loadSkin(Context context, String packageName) {
        // The context is kept for later calls. loadSkinPack and restoreDefaultSkin rely on it
        // being set here first.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            // Only a missing package falls back to the default skin. Any other exception reaches
            // the caller, and notifySkinChanged is skipped.
            useSkin(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            useDefaultSkin();
        }
        notifySkinChanged();
    }

    /**
     * Loads an installed skin pack. The callback hears onInstalled with the package name, or
     * onError when the pack cannot be loaded, and then onComplete.
     */
    public void loadSkinPack(String packageName, Callback callback) {
        // Before loadSkin has set appContext, useSkin throws NullPointerException, which arrives
        // at onError. Exceptions from onInstalled, from tag attributes or from setting listeners
        // during notifySkinChanged also go to onError.
        try {
            useSkin(packageName);
            notifySkinChanged();
            callback.onInstalled(packageName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            callback.onError(e);
        }
        // This runs after either branch, once onInstalled or onError has returned.
        callback.onComplete();
    }

    /**
     * Goes back to the app's own skin. Values a pack applied are not undone view by view, so the
     * callback gets the registered activities to recreate, and then onComplete.
     */
    public void restoreDefaultSkin(Callback callback) {
        restoreDefault();
        // This is called even when restoreDefault did nothing because no skin was ever loaded. The
        // list holds only activities still alive.
        callback.onRecreate(getActivities());
        callback.onComplete();
    }

    /**
     * Goes back to the app's own skin; the listener, if any, is then applied like a registered
     * one, with no view of its own.
     */
    public void restoreDefaultSkin(SkinListener listener) {
        restoreDefault();
        if (listener != null) {
            // notify passes the view straight through, so this listener receives null for it.
            notify(null, listener);
        }
    }

    /**
     * True while a skin pack, not the app's own skin, is in use.
     */
    public boolean isSkinActive() {
        return skinActive;
    }

    /**
     * The current skin's colors and drawables by name.
     */
    public ThemeResources getThemeResources() {
        return themeResources;
    }

    /**
     * Skins the activity's window now and on every later change, until unregister.
     */
    public void register(Activity activity) {
        // There is no duplicate check. Registering twice skins the window twice per change, and
        // one unregister removes both entries.
        activities.add(new WeakReference<>(activity));
        applySkin(activity.getWindow().getDecorView());
    }

    public void unregister(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity registered = it.next().get();
            // This also drops entries whose activity has been collected.
            if (registered == null || registered == activity) {
                it.remove();
            }
        }
    }

    /**
     * Applies the applier to the view now and on every later change, until unregister.
     */
    public <V extends View> void register(V view, ViewApplier<V> applier) {
        appliers.put(view, applier);
        apply(view, applier);
    }

    /** Same as register(View, ViewApplier). */
    public <V extends View> void addSkinView(V view, ViewApplier<V> applier) {
        register(view, applier);
    }

    /** Same as register(View, ViewApplier). */
    public <V extends View> void applySkin(V view, ViewApplier<V> applier) {
        register(view, applier);
    }

    public void unregister(View view) {
        appliers.remove(view);
    }

    /** Same as unregister(View). */
    public void removeSkinView(View view) {
        unregister(view);
    }

    /** Same as unregister(View). */
    public void removeSkin(View view) {
        unregister(view);
    }

    /**
     * Tells the listener of the view's skin now and on every later change, until unregisterSkin.
     */
    public void registerSkin(View view, SkinListener listener) {
        skinListeners.put(view, listener);
        notify(view, listener);
    }

    public void unregisterSkin(View view) {
        skinListeners.remove(view);
    }

    public void addListener(OnSettingChangedListener listener) {
        settingListeners.add(listener);
    }

    public void removeListener(OnSettingChangedListener listener) {
        settingListeners.remove(listener);
    }

    /**
     * Applies the skin tags of the view and of all views under it. Nothing happens before a skin
     * is loaded.
     */
    public void applySkin(View view) {
        if (view == null || resources == null) {
            return;
        }
        // Only String tags under R.id.tag_skin are read; anything else is ignored.
        Object tag = view.getTag(R.id.tag_skin);
        if (tag instanceof String) {
            applyTag(view, (String) tag);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    /** Same as applySkin(View). */
    public void apply(View view) {
        applySkin(view);
    }

    /**
     * A tag "skin:window_bg:background" sets the view's background to the skin's window_bg.
     */
    private void applyTag(View view, String tag) {
        String[] parts = tag.split(":");
        // A name that itself contains ':' gives more than three parts, so "skin:a:b:background" is
        // ignored.
        if (parts.length != 3 || !tag.startsWith(TAG_PREFIX)) {
            return;
        }
        // There is no break, so every attribute with a matching name is applied.
        for (ViewAttribute attribute : ViewAttribute.values()) {
            if (attribute.getName().equals(parts[2])) {
                attribute.apply(resources, view, parts[1]);
            }
        }
    }

    private void useSkin(String packageName) throws PackageManager.NameNotFoundException {
        // The app's own package takes the default path, so it never counts as an active pack.
        if (TextUtils.isEmpty(packageName) || packageName.equals(appContext.getPackageName())) {
            useDefaultSkin();
        } else {
            // createPackageContext throws NameNotFoundException when the pack is not installed.
            // loadSkin turns that into the default skin, and loadSkinPack into onError.
            setSkin(appContext.createPackageContext(packageName, 0).getResources(), packageName, true);
        }
    }

    private void useDefaultSkin() {
        setSkin(appContext.getResources(), appContext.getPackageName(), false);
    }

    private void setSkin(Resources skinResources, String packageName, boolean pack) {
        resources = skinResources;
        skinPackage = packageName;
        skinActive = pack;
        // The attributes compare this package with the one a view was last skinned with.
        for (ViewAttribute attribute : ViewAttribute.values()) {
            attribute.setValue(skinPackage);
        }
    }

    private void restoreDefault() {
        // appContext is null only when no skin was ever loaded, so there is nothing to restore or
        // notify.
        if (appContext == null) {
            return;
        }
        useDefaultSkin();
        notifySkinChanged();
    }

    private void notifySkinChanged() {
        // The order is activity windows, then appliers, then skin listeners, then setting
        // listeners. Every stage sees the same new resources.
        for (Activity activity : getActivities()) {
            applySkin(activity.getWindow().getDecorView());
        }
        // The entries are copied first, so a callback can register or unregister views without a
        // ConcurrentModificationException.
        for (Map.Entry<View, ViewApplier> entry : new ArrayList<>(appliers.entrySet())) {
            apply(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<View, SkinListener> entry : new ArrayList<>(skinListeners.entrySet())) {
            notify(entry.getKey(), entry.getValue());
        }
        for (OnSettingChangedListener listener : settingListeners) {
            listener.onSettingChanged(resources, skinPackage);
        }
    }

    @SuppressWarnings("unchecked")
    private void apply(View view, ViewApplier applier) {
        // This skips a null view, and every call made before a skin is loaded.
        if (view == null || resources == null) {
            return;
        }
        // An applier's RuntimeException goes to its own onError, so one failing view does not stop
        // the rest.
        try {
            applier.apply(view, resources, skinPackage);
        } catch (RuntimeException e) {
            applier.onError(e);
        }
    }

    private void notify(View view, SkinListener listener) {
        if (resources == null) {
            return;
        }
        try {
            listener.applySkin(view, resources, skinPackage);
        } catch (RuntimeException e) {
            listener.onError(e);
        }
    }

    private List<Activity> getActivities() {
        // Cleared references are skipped but stay in the list; only unregister removes them.
        List<Activity> live = new ArrayList<>();
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null) {
                live.add(activity);
            }
        }
        return live;
    }

    /**
     * The current skin's values by name, for code that skins views itself.
     */
    public class ThemeResources {

        /**
         * As an inner class, this reads resources and skinPackage at call time, so a kept
         * ThemeResources follows later skin changes. An id of 0 is taken as absent.
         */
        public ThemeDrawable getDrawable(String name) {
            int id = SkinResources.getDrawableIdentifier(resources, name, skinPackage);
            return new ThemeDrawable(id != 0, id == 0 ? null : SkinResources.findDrawable(resources, name, skinPackage));
        }

        public ThemeColor getColor(String name) {
            int id = SkinResources.getIdentifier(resources, name, "color", skinPackage);
            return new ThemeColor(id != 0, id == 0 ? null : SkinResources.findColorStateList(resources, name, skinPackage));
        }
    }

    /**
     * Hears how loading a skin pack, or going back to the default skin, ended.
     */
    public interface Callback {
        /** The skin pack with this package name is now the skin. */
        void onInstalled(String packageName);

        void onError(Throwable error);

        /** The default skin is back; these activities still show the old one. */
        void onRecreate(List<Activity> activities);

        /** Called last, whatever happened. */
        void onComplete();
    }

    /**
     * Skins one registered view itself (registerSkin).
     */
    public interface SkinListener {
        void applySkin(View view, Resources resources, String pkg);

        void onError(Throwable error);
    }

    /**
     * Skins one registered view of type V (register, addSkinView, applySkin with an applier).
     */
    public interface ViewApplier<V extends View> {
        void apply(V view, Resources resources, String pkg);

        void onError(Throwable error);
    }

    /**
     * A ViewApplier that ignores errors.
     */
    public abstract static class SkinApplier<V extends View> implements ViewApplier<V> {
        @Override
        public void onError(Throwable error) {
        }
    }

    /**
     * Told of every skin change, with the new skin's resources and package.
     */
    public interface OnSettingChangedListener {
        void onSettingChanged(Resources resources, String pkg);
    }
}
