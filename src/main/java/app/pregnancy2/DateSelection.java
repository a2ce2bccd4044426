/*
 * Marker type for the kinds of date input a user may have given.
 */
package app.pregnancy2;

public interface DateSelection {

}
