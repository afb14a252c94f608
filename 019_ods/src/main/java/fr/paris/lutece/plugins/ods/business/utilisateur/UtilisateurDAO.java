/*
 * Reads and updates the two copy mail addresses of a front-office user in ods_utilisateur, looking
 * the row up by the user's string id.
 */
package fr.paris.lutece.plugins.ods.business.utilisateur;

import fr.paris.lutece.plugins.ods.dto.utilisateur.Utilisateur;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

/**
 * Data access of the front-office users (table ods_utilisateur).
 */
public class UtilisateurDAO
{
    /**
     * Only the two copy addresses are written; an id with no row updates nothing and raises no
     * error.
     */
    private static final String SQL_QUERY_UPDATE = "UPDATE ods_utilisateur SET mail_copie_1 = ?, mail_copie_2 = ? WHERE id_utilisateur = ? ";
    private static final String SQL_QUERY_SELECT = "SELECT id_utilisateur, mail_copie_1, mail_copie_2 FROM ods_utilisateur WHERE id_utilisateur = ? ";

    /**
     * @param utilisateur the user
     * @param plugin the plugin
     */
    public void store( Utilisateur utilisateur, Plugin plugin )
    {
        // Parameter 3 is the WHERE id, bound as a string like the id column read back in load.
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_UPDATE, plugin );
        daoUtil.setString( 1, utilisateur.getMailCopie1( ) );
        daoUtil.setString( 2, utilisateur.getMailCopie2( ) );
        daoUtil.setString( 3, utilisateur.getIdUtilisateur( ) );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * @param strIdUtilisateur the id
     * @param plugin the plugin
     * @return the user, or null
     */
    public Utilisateur load( String strIdUtilisateur, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT, plugin );
        daoUtil.setString( 1, strIdUtilisateur );
        daoUtil.executeQuery( );
        Utilisateur utilisateur = null;
        // At most one row is read; with no matching row the method returns null.
        if ( daoUtil.next( ) )
        {
            utilisateur = new Utilisateur( );
            // Columns are read by position, in the order of SQL_QUERY_SELECT: id, then copy 1,
            // then copy 2.
            utilisateur.setIdUtilisateur( daoUtil.getString( 1 ) );
            utilisateur.setMailCopie1( daoUtil.getString( 2 ) );
            utilisateur.setMailCopie2( daoUtil.getString( 3 ) );
        }
        daoUtil.free( );
        return utilisateur;
    }
}
