/*
 * Gives eighteen names to int values so that other code can use a name in place of the raw number.
 * The class holds nothing but these fields, keeps no state and has no methods.
 */
package app.res2;

/**
 * Each field is a constant variable, so javac copies its value into every class that reads it.
 * After a number here changes, those classes must be recompiled or they keep the old value.
 */
public final class LeanbackAnimations {
    /**
     * The values rise by one per line with no gap, from 2132082688 here to 2132082705 on the
     * eighteenth entry, in the same alphabetical order as the names.
     */
    public static final int lb_browse_enter_transition = 2132082688;
    public static final int lb_browse_entrance_transition = 2132082689;
    public static final int lb_browse_headers_in = 2132082690;
    public static final int lb_browse_headers_out = 2132082691;
    public static final int lb_browse_return_transition = 2132082692;
    public static final int lb_details_enter_transition = 2132082693;
    public static final int lb_details_return_transition = 2132082694;
    public static final int lb_enter_transition = 2132082695;
    public static final int lb_guidedstep_activity_enter = 2132082696;
    public static final int lb_guidedstep_activity_enter_bottom = 2132082697;
    public static final int lb_return_transition = 2132082698;
    public static final int lb_shared_element_enter_transition = 2132082699;
    public static final int lb_shared_element_return_transition = 2132082700;
    public static final int lb_title_in = 2132082701;
    public static final int lb_title_out = 2132082702;
    public static final int lb_vertical_grid_enter_transition = 2132082703;
    public static final int lb_vertical_grid_entrance_transition = 2132082704;
    public static final int lb_vertical_grid_return_transition = 2132082705;
}
