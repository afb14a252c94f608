/*
 * Names the two kinds of change: creation and deletion.
 */
package fr.paris.lutece.plugins.deviceregistration.business.history;

public enum ChangeType
{
        CREATED, DELETED;

}
