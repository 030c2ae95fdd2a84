package app.permission;

import android.app.Activity;

/** Something that can hand out the activity it belongs to (null while it has none). */
public interface ActivityHolder {

    Activity getActivity();
}
