/*
 * Builds the navigation drawer for a host activity: the profile header, a menu list and three
 * header buttons, plus the sleep-timer and skin dialogs those controls open. setupToolbar must run
 * first, because it binds the views, fills the header and installs the list adapter and the drawer
 * toggle. Menu rows are told apart by their item id, and header buttons by their view id; most
 * actions are sent to the activity as named intents through IntentHandler. The sleep timer pairs
 * an AlarmManager alarm with an on-screen countdown whose state is kept in static fields, so it
 * outlives any one DrawerView.
 */
package com.alpha.stream.ui.home.explore.drawerLayout;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.AlertDialog;
import unnamed.AppUtils;
import unnamed.BetaRegistrar;
import unnamed.CircleTransform;
import unnamed.ComponentRegistry;
import unnamed.CountdownListener;
import unnamed.CountdownTimerWrapper;
import unnamed.Dimensions;
import android.support.v7.app.ActionBarDrawerToggle;
import com.squareup.picasso.Picasso;
import unnamed.IntentHandler;
import unnamed.PlaybackCommands;
import unnamed.Preferences;
import unnamed.ResourceUtil;
import unnamed.RewardedAdDialog;
import unnamed.SkinManager;
import unnamed.SkinPackHelper;
import unnamed.StoreNavigator;
import unnamed.StreamApplication;
import unnamed.ThemeColor;
import unnamed.ThemeDrawable;
import unnamed.TimeFormatter;
import unnamed.ToolbarHost;

/**
 * Serves as the countdown listener for the sleep timer and as the toolbar host that sets up the
 * drawer. Its bound fields stay null until ButterKnife.bind runs in setupToolbar.
 */
public class DrawerView implements CountdownListener, ToolbarHost {
    @BindView(R.id.lv_drawer_menu)
    ListView listView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.photo)
    ImageView photo;
    private IntentHandler navigationListener;
    private FragmentActivity activity;
    private DrawerLayout drawerLayout;
    /**
     * Static, so a countdown started from one DrawerView keeps running when the activity builds a
     * new one; the sleep dialog re-targets it to its own time label.
     */
    private static CountdownTimerWrapper sleepTimer;
    /**
     * Index of the checked row in the sleep-timer dialog. Index 0 is the cancel row and the last
     * index is the custom row; onFinish sets it back to 0.
     */
    private static int selectedTimerIndex = 0;
    /**
     * Shared by every skin action in this class: the three preview rows, the restore in
     * showSkinPackDialog, and list refreshes after an install.
     */
    private SkinManager.Callback callback = new SkinManager.Callback() {
        @Override
        public void onInstalled(String packagePath) {
            showInstallResult(packagePath);
        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(activity, R.string.skin_install_failure, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onRecreate(final List<Activity> refs) {
            // The list of activities may be null, so recreation is skipped in that case; the
            // broadcast below still runs.
            if (refs != null) {
                for (Activity ref : refs) {
                    ref.recreate();
                }
            }
            // Broadcasts the skin change with an empty package string, while onInstalled passes
            // the installed package's path.
            SkinPackHelper.broadcastSkinChange(StreamApplication.getAppContext(), "");
        }
    };

    public DrawerView(FragmentActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        // Without this the listener stays null. The feedback menu row calls
        // it without a null check, unlike onClick.
        if(activity instanceof IntentHandler) {
            navigationListener = ((IntentHandler)activity);
        }
    }

    @Override
    public void setupToolbar(LinearLayout toolbarView, Toolbar toolbar) {
        // Fills listView, name, account and photo from the inflated toolbar layout and wires the
        // header click handlers; every later step here uses those fields.
        ButterKnife.bind(this, toolbarView);

        // Needs the bound header views, so it must come after bind.
        refreshProfile();

        // The drawer rows come from the registry under the "drawer_item" key, and the unchecked
        // cast assumes that list holds Dimensions entries.
        List<Dimensions> drawerMenuList = (List<Dimensions>) ComponentRegistry.findList("drawer_item");
        // Passes the application context; the adapter wraps it in the drawer item theme, because
        // it is not a support ContextThemeWrapper.
        DrawerAdapter adapter = new DrawerAdapter(activity.getApplicationContext(), drawerMenuList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
                // The adapter returns each entry's getHeight value as the row id, and the same
                // value is shown as the title's string resource, so the cases below match on
                // R.string constants.
                final int menuItemId = (int) id;
                switch (menuItemId) {
                    // Each preview row hands a fixed skin package name to SkinPackHelper along
                    // with the shared callback, which reports the install or the error.
                    case R.string.skin_preview: {
                        SkinPackHelper.selectSkinPack(activity, "com.red.skin.cutey_kitty", callback);
                        break;
                    }
                    case R.string.skin_preview_doracmon: {
                        SkinPackHelper.selectSkinPack(activity, "com.red.skin.doracmon", callback);
                        break;
                    }
                    case R.string.skin_preview_iphonex: {
                        SkinPackHelper.selectSkinPack(activity, "com.red.skin.iphonex", callback);
                        break;
                    }
                    case R.string.home_section_advanced_rewarded_ad: {
                        new RewardedAdDialog(activity).show();
                        break;
                    }
                    case R.string.rate_the_app:
                        StoreNavigator.openOwnStorePage(activity);
                        break;

                    case R.string.action_sleep_timer: {
                        showSleepTimerDialog();
                        break;
                    }
                    // The target package name can be overridden in preferences and falls back to
                    // the packaged default name.
                    case R.string.red_player:
                        String displayName = Preferences.getString("package_name", ResourceUtil.getAppString(R.string.red_player_package_name));
                        Intent intentRed = AppUtils.getLaunchIntent(StreamApplication.getAppContext(), displayName);
                        // No launch intent means the package is not installed, so the install
                        // prompt opens instead of the app.
                        if (intentRed == null) {
                            showInstallDialog(parent, displayName);
                        } else {
                            // If starting the app fails, the store page for the package opens as a
                            // fallback.
                            if(!StoreNavigator.startIntentOrToast(activity, intentRed)) {
                                StoreNavigator.openStoreWithSource(activity, displayName);
                            }
                            // Clearing the flag and refreshing the adapter makes the row redraw
                            // its title in the plain form (see the red player case in getView).
                            Preferences.putBoolean("new_red_player", false);
                            ((DrawerAdapter) parent.getAdapter()).notifyDataSetChanged();
                        }
                        break;
                    // Acts only when a skin pack name is stored; otherwise the click just closes
                    // the drawer.
                    case R.string.settings:
                        if (!TextUtils.isEmpty(Preferences.getString("skin_pack_name", null))) {
                            showSkinPackDialog();
                        }
                        break;
                    case R.string.popup_menu_feedback:
                        navigationListener.handleIntent(new Intent("action_feedback"), null, null);
                        break;

                    // Opens a chooser for a plain-text send whose subject is the share label; the
                    // body is share_text formatted with the app name and link strings.
                    case R.string.popup_menu_share_now:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share));
                        String text = ResourceUtil.getFormattedString(activity, R.string.share_text,
                                new int[] { R.string.app_name, R.string.app_link });
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        intent = Intent.createChooser(intent, activity.getResources().getString(R.string.share));
                        StoreNavigator.startIntent(activity, intent);
                        break;

                    case R.string.check_updates:
                        BetaRegistrar.checkForUpdates(StreamApplication.getAppContext());
                        break;

                    case R.string.skin_store:
                        StoreNavigator.openOwnStorePage(activity);
                        break;
                }
                // Runs after every row click, including ids that no case matches.
                drawerLayout.closeDrawers();
            }
        });
        // Links the toolbar's navigation button to the drawer so that it opens and closes the
        // drawer and tracks its state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(activity,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // syncState sets the toggle to the drawer's current open or closed state; registering it
        // as a listener keeps the two in step afterwards.
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);
    }

    /**
     * Confirmation dialog for the settings row; Cancel does nothing, and OK restores the default
     * skin through the shared callback.
     */
    private void showSkinPackDialog() {
        new AlertDialog.Builder(activity).setMessage(ResourceUtil.getAppString(R.string.save_changes_dialog))
                .setNegativeButton(ResourceUtil.getAppString(R.string.action_cancel), null)
                .setPositiveButton(ResourceUtil.getAppString(R.string.action_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK goes back to the default skin; the callback then recreates the
                        // activities and clears the stored skin pack.
                        SkinManager.getInstance().restoreDefaultSkin(callback);
                    }
                })
                .show();
    }

    /**
     * Cannot be dismissed by tapping outside, so the user has to press cancel or install.
     */
    private void showInstallDialog(final AdapterView<?> adapterView, final String displayName) {
        new AlertDialog.Builder(activity)
                .setTitle(ResourceUtil.getAppString(R.string.red_player_discount))
                .setMessage(ResourceUtil.getAppString(R.string.red_player_discount_desc))
                .setCancelable(false)
                .setNegativeButton(ResourceUtil.getAppString(R.string.action_cancel) , null)
                .setPositiveButton("install", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StoreNavigator.openStoreWithSource(activity, displayName);
                        // Tapping install also clears the new-item flag and refreshes the list, so
                        // the highlighted title goes away even if the user never installs.
                        Preferences.putBoolean("new_red_player", false);
                        ((DrawerAdapter) adapterView.getAdapter()).notifyDataSetChanged();
                    }
                })
                .show();
    }

    /**
     * Takes clicks from the icon, layout_right and btn_quit views, which DrawerView_ViewBinding
     * routes here, and chooses the action by view id.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                drawerLayout.closeDrawers();
                // The settings intent is posted to run 500 ms later on the drawer's message queue,
                // after closeDrawers has begun closing it; it is skipped if no handler was set.
                drawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (navigationListener != null) {
                            navigationListener.handleIntent(new Intent("goto_settings"), null, null);
                        }
                    }
                }, 500);
                break;

            case R.id.layout_right:
                // The stored account is compared with the not_exist_account string, which
                // refreshProfile also shows as the default. Any other value counts as signed in
                // and gets a confirmation dialog, while the default value leads to playlist
                // import.
                if(!Preferences.getString("GOOGLE_ACCOUNT", StreamApplication.getAppContext().getString(R.string.not_exist_account)).equals(StreamApplication.getAppContext().getString(R.string.not_exist_account))) {
                    new AlertDialog.Builder(activity)
                            .setMessage(StreamApplication.getAppContext().getString(R.string.by_advert))
                            .setNegativeButton(R.string.title_action_cancel,null)
                            .setPositiveButton(R.string.title_action_consume,new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Checks the account again when the positive button is
                                    // pressed, since it may have changed while the dialog was
                                    // open.
                                    if(!Preferences.getString("GOOGLE_ACCOUNT", StreamApplication.getAppContext().getString(R.string.not_exist_account)).equals(StreamApplication.getAppContext().getString(R.string.not_exist_account))) {
                                        if (navigationListener != null) {
                                            navigationListener.handleIntent(new Intent("Action_sign_out"), null, null);
                                        }
                                    }
                                }
                            })
                            .show();
                } else {
                    if (navigationListener != null) {
                        navigationListener.handleIntent(new Intent("action_import_playlist"), null, null);
                    }
                }
                break;

            case R.id.btn_quit:
                //close app
                if (navigationListener != null) {
                    navigationListener.handleIntent(new Intent("action_goto_quit"), null, null);
                }
                break;
        }
    }

    /**
     * Each Dimensions entry does two jobs here: getWidth is both the icon resource and the view
     * type, and getHeight is both the title string resource and the row id. A view type of -1
     * marks a non-clickable category header.
     */
    static class DrawerAdapter extends BaseAdapter {
        List<Dimensions> items = new ArrayList<>();
        private Context context;

        public DrawerAdapter(Context context, List<Dimensions> items) {
            this.items = items;
            // Drawer rows need a themed context for inflation, so a context that is not already a
            // support theme wrapper is wrapped in Theme_UnDark_DrawerItem.
            if (!(context instanceof android.support.v7.view.ContextThemeWrapper)) {
                this.context = new ContextThemeWrapper(context, R.style.Theme_UnDark_DrawerItem);
            } else {
                this.context = context;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public Dimensions getEntry(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        /**
         * Returns the title string resource, which is the value onItemClick switches on.
         */
        @Override
        public long getItemId(int position) {
            return getEntry(position).getHeight();
        }

        /**
         * Builds the base row first, a header or a titled item, and then applies per-type changes
         * by view type. It ends by letting the skin manager restyle the finished view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            int resId;
            int viewType = getItemViewType(position);
            // Category headers are inflated anew on each call, get no holder, and show only their
            // title.
            if (viewType == -1) {
                resId = R.layout.drawer_category;
                convertView = LayoutInflater.from(context).inflate(resId, parent, false);
                ((TextView)convertView.findViewById(com.facebook.ads.R.id.title)).setText(getEntry(position).getHeight());
            } else {
                resId = R.layout.drawer_item;
                // New item views store their holder under the item_holder tag; recycled views read
                // it back from there.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(resId, parent, false);
                    holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
                    holder.title = (TextView) convertView.findViewById(R.id.item_title);
                    holder.badge = (ImageView) convertView.findViewById(R.id.badge);
                    convertView.setTag(R.id.item_holder, holder);
                } else {
                    holder = (ViewHolder)convertView.getTag(R.id.item_holder);
                }
                holder.icon.setImageResource(items.get(position).getWidth());
                // Rows of the premium type render their title string as HTML; other rows set the
                // string resource directly.
                if (getItemViewType(position) == R.layout.premium_drawer_item) {
                    holder.title.setText(Html.fromHtml(ResourceUtil.getString(context, getEntry(position).getHeight())));
                } else {
                    holder.title.setText(items.get(position).getHeight());
                }
            }
            // Recomputed from the same entry, so the value matches the one checked above.
            viewType = this.getItemViewType(position);
            if (holder != null) {
                // The badge shows only on the red player row and is hidden on every other item
                // row, since views are reused between rows.
                holder.badge.setVisibility(viewType == R.layout.red_player_drawer_item ? View.VISIBLE : View.GONE);
            }
            switch (viewType) {
                case -1:
                    break;
                // For this type the icon resource is cast to an AnimationDrawable and started once
                // the row is drawn.
                case R.drawable.npe_girl:
                    AnimationDrawable drawable = (AnimationDrawable)holder.icon.getDrawable();
                    if (drawable != null) {
                        drawable.start();
                    }
                    break;
                // The untinted types skip the skin icon override in the default branch, so they
                // keep their plain icon.
                case R.layout.untinted_drawer_item:
                case R.layout.untinted_drawer_item_second:
                    break;
                case R.layout.red_player_drawer_item:
                    CharSequence title;
                    // The flag defaults to true, so the HTML title shows until a red player action
                    // clears it; after that the plain red_player_title is used.
                    if (Preferences.getBoolean("new_red_player", true)) {
                        title = Html.fromHtml(ResourceUtil.getString(context, getEntry(position).getHeight()));
                    } else {
                        title = ResourceUtil.getString(context, R.string.red_player_title);
                    }
                    holder.title.setText(title);
                    break;
                default:
                    // skinned icon if the skin provides one, otherwise the skin's tint, otherwise the plain icon
                    if (viewType != R.layout.video_drawer_item && holder != null && SkinManager.getInstance().isSkinActive()) {
                        boolean hasOverride = false;
                        // The skin looks up its override icon by the resource entry name of the
                        // row's own icon.
                        final String resName = holder.icon.getResources().getResourceEntryName(items.get(position).getWidth());
                        if (!TextUtils.isEmpty(resName)) {
                            ThemeDrawable skinImageRef = SkinManager.getInstance().getThemeResources().getDrawable(resName);
                            // An override icon counts only if the skin reports it available and
                            // not disabled; the tint colour below uses the same test.
                            if (skinImageRef.isAvailable() && !skinImageRef.isDisabled()) {
                                holder.icon.setImageDrawable(skinImageRef.getDrawable());
                                hasOverride = true;
                            }
                        }
                        if (!hasOverride) {
                            ThemeColor color = SkinManager.getInstance().getThemeResources().getColor("draw_menu_item_icon_tint");
                            if (color.isAvailable() && !color.isDisabled()) {
                                Drawable icon = holder.icon.getDrawable();
                                // Wrapping the current icon lets DrawableCompat apply the skin's
                                // tint list.
                                icon = DrawableCompat.wrap(icon);
                                DrawableCompat.setTintList(icon, color.getColorStateList());
                                holder.icon.setImageDrawable(icon);
                                hasOverride = true;
                            }
                        }
                        // Neither an override nor a tint applied, so the row's plain icon is set
                        // again; this resets an icon left over from a reused row.
                        if (!hasOverride) {
                            holder.icon.setImageResource(items.get(position).getWidth());
                        }
                    }
                    break;
            }
            // Runs for every row type, headers included, after the per-type changes.
            SkinManager.getInstance().applySkin(convertView);
            return convertView;
        }

        /**
         * Category headers (type -1) cannot be tapped, so they never reach onItemClick.
         */
        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) != -1;
        }

        /**
         * The icon resource is also used as the view type, so rows are grouped by their icon or
         * layout ids.
         */
        @Override
        public int getItemViewType(int position) {
            return getEntry(position).getWidth();
        }
    }

    /**
     * Holds the icon, title and badge views of one item row so that reused views skip the
     * findViewById calls.
     */
    static class ViewHolder {
        private ImageView icon;
        private TextView title;
        private ImageView badge;
    }

    /**
     * The options are cancel, three presets, a fourth option, then custom, at indexes 0 to 5. Rows
     * 1 to 4 map to 15 times the index in minutes. Every choice except custom acts at once.
     */
    private void showSleepTimerDialog() {
        final String[] options = new String[]{ResourceUtil.getString(activity.getApplication() ,R.string.sleep_timer_cancel),
                ResourceUtil.getString(activity.getApplication() ,R.string.minutes_15_sleep_timer),
                ResourceUtil.getString(activity.getApplication() ,R.string.minutes_30_sleep_timer),
                ResourceUtil.getString(activity.getApplication() ,R.string.minutes_45_sleep_timer),
                ResourceUtil.getString(activity.getApplication() ,R.string.minutes_way_sleep_timer),
                ResourceUtil.getString(activity.getApplication() ,R.string.custom)};
        // The dialog title shows the running countdown. If a timer is already running it is
        // re-pointed at this new label, so the dialog displays the remaining time.
        View timerView = LayoutInflater.from(activity).inflate(R.layout.dialog_sleep_timer, null);
        final TextView timeView = (TextView) timerView.findViewById(com.facebook.ads.R.id.time);
        if (sleepTimer != null) {
            sleepTimer.setTextView(timeView);
        }
        new AlertDialog.Builder(activity)
                .setCustomTitle(timerView)
                .setSingleChoiceItems(options, selectedTimerIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Matches the cancel row by its label text, not by its index.
                        if (TextUtils.equals(ResourceUtil.getString(activity.getApplication(), R.string.sleep_timer_cancel), options[which])) {
                            selectedTimerIndex = which;
                            AlarmManager alarmManager;
                            PendingIntent pauseIntentApp = null;
                            PendingIntent pauseIntentTV = null;
                            alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                            //pause alarm By pause intent service
                            final Intent pauseApp = PlaybackCommands.createIntent(activity.getApplicationContext(), "ACTION_PAUSE");
                            // Request code 0, the same flag and an equal intent make this match
                            // the PendingIntent from scheduleSleepAlarm, which is what lets cancel
                            // remove that alarm.
                            pauseIntentApp = PendingIntent.getService(activity.getApplicationContext(), 0, pauseApp, PendingIntent.FLAG_UPDATE_CURRENT);
                            final Intent pauseTV = new Intent("ACTION_PAUSE");
                            ComponentName componentName = PlaybackCommands.getBackgroundComponent(activity.getApplication());
                            pauseTV.setComponent(componentName);
                            // Second target for the same pause action: an explicit intent to the
                            // background playback component, matching the second alarm that
                            // scheduleSleepAlarm sets.
                            pauseIntentTV = PendingIntent.getService(activity.getApplicationContext(), 0, pauseTV, PendingIntent.FLAG_UPDATE_CURRENT);
                            // Both alarms are cancelled, but the countdown in sleepTimer is not
                            // touched here.
                            if (alarmManager != null) {
                                if (pauseIntentApp != null) {
                                    alarmManager.cancel(pauseIntentApp);
                                }
                                if (pauseIntentTV != null) {
                                    alarmManager.cancel(pauseIntentTV);
                                }
                            }
                            Toast.makeText(activity.getApplicationContext(), ResourceUtil.getString(activity.getApplication(), R.string.setting_timer_canceled), Toast.LENGTH_SHORT).show();
                        } else if (ResourceUtil.getString(activity.getApplication(), R.string.custom).equals(options[which])) {
                            dialog.dismiss();
                            final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sleep_custom_timer, null);
                            final EditText minutesEdit = (EditText) view.findViewById(R.id.custom_time_minute);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                    .setTitle(ResourceUtil.getString(activity.getApplication(), R.string.setting_timer_canceled))
                                    .setView(view)
                                    .setPositiveButton(ResourceUtil.getString(activity.getApplicationContext(), R.string.action_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Checks the custom row even when the field is left
                                            // empty.
                                            selectedTimerIndex = options.length - 1;
                                            // An empty field schedules nothing; a non-empty one
                                            // sets both the alarm and the countdown for that many
                                            // minutes.
                                            if (!TextUtils.isEmpty(minutesEdit.getText())) {
                                                final int minutes = Integer.parseInt(minutesEdit.getText().toString());
                                                scheduleSleepAlarm(minutes);
                                                startSleepTimer(minutes, timeView);
                                            }
                                        }
                                    })
                                    .setNegativeButton(ResourceUtil.getString(activity.getApplicationContext(), R.string.title_action_cancel), null);
                            builder.create().show();
                        } else  {
                            try {
                                selectedTimerIndex = which;
                                // For example, which = 3 gives 45 minutes, and which = 4 gives 60.
                                int minutes = 15 * which;
                                scheduleSleepAlarm(minutes);
                                startSleepTimer(minutes, timeView);
                            } catch (final StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (final NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .create().show();
    }

    /**
     * Only one countdown exists at a time: a running one is cancelled before its replacement is
     * created.
     */
    private void startSleepTimer(final int minutes, final TextView timeView) {
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        // Minutes become milliseconds, with one tick per second; for example, 30 minutes gives
        // 1,800,000 ms and about 1,800 onTick calls.
        sleepTimer = new CountdownTimerWrapper(minutes * 60 * 1000, 1000, this, timeView);
        sleepTimer.start();
    }

    /**
     * Sets a one-shot RTC alarm for the same pause action on two service targets, now plus the
     * given minutes, with a toast for each alarm that gets set.
     */
    private void scheduleSleepAlarm(final int minutes) {
        AlarmManager alarmManager;
        PendingIntent pauseIntentApp = null;
        PendingIntent pauseIntentTV = null;
        alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // pause alarm by the pause intent service
        final Intent pauseApp = PlaybackCommands.createIntent(activity.getApplicationContext(), "ACTION_PAUSE");
        pauseIntentApp = PendingIntent.getService(activity.getApplicationContext(), 0, pauseApp, PendingIntent.FLAG_UPDATE_CURRENT);
        final Intent pauseTV = new Intent("ACTION_PAUSE");
        ComponentName componentName = PlaybackCommands.getBackgroundComponent(activity.getApplication());
        pauseTV.setComponent(componentName);
        pauseIntentTV = PendingIntent.getService(activity.getApplicationContext(), 0, pauseTV, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null && pauseIntentApp != null) {
            // Wall-clock time plus the delay; for 15 minutes that is 900,000 ms from now.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + minutes * 60 * 1000, pauseIntentApp);
            Toast.makeText(activity.getApplicationContext(), "setting sleep timer " + minutes + " minutes success", Toast.LENGTH_SHORT).show();
        }
        if (alarmManager != null && pauseIntentTV != null) {
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + minutes * 60 * 1000, pauseIntentTV);
            Toast.makeText(activity.getApplicationContext(), "setting sleep timer " + minutes + " minutes success", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the profile from preferences: the photo is loaded into the circular image from its
     * URL, or the placeholder is used when no URL is stored.
     */
    private void refreshProfile() {
        String link = Preferences.getString("USER_PHOTO_URL", "");
        if (!TextUtils.isEmpty(link)) {
            Picasso.with(activity).load(link).transform(new CircleTransform()).placeholder(R.drawable.ic_profile_placeholder).into(photo);
        } else {
            Picasso.with(activity).load(R.drawable.ic_profile_placeholder)
                    .transform(new CircleTransform()).placeholder(R.drawable.ic_profile_placeholder).into(photo);
        }
        name.setText(Preferences.getString("USER_NAME", ""));
        // Shows the not_exist_account string when no account is stored, which is the value onClick
        // treats as signed out.
        account.setText(Preferences.getString("GOOGLE_ACCOUNT", ResourceUtil.getString(StreamApplication.getAppContext(), R.string.not_exist_account)));
    }

    /**
     * The ToolbarHost hook for refreshing the header, for example after sign-in or sign-out.
     */
    @Override
    public void reset() {
        refreshProfile();
    }

    /**
     * Converts the remaining time to whole seconds before formatting; for example, 90,500 ms shows
     * as 90 seconds.
     */
    @Override
    public void onTick(final long millisUntilFinished, final TextView timeView) {
        timeView.setText(TimeFormatter.formatDuration(millisUntilFinished / 1000));
    }

    /**
     * Clears the label, resets the dialog choice to the cancel row and drops the timer, so the
     * next dialog starts from cancel with no live countdown.
     */
    @Override
    public void onFinish(final TextView timerText) {
        timerText.setText("");
        selectedTimerIndex = 0;
        if (sleepTimer != null) {
            sleepTimer = null;
        }
    }

    /**
     * Runs from the callback's onInstalled: it confirms with a toast, broadcasts the new skin's
     * package, then redraws the rows so they pick up the new skin.
     */
    private void showInstallResult(final String packageName) {
        Toast.makeText(activity, R.string.skin_install_complete, Toast.LENGTH_SHORT).show();
        SkinPackHelper.broadcastSkinChange(StreamApplication.getAppContext(), packageName);
        // listView is null before setupToolbar binds it and after the bindings are cleared.
        if (listView != null) {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }
}
