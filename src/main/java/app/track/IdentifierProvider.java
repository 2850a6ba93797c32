/*
 * Supplies four identifier strings, ranked primary through quaternary.
 */
package app.track;

public interface IdentifierProvider {
    String getPrimaryId();

    String getSecondaryId();

    String getTertiaryId();

    String getQuaternaryId();
}
