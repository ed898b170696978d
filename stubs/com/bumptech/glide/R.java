// Stand-in for the R class of Glide's AAR (com.github.bumptech.glide:glide 4.16.0): the local repository
// holds Glide as its plain jar, which lacks it. Glide's view targets key their request tag on a view by
// this id; View.setTag(int, Object) needs an application-specific id (package byte 0x7f), so it is one
// of the app's id type (0x7f0a) beyond every id R.java names.
package com.bumptech.glide;

public final class R {
    public static final class id {
        public static final int glide_custom_view_target_tag = 0x7f0affff;
    }
}
