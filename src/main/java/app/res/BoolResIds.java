/*
 * Two boolean resource ids, consecutive compile-time constants 0x7f040000 and 0x7f040001.
 */
package app.res;

/**
 * R.bool.* id constants.
 */
public abstract class BoolResIds {

    public static final int abc_action_bar_embed_tabs = 0x7f040000;

    public static final int abc_config_actionMenuItemAllCaps = 0x7f040001;
}
