/*
 * Builds and runs the search's SQL queries and maps each row to a document object. Every query
 * starts from one of the SELECT templates, which end in "WHERE 1" so that filters can be appended
 * as " AND ..." clauses. The filters are added in order: the document type, then the session
 * (appendSeances), then the ids (appendIds). Each filter puts its values into a parameter list in
 * the same order as its placeholders. select then adds the ORDER BY on the id column, binds the
 * parameters by their Java type, runs the query and maps every row through the function it is
 * given. Linked objects (file, council formation, category, session) are built holding only their
 * id.
 */
package fr.paris.lutece.plugins.ods.business.search;

import fr.paris.lutece.plugins.ods.dto.arrete.Arrete;
import fr.paris.lutece.plugins.ods.dto.categoriedeliberation.CategorieDeliberation;
import fr.paris.lutece.plugins.ods.dto.deliberationdesignation.DeliberationDesignation;
import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;
import fr.paris.lutece.plugins.ods.utils.commons.DateUtils;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Data access of the documents the search shows and indexes: PDDs (ods_pdd), wishes and amendments
 * (ods_voeu_amendement), files (ods_fichier), arrêtés (ods_arrete) and designation deliberations
 * (ods_deliberation_designation), each in a session (ods_seance; ods_fichier_seance for the files). The current documents are those of the next session
 * (or of the sessions to come when no next session is given), the archives those of the sessions before it.
 */
public class SearchDAO implements ISearchDAO<Fichier, Seance, SeanceFilter, RequeteUtilisateur, Elu, VoeuAmendement, PDD>
{
    /**
     * The join on ods_seance lets the session filters test se.id_seance and se.date_seance even
     * though only PDD columns are selected.
     */
    private static final String SQL_QUERY_SELECT_PDD = "SELECT pdd.id_pdd, pdd.reference, pdd.objet, pdd.type_pdd, pdd.id_formation_conseil FROM ods_pdd pdd JOIN ods_seance se ON pdd.id_seance = se.id_seance WHERE 1 ";
    private static final String SQL_QUERY_SELECT_VA = "SELECT va.id_voeu_amendement, va.reference, va.objet, va.type_va FROM ods_voeu_amendement va JOIN ods_seance se ON va.id_seance = se.id_seance WHERE 1 ";
    private static final String SQL_QUERY_SELECT_FICHIER = "SELECT fi.id_document, fi.nom, fi.extension FROM ods_fichier fi JOIN ods_fichier_seance fs ON fi.id_document = fs.id_document JOIN ods_seance se ON fs.id_seance = se.id_seance WHERE 1 ";
    /**
     * {0} is the act's id column and {1} its table, filled in with String.replace for both arrêtés
     * and designation deliberations; the id column comes last in the select list.
     */
    private static final String SQL_QUERY_SELECT_ACTE = "SELECT ac.id_fichier_or, ac.id_fichier_sc, ac.id_formation_conseil, ac.id_categorie, ac.id_seance, ac.{0} FROM {1} ac JOIN ods_seance se ON ac.id_seance = se.id_seance WHERE 1 ";
    private static final String SQL_QUERY_WHERE_TYPE_PDD = " AND pdd.type_pdd = ? ";
    private static final String SQL_QUERY_WHERE_TYPE_VA = " AND va.type_va = ? ";
    private static final String SQL_QUERY_WHERE_SEANCE = " AND se.id_seance = ? ";
    /**
     * AVANT is a strict "before", so the next session itself is never among the archives, while
     * A_VENIR includes sessions on the compared date.
     */
    private static final String SQL_QUERY_WHERE_AVANT = " AND se.date_seance < ? ";
    private static final String SQL_QUERY_WHERE_A_VENIR = " AND se.date_seance >= ? ";
    /**
     * "Other documents" are files linked to a session through ods_fichier_seance but to no PDD.
     */
    private static final String SQL_QUERY_WHERE_AUTRE_DOCUMENT = " AND fs.id_pdd IS NULL ";
    private static final String SQL_QUERY_WHERE_PDD = " AND fs.id_pdd = ? ";
    /**
     * {0} is the id column and {1} a comma-separated list of one "?" per id, built by appendIds.
     */
    private static final String SQL_QUERY_WHERE_IN = " AND {0} IN ( {1} ) ";
    private static final String SQL_QUERY_ORDER_BY = " ORDER BY {0} ";
    /**
     * Each column constant serves both as the ORDER BY column and as the label the mappers read
     * the id from, so the two must stay identical.
     */
    private static final String COLUMN_PDD = "pdd.id_pdd";
    private static final String COLUMN_VA = "va.id_voeu_amendement";
    private static final String COLUMN_FICHIER = "fi.id_document";
    /**
     * Values compared with pdd.type_pdd or va.type_va; passing null instead to selectTyped drops
     * the type filter.
     */
    private static final String TYPE_PROJET = "projet";
    private static final String TYPE_PROPOSITION = "proposition";
    private static final String TYPE_AMENDEMENT = "amendement";
    private static final String TYPE_VOEU = "voeu";

    @Override
    public List<PDD> selectProjetsDeliberation( RequeteUtilisateur requete, Seance prochaineSeance, List<String> listIdsProjets, Plugin plugin )
    {
        // The request's archive flag picks between the next session's documents and those of the
        // sessions before it.
        return selectPdds( TYPE_PROJET, requete.isRechercheArchive( ), prochaineSeance, listIdsProjets, plugin );
    }

    @Override
    public List<PDD> selectPropositionsDeliberation( RequeteUtilisateur requete, Seance prochaineSeance, List<String> listIdsPropositions, Plugin plugin )
    {
        return selectPdds( TYPE_PROPOSITION, requete.isRechercheArchive( ), prochaineSeance, listIdsPropositions, plugin );
    }

    @Override
    public List<VoeuAmendement> selectAmendements( RequeteUtilisateur requete, Seance prochaineSeance, List<String> listIdsAmendements, Plugin plugin )
    {
        return selectVAs( TYPE_AMENDEMENT, requete.isRechercheArchive( ), prochaineSeance, listIdsAmendements, plugin );
    }

    @Override
    public List<VoeuAmendement> selectVoeux( RequeteUtilisateur requete, Seance prochaineSeance, List<String> listIdsVoeux, Plugin plugin )
    {
        return selectVAs( TYPE_VOEU, requete.isRechercheArchive( ), prochaineSeance, listIdsVoeux, plugin );
    }

    @Override
    public List<Fichier> selectAutresDocuments( RequeteUtilisateur requete, List<String> listIdsFichiers, Plugin plugin )
    {
        StringBuilder sbSQL = new StringBuilder( SQL_QUERY_SELECT_FICHIER ).append( SQL_QUERY_WHERE_AUTRE_DOCUMENT );
        List<Object> listParams = new ArrayList<Object>( );
        // A null session makes appendSeances compare session dates with the current date, so the
        // next session is not needed here.
        appendSeances( sbSQL, listParams, requete.isRechercheArchive( ), null );
        // listIdsFichiers must not be null, because appendIds reads its size; an empty list
        // returns an empty result without running any query.
        return appendIds( sbSQL, listParams, COLUMN_FICHIER, listIdsFichiers ) ? select( sbSQL, listParams, COLUMN_FICHIER, this::newFichier, plugin )
                : new ArrayList<Fichier>( );
    }

    @Override
    public List<Arrete<Seance, Fichier>> selectArretes( RequeteUtilisateur requete, List<String> listIdsArretes, Plugin plugin )
    {
        // Fills the act template for the arrêté table, so rows are read and ordered by
        // ac.id_arrete.
        StringBuilder sbSQL = new StringBuilder( SQL_QUERY_SELECT_ACTE.replace( "{0}", "id_arrete" ).replace( "{1}", "ods_arrete" ) );
        List<Object> listParams = new ArrayList<Object>( );
        appendSeances( sbSQL, listParams, requete.isRechercheArchive( ), null );
        if ( !appendIds( sbSQL, listParams, "ac.id_arrete", listIdsArretes ) )
        {
            return new ArrayList<Arrete<Seance, Fichier>>( );
        }
        // Every arrêté gets its files, formation, category and session as objects holding only
        // their id.
        return select( sbSQL, listParams, "ac.id_arrete", daoUtil -> {
            Arrete<Seance, Fichier> arrete = new Arrete<Seance, Fichier>( );
            arrete.setIdArrete( daoUtil.getInt( "ac.id_arrete" ) );
            arrete.setFichierOr( newFichier( daoUtil.getInt( "ac.id_fichier_or" ) ) );
            arrete.setFichierSc( newFichier( daoUtil.getInt( "ac.id_fichier_sc" ) ) );
            arrete.setFormationConseil( newFormationConseil( daoUtil.getInt( "ac.id_formation_conseil" ) ) );
            arrete.setCategorie( newCategorie( daoUtil.getInt( "ac.id_categorie" ) ) );
            arrete.setSeance( newSeance( daoUtil.getInt( "ac.id_seance" ) ) );
            return arrete;
        }, plugin );
    }

    @Override
    public List<DeliberationDesignation<Seance, Fichier>> selectDeliberationsDesignation( RequeteUtilisateur requete, List<String> listIdsDeliberationsDesignation,
            Plugin plugin )
    {
        StringBuilder sbSQL = new StringBuilder( SQL_QUERY_SELECT_ACTE.replace( "{0}", "id_deliberation" ).replace( "{1}", "ods_deliberation_designation" ) );
        List<Object> listParams = new ArrayList<Object>( );
        appendSeances( sbSQL, listParams, requete.isRechercheArchive( ), null );
        return appendIds( sbSQL, listParams, "ac.id_deliberation", listIdsDeliberationsDesignation ) ? selectDeliberations( sbSQL, listParams, plugin )
                : new ArrayList<DeliberationDesignation<Seance, Fichier>>( );
    }

    @Override
    public List<DeliberationDesignation<Seance, Fichier>> selectDeliberationDesignationAIndexer( Plugin plugin )
    {
        // Used for indexing: no session or id filter is added, so every designation deliberation
        // of every session is returned.
        return selectDeliberations( new StringBuilder( SQL_QUERY_SELECT_ACTE.replace( "{0}", "id_deliberation" ).replace( "{1}", "ods_deliberation_designation" ) ),
                new ArrayList<Object>( ), plugin );
    }

    @Override
    public List<Fichier> selectFichiersDuPdd( List<String> listIdsAutreDoc, int nIdPdd, Plugin plugin )
    {
        StringBuilder sbSQL = new StringBuilder( SQL_QUERY_SELECT_FICHIER ).append( SQL_QUERY_WHERE_PDD );
        List<Object> listParams = new ArrayList<Object>( );
        // The PDD id is the first parameter because SQL_QUERY_WHERE_PDD is appended before the IN
        // clause that appendIds adds.
        listParams.add( nIdPdd );
        return appendIds( sbSQL, listParams, COLUMN_FICHIER, listIdsAutreDoc ) ? select( sbSQL, listParams, COLUMN_FICHIER, this::newFichier, plugin )
                : new ArrayList<Fichier>( );
    }

    @Override
    public List<PDD> selectPDDsAIndexer( boolean bArchive, Seance prochaineSeance, Plugin plugin )
    {
        // A null type and null ids mean every PDD of the current or archived sessions, which is
        // what indexing needs.
        return selectPdds( null, bArchive, prochaineSeance, null, plugin );
    }

    @Override
    public List<PDD> selectPDDsChangementSeance( int nIdAncienneSeance, Plugin plugin )
    {
        // Keeps the PDDs still attached to the given session, whatever its date.
        return select( new StringBuilder( SQL_QUERY_SELECT_PDD ).append( SQL_QUERY_WHERE_SEANCE ), List.of( nIdAncienneSeance ), COLUMN_PDD, this::newPdd, plugin );
    }

    @Override
    public List<VoeuAmendement> selectVAAIndexer( boolean bArchive, Seance prochaineSeance, Plugin plugin )
    {
        return selectVAs( null, bArchive, prochaineSeance, null, plugin );
    }

    @Override
    public List<Fichier> selectFichiersAIndexer( Plugin plugin )
    {
        // No filter: a file linked to several sessions through ods_fichier_seance comes back once
        // per link.
        return select( new StringBuilder( SQL_QUERY_SELECT_FICHIER ), new ArrayList<Object>( ), COLUMN_FICHIER, this::newFichier, plugin );
    }

    @Override
    public List<VoeuAmendement> selectVAChangementSeance( int nIdAncienneSeance, Plugin plugin )
    {
        return select( new StringBuilder( SQL_QUERY_SELECT_VA ).append( SQL_QUERY_WHERE_SEANCE ), List.of( nIdAncienneSeance ), COLUMN_VA, this::newVA, plugin );
    }

    @Override
    public List<Fichier> selectFichiersChangementSeance( int nIdDerniereSeance, Plugin plugin )
    {
        return select( new StringBuilder( SQL_QUERY_SELECT_FICHIER ).append( SQL_QUERY_WHERE_SEANCE ), List.of( nIdDerniereSeance ), COLUMN_FICHIER,
                this::newFichier, plugin );
    }

    /**
     * PDDs of a type (any when null), current or archived, among the ids (all when null)
     */
    private List<PDD> selectPdds( String strType, boolean bArchive, Seance prochaineSeance, List<String> listIds, Plugin plugin )
    {
        return selectTyped( SQL_QUERY_SELECT_PDD, SQL_QUERY_WHERE_TYPE_PDD, COLUMN_PDD, this::newPdd, strType, bArchive, prochaineSeance, listIds, plugin );
    }

    /**
     * Wishes or amendments of a type (any when null), current or archived, among the ids (all when null)
     */
    private List<VoeuAmendement> selectVAs( String strType, boolean bArchive, Seance prochaineSeance, List<String> listIds, Plugin plugin )
    {
        return selectTyped( SQL_QUERY_SELECT_VA, SQL_QUERY_WHERE_TYPE_VA, COLUMN_VA, this::newVA, strType, bArchive, prochaineSeance, listIds, plugin );
    }

    /**
     * Parameters must stay in placeholder order: the type if given, then the session value, then
     * the ids.
     */
    private <T> List<T> selectTyped( String strSelect, String strWhereType, String strColumnId, Function<DAOUtil, T> mapper, String strType, boolean bArchive,
            Seance prochaineSeance, List<String> listIds, Plugin plugin )
    {
        StringBuilder sbSQL = new StringBuilder( strSelect );
        List<Object> listParams = new ArrayList<Object>( );
        if ( strType != null )
        {
            sbSQL.append( strWhereType );
            listParams.add( strType );
        }
        appendSeances( sbSQL, listParams, bArchive, prochaineSeance );
        // A null id list skips the id filter entirely, while an empty list means nothing can
        // match, so an empty result is returned without querying.
        if ( listIds != null && !appendIds( sbSQL, listParams, strColumnId, listIds ) )
        {
            return new ArrayList<T>( );
        }
        return select( sbSQL, listParams, strColumnId, mapper, plugin );
    }

    private List<DeliberationDesignation<Seance, Fichier>> selectDeliberations( StringBuilder sbSQL, List<Object> listParams, Plugin plugin )
    {
        return select( sbSQL, listParams, "ac.id_deliberation", daoUtil -> {
            DeliberationDesignation<Seance, Fichier> deliberation = new DeliberationDesignation<Seance, Fichier>( );
            deliberation.setId( daoUtil.getInt( "ac.id_deliberation" ) );
            // When id_fichier_or is NULL the original file is left unset, while the other linked
            // objects are always created.
            if ( daoUtil.getObject( "ac.id_fichier_or" ) != null )
            {
                deliberation.setFichierOr( newFichier( daoUtil.getInt( "ac.id_fichier_or" ) ) );
            }
            deliberation.setFichierSc( newFichier( daoUtil.getInt( "ac.id_fichier_sc" ) ) );
            deliberation.setFormationConseil( newFormationConseil( daoUtil.getInt( "ac.id_formation_conseil" ) ) );
            deliberation.setCategorie( newCategorie( daoUtil.getInt( "ac.id_categorie" ) ) );
            deliberation.setSeance( newSeance( daoUtil.getInt( "ac.id_seance" ) ) );
            return deliberation;
        }, plugin );
    }

    /**
     * Keeps the documents of the next session, or the archives before it; with no next session, the sessions to come
     * or the past ones
     */
    private void appendSeances( StringBuilder sbSQL, List<Object> listParams, boolean bArchive, Seance prochaineSeance )
    {
        // Example: with next session 42 and bArchive false, the clause is "se.id_seance = ?" bound
        // to 42; with bArchive true it is "se.date_seance < ?" bound to session 42's date.
        if ( prochaineSeance == null )
        {
            sbSQL.append( bArchive ? SQL_QUERY_WHERE_AVANT : SQL_QUERY_WHERE_A_VENIR );
            listParams.add( DateUtils.getCurrentDate( ) );
        }
        else if ( bArchive )
        {
            sbSQL.append( SQL_QUERY_WHERE_AVANT );
            listParams.add( prochaineSeance.getDateSeance( ) );
        }
        else
        {
            sbSQL.append( SQL_QUERY_WHERE_SEANCE );
            listParams.add( prochaineSeance.getIdSeance( ) );
        }
    }

    /**
     * Keeps the rows whose id is in the list, one parameter per id
     * @return false when the list is empty: no row can match
     */
    private boolean appendIds( StringBuilder sbSQL, List<Object> listParams, String strColumn, List<String> listIds )
    {
        // Checked first because "IN ( )" with no values would not be valid SQL.
        if ( listIds.isEmpty( ) )
        {
            return false;
        }
        // Example: ids ["12", "7"] on pdd.id_pdd append " AND pdd.id_pdd IN ( ?, ? ) " and add 12
        // then 7 after any parameters already in the list.
        sbSQL.append( SQL_QUERY_WHERE_IN.replace( "{0}", strColumn ).replace( "{1}", String.join( ", ", Collections.nCopies( listIds.size( ), "?" ) ) ) );
        for ( String strId : listIds )
        {
            // An id that is not an integer throws NumberFormatException, after the IN clause has
            // already been appended.
            listParams.add( Integer.parseInt( strId ) );
        }
        return true;
    }

    private <T> List<T> select( StringBuilder sbSQL, List<Object> listParams, String strColumnOrder, Function<DAOUtil, T> mapper, Plugin plugin )
    {
        // Appends to the caller's builder, so a builder passed in must not be run through select a
        // second time.
        sbSQL.append( SQL_QUERY_ORDER_BY.replace( "{0}", strColumnOrder ) );
        DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
        int nIndex = 1;
        for ( Object param : listParams )
        {
            // Binds by runtime type: Integer with setInt, Timestamp with setTimestamp, and
            // anything else is cast to String, so any other type throws ClassCastException.
            if ( param instanceof Integer )
            {
                daoUtil.setInt( nIndex++, (Integer) param );
            }
            else if ( param instanceof Timestamp )
            {
                daoUtil.setTimestamp( nIndex++, (Timestamp) param );
            }
            else
            {
                daoUtil.setString( nIndex++, (String) param );
            }
        }
        daoUtil.executeQuery( );
        List<T> list = new ArrayList<T>( );
        // The mapper reads the current row only; it must not move the cursor.
        while ( daoUtil.next( ) )
        {
            list.add( mapper.apply( daoUtil ) );
        }
        daoUtil.free( );
        return list;
    }

    /**
     * Reads columns by their table-qualified labels, which must match those in
     * SQL_QUERY_SELECT_PDD.
     */
    private PDD newPdd( DAOUtil daoUtil )
    {
        PDD pdd = new PDD( );
        pdd.setId( daoUtil.getInt( COLUMN_PDD ) );
        pdd.setReference( daoUtil.getString( "pdd.reference" ) );
        pdd.setObjet( daoUtil.getString( "pdd.objet" ) );
        pdd.setType( daoUtil.getString( "pdd.type_pdd" ) );
        // A NULL formation leaves the PDD without a formation object rather than one holding a
        // made-up id.
        if ( daoUtil.getObject( "pdd.id_formation_conseil" ) != null )
        {
            pdd.setFormationConseil( newFormationConseil( daoUtil.getInt( "pdd.id_formation_conseil" ) ) );
        }
        return pdd;
    }

    private VoeuAmendement newVA( DAOUtil daoUtil )
    {
        VoeuAmendement va = new VoeuAmendement( );
        va.setId( daoUtil.getInt( COLUMN_VA ) );
        va.setReference( daoUtil.getString( "va.reference" ) );
        va.setObjet( daoUtil.getString( "va.objet" ) );
        va.setType( daoUtil.getString( "va.type_va" ) );
        return va;
    }

    /**
     * Builds on the id-only overload and adds the name and extension selected by
     * SQL_QUERY_SELECT_FICHIER.
     */
    private Fichier newFichier( DAOUtil daoUtil )
    {
        Fichier fichier = newFichier( daoUtil.getInt( COLUMN_FICHIER ) );
        fichier.setNom( daoUtil.getString( "fi.nom" ) );
        fichier.setExtension( daoUtil.getString( "fi.extension" ) );
        return fichier;
    }

    /**
     * Used for the linked files of acts, where only the id is selected.
     */
    private Fichier newFichier( int nId )
    {
        Fichier fichier = new Fichier( );
        fichier.setId( nId );
        return fichier;
    }

    private FormationConseil newFormationConseil( int nId )
    {
        FormationConseil formationConseil = new FormationConseil( );
        formationConseil.setIdFormationConseil( nId );
        return formationConseil;
    }

    private CategorieDeliberation newCategorie( int nId )
    {
        CategorieDeliberation categorie = new CategorieDeliberation( );
        categorie.setIdCategorie( nId );
        return categorie;
    }

    private Seance newSeance( int nId )
    {
        Seance seance = new Seance( );
        seance.setIdSeance( nId );
        return seance;
    }
}
