/*
 * Deprecated set of five region constants carrying no data.
 */
package app.region;

@Deprecated
public enum Region {
    China,
    Global,
    Europe,
    Russia,
    India,
}
