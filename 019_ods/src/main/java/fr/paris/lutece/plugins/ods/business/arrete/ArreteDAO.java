/*
 * Reads and writes the arrêté rows of ods_arrete through DAOUtil, one DAOUtil per statement, each
 * freed after use. insert and store both go through write, which binds nine values in the same
 * order for the INSERT and the UPDATE, with the id last. load and selectList both go through
 * select, which turns each joined row into an Arrete holding a session with id and date, an
 * optional formation and category, and files that carry their id only. A missing formation,
 * category or second file is a null object in the Arrete and a NULL column in the table.
 */
package fr.paris.lutece.plugins.ods.business.arrete;

import fr.paris.lutece.plugins.ods.dto.arrete.Arrete;
import fr.paris.lutece.plugins.ods.dto.categoriedeliberation.CategorieDeliberation;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access of the arrêtés (table ods_arrete). Rows come back with their session (id and date), formation and
 * category (id and label) and files (ids only).
 */
public class ArreteDAO
{
    /**
     * The session is an inner JOIN, so an arrêté comes back only if its session row exists.
     * Formation and category are LEFT JOINs, so their columns are NULL when the arrêté has none,
     * and select checks for that before building those objects.
     */
    private static final String SQL_QUERY_SELECT = "SELECT ar.id_arrete, ar.intitule, ar.id_seance, se.date_seance, ar.id_formation_conseil, fc.libelle_formation_conseil, "
            + " ar.id_categorie, ca.libelle_categorie, ar.id_fichier_or, ar.id_fichier_sc, ar.publie, ar.date_publication FROM ods_arrete ar "
            + " JOIN ods_seance se ON se.id_seance = ar.id_seance LEFT JOIN ods_formation_conseil fc ON fc.id_formation_conseil = ar.id_formation_conseil "
            + " LEFT JOIN ods_categorie_deliberation ca ON ca.id_categorie = ar.id_categorie ";
    private static final String SQL_WHERE_ID = " WHERE ar.id_arrete = ? ";
    private static final String SQL_WHERE_SEANCE = " WHERE ar.id_seance = ? ";
    /**
     * Latest session first, then by title within a session; only selectList uses it, since load
     * returns a single row.
     */
    private static final String SQL_ORDER = " ORDER BY se.date_seance DESC, ar.intitule ";
    /**
     * On an empty table MAX gives NULL, which getInt reads as 0, so insert gives the first arrêté
     * the id 1; otherwise the new id is the highest plus one, so 41 gives 42.
     */
    private static final String SQL_QUERY_NEW_PK = "SELECT max( id_arrete ) FROM ods_arrete ";
    private static final String SQL_QUERY_INSERT = "INSERT INTO ods_arrete ( intitule, id_seance, id_formation_conseil, id_categorie, id_fichier_or, id_fichier_sc, publie, date_publication, "
            + " id_arrete ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ? )";
    private static final String SQL_QUERY_UPDATE = "UPDATE ods_arrete SET intitule = ?, id_seance = ?, id_formation_conseil = ?, id_categorie = ?, id_fichier_or = ?, "
            + " id_fichier_sc = ?, publie = ?, date_publication = ? WHERE id_arrete = ? ";
    private static final String SQL_QUERY_DELETE = "DELETE FROM ods_arrete WHERE id_arrete = ? ";

    /**
     * Stores the arrêté and sets its new id
     * @param arrete the arrêté
     * @param plugin the plugin
     */
    public void insert( Arrete<Seance, Fichier> arrete, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_NEW_PK, plugin );
        daoUtil.executeQuery( );
        // An aggregate without GROUP BY always yields exactly one row, so the result of next is
        // not checked.
        daoUtil.next( );
        arrete.setIdArrete( daoUtil.getInt( 1 ) + 1 );
        daoUtil.free( );
        // The id must be set before write, because write binds it as the ninth parameter of the
        // INSERT.
        write( SQL_QUERY_INSERT, arrete, plugin );
    }

    /**
     * @param arrete the arrêté
     * @param plugin the plugin
     */
    public void store( Arrete<Seance, Fichier> arrete, Plugin plugin )
    {
        // The UPDATE matches on getIdArrete, so the arrêté must carry the id of a stored row; an
        // id with no row updates nothing.
        write( SQL_QUERY_UPDATE, arrete, plugin );
    }

    /**
     * @param nIdArrete the id
     * @param plugin the plugin
     */
    public void delete( int nIdArrete, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_DELETE, plugin );
        daoUtil.setInt( 1, nIdArrete );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * @param nIdArrete the id
     * @param plugin the plugin
     * @return the arrêté, or null
     */
    public Arrete<Seance, Fichier> load( int nIdArrete, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT + SQL_WHERE_ID, plugin );
        daoUtil.setInt( 1, nIdArrete );
        List<Arrete<Seance, Fichier>> list = select( daoUtil );
        // Only the first mapped row is returned, and null when no row matches the id.
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    /**
     * @param nIdSeance the id of the session, -1 for every session
     * @param plugin the plugin
     * @return the arrêtés, latest session first
     */
    public List<Arrete<Seance, Fichier>> selectList( int nIdSeance, Plugin plugin )
    {
        // -1 drops the WHERE clause, so no parameter is bound and the arrêtés of every session are
        // returned; any other value filters on that session.
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT + ( ( nIdSeance == -1 ) ? "" : SQL_WHERE_SEANCE ) + SQL_ORDER, plugin );
        if ( nIdSeance != -1 )
        {
            daoUtil.setInt( 1, nIdSeance );
        }
        return select( daoUtil );
    }

    /**
     * Runs the prepared query, maps each row and frees the DAOUtil itself, so callers must not use
     * it afterwards; no rows gives an empty list, not null.
     */
    private List<Arrete<Seance, Fichier>> select( DAOUtil daoUtil )
    {
        List<Arrete<Seance, Fichier>> list = new ArrayList<>( );
        daoUtil.executeQuery( );
        while ( daoUtil.next( ) )
        {
            Arrete<Seance, Fichier> arrete = new Arrete<>( );
            arrete.setIdArrete( daoUtil.getInt( "ar.id_arrete" ) );
            arrete.setIntitule( daoUtil.getString( "ar.intitule" ) );
            Seance seance = new Seance( );
            seance.setIdSeance( daoUtil.getInt( "ar.id_seance" ) );
            seance.setDateSeance( daoUtil.getTimestamp( "se.date_seance" ) );
            arrete.setSeance( seance );
            // getObject is tested first because getInt reads NULL as 0, which could not be told
            // apart from a real id; the category and the files are read the same way.
            if ( daoUtil.getObject( "ar.id_formation_conseil" ) != null )
            {
                FormationConseil formation = new FormationConseil( );
                formation.setIdFormationConseil( daoUtil.getInt( "ar.id_formation_conseil" ) );
                formation.setLibelle( daoUtil.getString( "fc.libelle_formation_conseil" ) );
                arrete.setFormationConseil( formation );
            }
            if ( daoUtil.getObject( "ar.id_categorie" ) != null )
            {
                CategorieDeliberation categorie = new CategorieDeliberation( );
                categorie.setIdCategorie( daoUtil.getInt( "ar.id_categorie" ) );
                categorie.setLibelle( daoUtil.getString( "ca.libelle_categorie" ) );
                arrete.setCategorie( categorie );
            }
            // The original file goes through the same NULL check as the second file, so either one
            // may come back null.
            arrete.setFichierOr( fichier( daoUtil, "ar.id_fichier_or" ) );
            arrete.setFichierSc( fichier( daoUtil, "ar.id_fichier_sc" ) );
            arrete.setPublie( daoUtil.getBoolean( "ar.publie" ) );
            arrete.setDatePublication( daoUtil.getTimestamp( "ar.date_publication" ) );
            list.add( arrete );
        }
        daoUtil.free( );
        return list;
    }

    /**
     * @param daoUtil the row
     * @param strColumn the column of the file id
     * @return the file with its id only, or null
     */
    private static Fichier fichier( DAOUtil daoUtil, String strColumn )
    {
        // Only the id is set here; FichierDAO.load returns the full document with its name,
        // extension and content.
        Fichier fichier = null;
        if ( daoUtil.getObject( strColumn ) != null )
        {
            fichier = new Fichier( );
            fichier.setId( daoUtil.getInt( strColumn ) );
        }
        return fichier;
    }

    /**
     * Serves both SQL_QUERY_INSERT and SQL_QUERY_UPDATE because they list their columns in the
     * same order with id_arrete last; changing the column order of either statement means changing
     * this method.
     */
    private void write( String strSQL, Arrete<Seance, Fichier> arrete, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( strSQL, plugin );
        daoUtil.setString( 1, arrete.getIntitule( ) );
        // getSeance must not be null, as it is read without a check.
        daoUtil.setInt( 2, arrete.getSeance( ).getIdSeance( ) );
        // A missing formation is passed as -1, which setIdOrNull writes as NULL; the category and
        // the second file follow the same rule.
        setIdOrNull( daoUtil, 3, ( arrete.getFormationConseil( ) == null ) ? -1 : arrete.getFormationConseil( ).getIdFormationConseil( ) );
        setIdOrNull( daoUtil, 4, ( arrete.getCategorie( ) == null ) ? -1 : arrete.getCategorie( ).getIdCategorie( ) );
        // Unlike the second file at index 6, the original file has no null branch, so getFichierOr
        // must be set for both insert and store.
        daoUtil.setInt( 5, arrete.getFichierOr( ).getId( ) );
        setIdOrNull( daoUtil, 6, ( arrete.getFichierSc( ) == null ) ? -1 : arrete.getFichierSc( ).getId( ) );
        // publie is stored as 1 or 0.
        daoUtil.setInt( 7, arrete.isPublie( ) ? 1 : 0 );
        daoUtil.setTimestamp( 8, arrete.getDatePublication( ) );
        daoUtil.setInt( 9, arrete.getIdArrete( ) );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * -1 stands for no value, so a real id of -1 cannot be stored; any other value, 0 included, is
     * bound as an integer.
     */
    private static void setIdOrNull( DAOUtil daoUtil, int nIndex, int nId )
    {
        if ( nId == -1 )
        {
            daoUtil.setIntNull( nIndex );
        }
        else
        {
            daoUtil.setInt( nIndex, nId );
        }
    }
}
