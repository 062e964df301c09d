/*
 * Carries a single boxed result, so an implementer may receive null as well as true or false.
 */
package app.helpers;

public interface BooleanCallback {
    void onResult(Boolean result);
}
