/*
 * Declares color resource ids as compile-time int constants that all share the high bits 0x7f05,
 * so only the low 16 bits differ. Declaration order here ascends by value from first to last, with
 * gaps left unused, such as 0x7f05001b and 0x7f05001c. Each _dark constant that has a matching
 * _light constant sits exactly one below it, for example accent_material_dark 0x7f050019 and
 * accent_material_light 0x7f05001a.
 */
package app.res;

/**
 * R.color.* id constants.
 */
public abstract class ColorIds {

    /**
     * The abc entries fill 0x7f050000 through 0x7f050018 without a gap, twenty-five consecutive
     * ids.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050000;

    public static final int abc_background_cache_hint_selector_material_light = 0x7f050001;

    public static final int abc_btn_colored_borderless_text_material = 0x7f050002;

    public static final int abc_btn_colored_text_material = 0x7f050003;

    public static final int abc_color_highlight_material = 0x7f050004;

    /**
     * The unsuffixed name takes the lower id, 0x7f050005, one below its _light partner at
     * 0x7f050006. This follows the same pairing as the _dark names.
     */
    public static final int abc_decor_view_status_guard = 0x7f050005;

    public static final int abc_decor_view_status_guard_light = 0x7f050006;

    public static final int abc_hint_foreground_material_dark = 0x7f050007;

    public static final int abc_hint_foreground_material_light = 0x7f050008;

    public static final int abc_primary_text_disable_only_material_dark = 0x7f050009;

    public static final int abc_primary_text_disable_only_material_light = 0x7f05000a;

    public static final int abc_primary_text_material_dark = 0x7f05000b;

    public static final int abc_primary_text_material_light = 0x7f05000c;

    public static final int abc_search_url_text = 0x7f05000d;

    public static final int abc_search_url_text_normal = 0x7f05000e;

    public static final int abc_search_url_text_pressed = 0x7f05000f;

    public static final int abc_search_url_text_selected = 0x7f050010;

    public static final int abc_secondary_text_material_dark = 0x7f050011;

    public static final int abc_secondary_text_material_light = 0x7f050012;

    public static final int abc_tint_btn_checkable = 0x7f050013;

    public static final int abc_tint_default = 0x7f050014;

    public static final int abc_tint_edittext = 0x7f050015;

    public static final int abc_tint_seek_thumb = 0x7f050016;

    public static final int abc_tint_spinner = 0x7f050017;

    public static final int abc_tint_switch_track = 0x7f050018;

    /**
     * After accent_material_light at 0x7f05001a, background_floating_material_dark jumps to
     * 0x7f05001d.
     */
    public static final int accent_material_dark = 0x7f050019;

    public static final int accent_material_light = 0x7f05001a;

    public static final int background_floating_material_dark = 0x7f05001d;

    public static final int background_floating_material_light = 0x7f05001e;

    public static final int background_material_dark = 0x7f05001f;

    public static final int background_material_light = 0x7f050020;

    /**
     * The bright_foreground entries run from 0x7f050037 to 0x7f05003c. button_material_dark and
     * button_material_light continue the run at 0x7f05003d and 0x7f05003e.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f050037;

    public static final int bright_foreground_disabled_material_light = 0x7f050038;

    public static final int bright_foreground_inverse_material_dark = 0x7f050039;

    public static final int bright_foreground_inverse_material_light = 0x7f05003a;

    public static final int bright_foreground_material_dark = 0x7f05003b;

    public static final int bright_foreground_material_light = 0x7f05003c;

    public static final int button_material_dark = 0x7f05003d;

    public static final int button_material_light = 0x7f05003e;

    /**
     * dim_foreground through foreground are eight consecutive ids, 0x7f05007b to 0x7f050082, in
     * four dark/light pairs.
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f05007b;

    public static final int dim_foreground_disabled_material_light = 0x7f05007c;

    public static final int dim_foreground_material_dark = 0x7f05007d;

    public static final int dim_foreground_material_light = 0x7f05007e;

    public static final int error_color_material_dark = 0x7f05007f;

    public static final int error_color_material_light = 0x7f050080;

    public static final int foreground_material_dark = 0x7f050081;

    public static final int foreground_material_light = 0x7f050082;

    public static final int highlighted_text_material_dark = 0x7f05008c;

    public static final int highlighted_text_material_light = 0x7f05008d;

    /**
     * The three material_blue_grey ids are consecutive, 0x7f050242 to 0x7f050244.
     * material_deep_teal_200 then skips 0x7f050245.
     */
    public static final int material_blue_grey_800 = 0x7f050242;

    public static final int material_blue_grey_900 = 0x7f050243;

    public static final int material_blue_grey_950 = 0x7f050244;

    public static final int material_deep_teal_200 = 0x7f050246;

    public static final int material_deep_teal_500 = 0x7f050247;

    /**
     * The grey ids follow the text order of the names, not the shade number: 100 is 0x7f050292,
     * 300 is 0x7f050293 and 50 is 0x7f050294. A shade cannot be inferred from its id.
     */
    public static final int material_grey_100 = 0x7f050292;

    public static final int material_grey_300 = 0x7f050293;

    public static final int material_grey_50 = 0x7f050294;

    public static final int material_grey_600 = 0x7f050295;

    public static final int material_grey_800 = 0x7f050296;

    public static final int material_grey_850 = 0x7f050297;

    public static final int material_grey_900 = 0x7f050298;

    /**
     * From here through switch_thumb_normal_material_light there are twenty consecutive ids,
     * 0x7f050321 to 0x7f050334, in ten dark/light pairs.
     */
    public static final int primary_dark_material_dark = 0x7f050321;

    public static final int primary_dark_material_light = 0x7f050322;

    public static final int primary_material_dark = 0x7f050323;

    public static final int primary_material_light = 0x7f050324;

    public static final int primary_text_default_material_dark = 0x7f050325;

    public static final int primary_text_default_material_light = 0x7f050326;

    public static final int primary_text_disabled_material_dark = 0x7f050327;

    public static final int primary_text_disabled_material_light = 0x7f050328;

    public static final int ripple_material_dark = 0x7f050329;

    public static final int ripple_material_light = 0x7f05032a;

    public static final int secondary_text_default_material_dark = 0x7f05032b;

    public static final int secondary_text_default_material_light = 0x7f05032c;

    public static final int secondary_text_disabled_material_dark = 0x7f05032d;

    public static final int secondary_text_disabled_material_light = 0x7f05032e;

    public static final int switch_thumb_disabled_material_dark = 0x7f05032f;

    public static final int switch_thumb_disabled_material_light = 0x7f050330;

    public static final int switch_thumb_material_dark = 0x7f050331;

    public static final int switch_thumb_material_light = 0x7f050332;

    public static final int switch_thumb_normal_material_dark = 0x7f050333;

    public static final int switch_thumb_normal_material_light = 0x7f050334;

    /**
     * The tooltip pair, 0x7f050352 and 0x7f050353, holds the highest values in this class.
     */
    public static final int tooltip_background_dark = 0x7f050352;

    public static final int tooltip_background_light = 0x7f050353;
}
