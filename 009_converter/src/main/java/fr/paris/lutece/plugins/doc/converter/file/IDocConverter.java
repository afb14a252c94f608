/*
 * Declares an interface with no members, so it defines no operations.
 */
package fr.paris.lutece.plugins.doc.converter.file;

public interface IDocConverter {
}
