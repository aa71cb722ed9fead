package com.raltador.picashmerchantss;

import androidx.annotation.AnyRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Resource ids of the application.
 */
public final class R {
  private R() {}

  /**
   * Resource ids.
   */
  public static final class color {
    @ColorRes
    public static int colorAccent = 2131034159;

    @ColorRes
    public static int colorPrimary = 2131034160;

    @ColorRes
    public static int colorPrimaryDark = 2131034161;

    @ColorRes
    public static int ic_launcher_background = 2131034183;

    @ColorRes
    public static int placeholder = 2131034198;

    private color() {}
  }

  /**
   * Resource ids.
   */
  public static final class drawable {
    @DrawableRes
    public static int curved_sides_pale_center = 2131165293;

    @DrawableRes
    public static int custum_progress_bar = 2131165294;

    @DrawableRes
    public static int dialog_map = 2131165295;

    @DrawableRes
    public static int ic_512 = 2131165298;

    @DrawableRes
    public static int ic_arrow_drop = 2131165299;

    @DrawableRes
    public static int ic_launcher_background = 2131165306;

    @DrawableRes
    public static int ic_launcher_foreground = 2131165307;

    @DrawableRes
    public static int ic_my_location = 2131165308;

    @DrawableRes
    public static int ic_pin_drop = 2131165309;

    @DrawableRes
    public static int marker3 = 2131165310;

    @DrawableRes
    public static int marker4 = 2131165311;

    @DrawableRes
    public static int marker5 = 2131165312;

    @DrawableRes
    public static int my_location_icon = 2131165313;

    @DrawableRes
    public static int user_marker_shape = 2131165330;

    private drawable() {}
  }

  /**
   * Resource ids.
   */
  public static final class id {
    @IdRes
    public static int addressET = 2131230787;

    @IdRes
    public static int callTV = 2131230820;

    @IdRes
    public static int cancelTV = 2131230821;

    @IdRes
    public static int categoryET = 2131230823;

    @IdRes
    public static int currentBtn = 2131230842;

    @IdRes
    public static int desc = 2131230853;

    @IdRes
    public static int findmeCV = 2131230878;

    @IdRes
    public static int formIcon = 2131230881;

    @IdRes
    public static int headerTitle = 2131230890;

    @IdRes
    public static int latitudeET = 2131230915;

    @IdRes
    public static int layout = 2131230916;

    @IdRes
    public static int longET = 2131230925;

    @IdRes
    public static int map = 2131230926;

    @IdRes
    public static int marker_view = 2131230927;

    @IdRes
    public static int msg = 2131230933;

    @IdRes
    public static int my_toolbar = 2131230935;

    @IdRes
    public static int nameET = 2131230936;

    @IdRes
    public static int paidET = 2131230952;

    @IdRes
    public static int phoneET = 2131230959;

    @IdRes
    public static int saveTV = 2131230974;

    @IdRes
    public static int scrollView = 2131230979;

    @IdRes
    public static int title = 2131231041;

    @IdRes
    public static int websiteET = 2131231062;

    @IdRes
    public static int websiteTV = 2131231063;

    private id() {}
  }

  /**
   * Resource ids.
   */
  public static final class layout {
    @LayoutRes
    public static int activity_form = 2131427356;

    @LayoutRes
    public static int activity_home = 2131427357;

    @LayoutRes
    public static int activity_maps = 2131427358;

    @LayoutRes
    public static int custom_progress_dialog = 2131427363;

    @LayoutRes
    public static int dailog = 2131427364;

    @LayoutRes
    public static int fragment_maps = 2131427365;

    @LayoutRes
    public static int header = 2131427366;

    @LayoutRes
    public static int marker_info_window = 2131427369;

    @LayoutRes
    public static int marker_user = 2131427370;

    private layout() {}
  }

  /**
   * Resource ids.
   */
  public static final class mipmap {
    @AnyRes
    public static int ic_launcher = 2131492864;

    @AnyRes
    public static int ic_launcher_foreground = 2131492865;

    @AnyRes
    public static int ic_launcher_round = 2131492866;

    private mipmap() {}
  }

  /**
   * Resource ids.
   */
  public static final class string {
    @StringRes
    public static int app_name = 2131558428;

    @StringRes
    public static int app_name1 = 2131558429;

    @StringRes
    public static int default_web_client_id = 2131558495;

    @StringRes
    public static int firebase_database_url = 2131558500;

    @StringRes
    public static int gcm_defaultSenderId = 2131558501;

    @StringRes
    public static int google_api_key = 2131558502;

    @StringRes
    public static int google_app_id = 2131558503;

    @StringRes
    public static int google_crash_reporting_api_key = 2131558504;

    @StringRes
    public static int google_storage_bucket = 2131558505;

    @StringRes
    public static int map_api_key = 2131558509;

    @StringRes
    public static int no_network_available = 2131558511;

    @StringRes
    public static int project_id = 2131558515;

    @StringRes
    public static int title_activity_home = 2131558539;

    @StringRes
    public static int title_activity_maps = 2131558540;

    private string() {}
  }

  /**
   * Resource ids.
   */
  public static final class style {
    @StyleRes
    public static int AppTheme = 2131623941;

    @StyleRes
    public static int AppTheme_NoActionBar = 2131623942;

    @StyleRes
    public static int NewDialog = 2131624106;

    private style() {}
  }
}
